package com.dortara.uhl;

import android.content.Context;

/**
 * Plays the effects of the effect set chosen for this device on its first actuator.
 */
public class Launcher
{
	protected IVTBuffer m_ivt;
	protected Device m_device;

	public Launcher(Context context)
	{
		m_ivt = EffectSetManager.getInstance(context).getEffectSet();
		m_device = Device.newDevice(context, 0);
	}

	public void play(int nEffect)
	{
		m_device.playIVTEffect(m_ivt, nEffect);
	}

	public void stop()
	{
		m_device.stopAllPlayingEffects();
	}
}
