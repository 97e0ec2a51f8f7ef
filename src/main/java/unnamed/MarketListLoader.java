package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.android.billingclient.api.ProxyBillingActivityV2;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;

public final class MarketListLoader implements fc2, p5 {

    public Object host;

    public static MarketListLoader instance;
    public static List markets;

    public MarketListLoader(Object host) {
        this.host = host;
    }

    public MarketListLoader() {}

    // Loads the market list from the bundled assets once and caches it.
    public List loadMarkets() {
        if (markets != null) {
            return markets;
        } else if (markets == null) {
            x81 gson = new x81();

            try {
                InputStream marketsStream = ((Context) host).getAssets().open("markets/markets_release.json");
                int size = marketsStream.available();
                byte[] buffer = new byte[size];
                marketsStream.read(buffer);
                marketsStream.close();
                String json = new String(buffer, StandardCharsets.UTF_8);

                hj3 token = hj3.get(hj3.getParameterized(Collection.class, Market.class).getType());
                markets = (List) gson.c(new StringReader(json), token);

            } catch (IOException e) {
                System.err.println("Parse markets.json exception");
                markets = null;
            }
        }
        return markets;
    }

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
        if (resultReceiver != null) {
            resultReceiver.send(responseCode,
                    data == null ? null : data.getExtras());
        }
        if (resultCode != Activity.RESULT_OK || responseCode != 0) {
            m74.f(
                    "ProxyBillingActivityV2",
                    "External offer dialog finished with resultCode: "
                            + resultCode
                            + " and billing's responseCode: "
                            + responseCode);
        }
        host.finish();
    }

    // Resumes the waiting continuation with the task's outcome.
    @Override
    public void d(id3 task) {
        ru host = (ru) this.host;
        Exception exception = task.h();
        if (exception == null) {
            if (task.k()) {
                host.p(null);
            } else {
                host.f(task.i());
            }
        } else {
            host.f(new ow2.a(exception));
        }

    }
}
