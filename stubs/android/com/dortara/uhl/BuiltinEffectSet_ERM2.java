// Stand-in for the haptics vendor's built-in effect data (ERM2 set), which can't be had: each effect is only a duration.
package com.dortara.uhl;

class BuiltinEffectSet_ERM2 extends EffectSet
{
	BuiltinEffectSet_ERM2()
	{
		super(new String[] {}, new String[] {Actuator.ERM, Actuator.ERM}, new long[] {50, 100, 200, 400});
	}
}
