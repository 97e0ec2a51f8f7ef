// Stand-in for the haptics vendor's built-in effect data (PiezoERM set), which can't be had: each effect is only a duration.
package com.dortara.uhl;

class BuiltinEffectSet_PiezoERM extends EffectSet
{
	BuiltinEffectSet_PiezoERM()
	{
		super(new String[] {}, new String[] {Actuator.PIEZO, Actuator.ERM}, new long[] {30, 60, 120, 240});
	}
}
