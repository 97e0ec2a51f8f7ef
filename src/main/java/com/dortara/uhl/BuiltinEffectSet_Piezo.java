package com.dortara.uhl;

class BuiltinEffectSet_Piezo extends EffectSet
{
	BuiltinEffectSet_Piezo()
	{
		super(new String[] {}, new String[] {Actuator.PIEZO}, new long[] {10, 20, 40, 80});
	}
}
