// Stand-in for the haptics vendor's built-in effect data (PiezoThunderbird set), which can't be had: each effect is only a duration.
package com.dortara.uhl;

class BuiltinEffectSet_PiezoThunderbird extends EffectSet
{
	BuiltinEffectSet_PiezoThunderbird()
	{
		super(new String[] {"HTC ADR6400L"}, new String[] {Actuator.PIEZO}, new long[] {15, 30, 60, 120});
	}
}
