// Stand-in for the haptics vendor's built-in effect data (ERM set), which can't be had: each effect is only a duration.
package com.dortara.uhl;

class BuiltinEffectSet_ERM extends EffectSet
{
	BuiltinEffectSet_ERM()
	{
		super(new String[] {}, new String[] {Actuator.ERM}, new long[] {60, 120, 240, 480});
	}
}
