/*
 * Binder interface for reporting a named event with its data map and timestamp.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface EventReportListener extends IInterface {
   void reportEvent(Map data, long timestamp, String name) throws RemoteException;
}
