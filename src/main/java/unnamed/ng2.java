/*
 * Handler for the reply message to a bound-service request made through client b71. A message
 * whose what matches client.g has its data bundle, or null if an error type is present, passed to
 * client.a, and then the service connection is unbound. Processing is skipped when the a50.a_4 set
 * contains this handler, and any Throwable is reported to a50.a instead of being thrown.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.Set;

public final class ng2 extends Handler {
  public final b71 a;

  public ng2(b71 client) {
    this.a = client;
  }

  @Override
  public final void handleMessage(Message msg) {
    Set<Object> set = a50.a_4;
    if (!set.contains(this)) {
      try {
        if (!set.contains(this)) {
          try {
            msg.getClass();
            b71 client = this.a;
            // Messages with any other what value are ignored and leave the service bound.
            if (msg.what == client.g) {
              final Bundle data = msg.getData();
              // A reply carrying an error-type key is passed on as null, not as its bundle.
              if (data.getString("com.facebook.platform.status.ERROR_TYPE") != null) {
                client.a(null);
              } else {
                client.a(data);
              }
              try {
                // IllegalArgumentException is ignored, so a connection that is no longer
                // registered does not fail the reply.
                client.a.unbindService(client);
              } catch (IllegalArgumentException ignored) {
              }
            }
          } catch (Throwable th) {
            a50.a(th, this);
          }
        }
      } catch (Throwable th2) {
        a50.a(th2, this);
      }
    }
  }
}
