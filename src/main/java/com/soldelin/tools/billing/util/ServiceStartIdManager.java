package com.soldelin.tools.billing.util;

import java.util.LinkedList;

public class ServiceStartIdManager
{
	private static final String TAG = "ServiceStartIdManager";
	private int maxStartId = -1;
	private LinkedList<Integer> startIdList = new LinkedList<Integer>();

	public synchronized void start(int startId)
	{
		// Negative start ids are ignored, so they never affect maxStartId.
		if (startId >= 0)
		{
			if (startId > maxStartId)
			{
				maxStartId = startId;
			}
			startIdList.add(startId);
		}
	}

	/**
	 * @return The highest start id seen once no start ids remain, or -1 while start ids are still pending.
	 */
	public synchronized int stop(int startId)
	{
		// The Integer cast selects remove(Object), dropping the id value rather than the element
		// at that index.
		startIdList.remove((Integer) startId);
		int result = -1;
		if (startIdList.isEmpty())
		{
			result = maxStartId;
			maxStartId = -1;
		}

		return result;
	}

}
