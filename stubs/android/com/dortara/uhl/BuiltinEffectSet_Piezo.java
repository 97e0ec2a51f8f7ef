// Stand-in for the haptics vendor's built-in effect data (Piezo set), which can't be had: each effect is only a duration.
package com.dortara.uhl;

class BuiltinEffectSet_Piezo extends EffectSet
{
	BuiltinEffectSet_Piezo()
	{
		super(new String[] {}, new String[] {Actuator.PIEZO}, new long[] {10, 20, 40, 80});
	}
}
