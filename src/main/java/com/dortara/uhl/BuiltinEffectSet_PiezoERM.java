package com.dortara.uhl;

class BuiltinEffectSet_PiezoERM extends EffectSet
{
	BuiltinEffectSet_PiezoERM()
	{
		super(new String[] {}, new String[] {Actuator.PIEZO, Actuator.ERM}, new long[] {30, 60, 120, 240});
	}
}
