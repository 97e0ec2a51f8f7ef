package com.dortara.uhl;

class BuiltinEffectSet_Emulator1 extends EffectSet
{
	BuiltinEffectSet_Emulator1()
	{
		super(new String[] {}, new String[] {}, new long[] {40, 80, 160, 320});
	}
}
