/*
 * Declares a single bind operation that takes a Messenger and a MessengerCallback.
 */
package unnamed;

import android.os.Messenger;

public interface MessengerBinder {
    void bind(Messenger messenger, MessengerCallback messengerCallback);
}
