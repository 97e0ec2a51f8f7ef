// Stand-in for the haptics vendor's built-in effect data (LRA set), which can't be had: each effect is only a duration.
package com.dortara.uhl;

class BuiltinEffectSet_LRA extends EffectSet
{
	BuiltinEffectSet_LRA()
	{
		super(new String[] {}, new String[] {Actuator.LRA}, new long[] {20, 40, 80, 160});
	}
}
