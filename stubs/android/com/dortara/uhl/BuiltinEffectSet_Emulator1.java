// Stand-in for the haptics vendor's built-in effect data (Emulator1 set), which can't be had: each effect is only a duration.
package com.dortara.uhl;

class BuiltinEffectSet_Emulator1 extends EffectSet
{
	BuiltinEffectSet_Emulator1()
	{
		super(new String[] {}, new String[] {}, new long[] {40, 80, 160, 320});
	}
}
