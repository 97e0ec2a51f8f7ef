/*
 * Binder interface with one remote call that returns an identifier string.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IdentifierInterface extends IInterface {
  String getIdentifier() throws RemoteException;
}
