/*
 * Bridges two asynchronous callbacks to one stored host object. b(Object) takes an o5 activity
 * result, passes the billing response code to the host's ResultReceiver and closes a
 * ProxyBillingActivityV2 host. d(id3) passes a finished task's outcome to a ru host. Each method
 * casts host to its own type, so an instance must be built with the host type matching the
 * callback it will get. The no-arg constructor leaves host null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.android.billingclient.api.ProxyBillingActivityV2;

public final class MarketListLoader implements fc2, p5 {

    public Object host;

    public static MarketListLoader instance;

    public MarketListLoader(Object host) {
        this.host = host;
    }

    public MarketListLoader() {}

    // Forwards the external offer dialog result to the receiver and closes the proxy activity.
    @Override
    public void b(Object o) {

        ProxyBillingActivityV2 host = (ProxyBillingActivityV2) this.host;
        o5 result = (o5) o;
        int resultCode = result.g;
        Intent data = result.h;
        int responseCode =
                m74.c(data, "ProxyBillingActivityV2").a;
        ResultReceiver resultReceiver = host.C;
        // The receiver is optional; when the result Intent is null, null is sent as the bundle.
        if (resultReceiver != null) {
            resultReceiver.send(responseCode,
                    data == null ? null : data.getExtras());
        }
        // Either a non-OK activity result or a non-zero billing code is logged. The two codes are
        // checked separately.
        if (resultCode != Activity.RESULT_OK || responseCode != 0) {
            m74.f(
                    "ProxyBillingActivityV2",
                    "External offer dialog finished with resultCode: "
                            + resultCode
                            + " and billing's responseCode: "
                            + responseCode);
        }
        // The proxy activity is finished on every path, success or failure.
        host.finish();
    }

    // Resumes the waiting continuation with the task's outcome.
    @Override
    public void d(id3 task) {
        ru host = (ru) this.host;
        Exception exception = task.h();
        // Only a task without an exception reaches the k() check; k() true resumes with p(null),
        // otherwise the task's value from i() goes to f.
        if (exception == null) {
            if (task.k()) {
                host.p(null);
            } else {
                host.f(task.i());
            }
        } else {
            // A failure is wrapped in ow2.a and passed to f, so the continuation gets it as a
            // value and it is not thrown here.
            host.f(new ow2.a(exception));
        }

    }
}
