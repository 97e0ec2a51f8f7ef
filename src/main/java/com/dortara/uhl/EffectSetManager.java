/*
 * Picks a haptic effect set for the running device once, through a lazily built singleton, and
 * serves its IVT buffer. The constructor lists the built-in candidates, describes the device in a
 * MetaData, and stores the index of the best-scoring candidate for getEffectSet.
 */
package com.dortara.uhl;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.Vector;

class EffectSetManager
{
	private static EffectSetManager m_esmMe;
	protected Vector<EffectSet> m_aEffectSets;
	protected int m_nEffectSet;

	protected EffectSetManager(Context context)
	{
		m_aEffectSets = new Vector<EffectSet>();

		// A candidate whose constructor throws a RuntimeException is left out, so the indices of
		// later candidates shift down.
		try { m_aEffectSets.add(new BuiltinEffectSet_Emulator1()); } catch (RuntimeException re) {}	
		try { m_aEffectSets.add(new BuiltinEffectSet_ERM()); } catch (RuntimeException re) {}	
		try { m_aEffectSets.add(new BuiltinEffectSet_ERM2()); } catch (RuntimeException re) {}	
		try { m_aEffectSets.add(new BuiltinEffectSet_LRA()); } catch (RuntimeException re) {}
		try { m_aEffectSets.add(new BuiltinEffectSet_Piezo()); } catch (RuntimeException re) {}
		try { m_aEffectSets.add(new BuiltinEffectSet_PiezoERM()); } catch (RuntimeException re) {}
		try { m_aEffectSets.add(new BuiltinEffectSet_PiezoThunderbird()); } catch (RuntimeException re) {}

		MetaData md = new MetaData();

		md.addModelName(Build.MANUFACTURER, Build.MODEL);

		// Actuators are probed only for versions not listed here; for these the metadata holds
		// just the manufacturer and model.
		switch (TouchSenseVersionChecker.GetVersion())
		{
		case UNKNOWN:
		case NOT_FOUND:
		case THREE_FOUR_EMULATOR:
			break;
		default:
			try
			{
				ImmVibe iv = ImmVibe.getInstance(context);
				for (int i=0;i<iv.getDeviceCount();i++)
				{
					Device d = Device.newDevice(context, i);
					if (d != null)
						md.addActuator(Actuator.createActuator(d, i));
				}
			} catch (RuntimeException re)
			{
				// Stops probing but keeps the actuators already added to the metadata.
				break;
			}
		}

		m_nEffectSet = getBestEffectSetIndex(md);

		Log.i("UHL", "Using effectset: " + m_aEffectSets.elementAt(m_nEffectSet).getClass().getName());
	}

	public static EffectSetManager getInstance(Context context)
	{
		// Only the first call's context is used; later calls return the same instance.
		if (m_esmMe == null)
			m_esmMe = new EffectSetManager(context);

		return m_esmMe;
	}

	public IVTBuffer getEffectSet()
	{
		return m_aEffectSets.elementAt(m_nEffectSet).getIVTBuffer();
	}

	protected int getBestEffectSetIndex(MetaData md)
	{
		int nBestIndex = 0;
		int nBestScore = 0;

		for (int i=0;i<m_aEffectSets.size();i++)
		{
			int nScore = m_aEffectSets.elementAt(i).compareMetaData(md);
			// The comparison is strictly greater, so ties keep the earlier set and index 0 wins
			// when no score exceeds zero; e.g. scores 0, 3, 3 give index 1.
			if (nScore > nBestScore)
			{
				nBestIndex = i;
				nBestScore = nScore;
			}
		}

		return nBestIndex;
	}
	
}
