package com.dortara.uhl;

class BuiltinEffectSet_ERM extends EffectSet
{
	BuiltinEffectSet_ERM()
	{
		super(new String[] {}, new String[] {Actuator.ERM}, new long[] {60, 120, 240, 480});
	}
}
