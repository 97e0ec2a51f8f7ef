package com.dortara.uhl;

/**
 * A built-in set of effects and the devices it was made for.
 */
abstract class EffectSet
{
	protected MetaData m_md = new MetaData();
	protected IVTBuffer m_ivt;

	protected EffectSet(String[] modelNames, String[] actuatorTypes, long[] durations)
	{
		for (String name : modelNames)
			m_md.m_aModelNames.add(name);
		for (String type : actuatorTypes)
			m_md.m_aActuatorTypes.add(type);
		m_ivt = new IVTBuffer(durations);
	}

	public IVTBuffer getIVTBuffer()
	{
		return m_ivt;
	}

	public int compareMetaData(MetaData md)
	{
		return m_md.score(md);
	}
}
