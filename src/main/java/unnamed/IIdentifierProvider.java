/*
 * Declares a Binder interface that returns an identifier string.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IIdentifierProvider extends IInterface {
    String getIdentifier() throws RemoteException;
}
