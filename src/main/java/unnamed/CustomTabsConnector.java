/*
 * Keeps one Custom Tabs client and session in static fields and uses them to announce URLs that
 * may be opened. When the service connects, it warms the service up, stores the client and creates
 * a session if none exists yet. prefetch repeats that lazy creation and then calls mayLaunchUrl.
 * Both paths check and set the session while holding sessionLock, so a session is only created
 * while the field is still null.
 */
package unnamed;

import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Service connection for Custom Tabs.
 */
public final class CustomTabsConnector extends CustomTabsServiceConnection {
	public static CustomTabsServiceConnection.Client client;
	public static SessionHolder session;
	public static final ReentrantLock sessionLock = new ReentrantLock();

	@Override
	public final void onCustomTabsServiceConnected(ComponentName name, CustomTabsServiceConnection.Client client) {
		try {
			// A RemoteException from warm-up is swallowed so that the client and session are still
			// stored.
			client.service.warmup();
		} catch (RemoteException e) {
			// ignored
		}
		CustomTabsConnector.client = client;
		ReentrantLock lock = CustomTabsConnector.sessionLock;
		lock.lock();
		if (CustomTabsConnector.session == null) {
			CustomTabsClient current = CustomTabsConnector.client;
			if (current != null) {
				CustomTabsConnector.session = current.newSession();
			}
		}
		lock.unlock();
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
	}

	public static final class UrlPrefetcher {
		public static void prefetch(Uri uri) {
			ReentrantLock lock = CustomTabsConnector.sessionLock;
			lock.lock();
			if (CustomTabsConnector.session == null) {
				CustomTabsClient current = CustomTabsConnector.client;
				if (current != null) {
					CustomTabsConnector.session = current.newSession();
				}
			}
			lock.unlock();
			lock.lock();
			SessionHolder current = CustomTabsConnector.session;
			// Until a client has connected, the session stays null and the prefetch is skipped.
			if (current != null) {
				// mayLaunchUrl gets an empty Bundle of extras, and a RemoteException is ignored.
				Bundle bundle = new Bundle();
				try {
					((CustomTabsService) current.service).mayLaunchUrl((CustomTabsCallback) current.callback, uri, bundle);
				} catch (RemoteException e) {
					// ignored
				}
			}
			CustomTabsConnector.sessionLock.unlock();
		}
	}
}
