// Stand-in for the haptics vendor's compiled effect data buffer, which can't be had: it holds only each effect's duration.
package com.dortara.uhl;

/**
 * The effects of one effect set, by index: how long each effect runs, in milliseconds.
 */
public class IVTBuffer
{
	private final long[] m_anDurations;

	public IVTBuffer(long[] durations)
	{
		m_anDurations = durations;
	}

	public long getEffectDuration(int nEffect)
	{
		return m_anDurations[nEffect];
	}
}
