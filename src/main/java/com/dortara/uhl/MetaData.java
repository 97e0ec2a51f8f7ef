package com.dortara.uhl;

import java.util.ArrayList;
import java.util.List;

/**
 * What a device is, or what an effect set was made for: model names and actuator types.
 */
public class MetaData
{
	protected List<String> m_aModelNames = new ArrayList<String>();
	protected List<String> m_aActuatorTypes = new ArrayList<String>();

	public void addModelName(String manufacturer, String model)
	{
		m_aModelNames.add(manufacturer + " " + model);
	}

	public void addActuator(Actuator actuator)
	{
		m_aActuatorTypes.add(actuator.type);
	}

	/**
	 * Two points for each model name both hold, one for each actuator type both hold (counted as
	 * often as both have it).
	 */
	public int score(MetaData other)
	{
		int nScore = 0;
		for (String name : m_aModelNames)
			if (other.m_aModelNames.contains(name))
				nScore += 2;
		List<String> aTypes = new ArrayList<String>(other.m_aActuatorTypes);
		for (String type : m_aActuatorTypes)
			if (aTypes.remove(type))
				nScore++;
		return nScore;
	}
}
