package com.dortara.uhl;

class BuiltinEffectSet_ERM2 extends EffectSet
{
	BuiltinEffectSet_ERM2()
	{
		super(new String[] {}, new String[] {Actuator.ERM, Actuator.ERM}, new long[] {50, 100, 200, 400});
	}
}
