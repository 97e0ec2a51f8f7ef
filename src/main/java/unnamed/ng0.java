/*
 * Callable that drains the stored heartbeats into one compact string. While holding the
 * controller's lock, it reads all heartbeats from storage, clears the storage, and builds JSON of
 * the form {"heartbeats":[{"agent":...,"dates":[...]}],"version":"2"}. The JSON text is UTF-8
 * encoded, gzipped, then Base64-encoded into an in-memory buffer, and the result is returned as a
 * string.
 */
package unnamed;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ng0 implements Callable {
    public final qg0 a;

    public ng0(qg0 controller) {
        this.a = controller;
    }

    // Collects the stored heartbeats as JSON, gzips and Base64-encodes them.
    @Override
    public final Object call() throws IOException, JSONException {
        qg0 controller = this.a;
        // Locking on the controller makes the read and clear below one step for any other code
        // that locks the same controller.
        synchronized (controller) {
            tb1 storage = (tb1) controller.a.get();
            ArrayList heartBeats = storage.c();
            // Storage is cleared right after the read, so an exception later in the encoding
            // leaves the heartbeats already removed.
            storage.b();
            JSONArray jSONArray = new JSONArray();
            for (int i = 0; i < heartBeats.size(); i++) {
                ub1 heartBeat = (ub1) heartBeats.get(i);
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("agent", heartBeat.b());
                jSONObject.put("dates", new JSONArray(heartBeat.a()));
                jSONArray.put(jSONObject);
            }
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("heartbeats", jSONArray);
            jSONObject2.put("version", "2");
            JSONObject jSONObject3 = jSONObject2;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Flag 11 is Base64.URL_SAFE | NO_WRAP | NO_PADDING (8 + 2 + 1), so the output is one
            // line with no '=' padding.
            try (Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11)) {
                // Gzip writes into the Base64 stream; the inner try closes gzip first so its
                // trailer is written before Base64 flushes its last bits.
                try (OutputStream gzipOutputStream = new GZIPOutputStream(base64OutputStream)) {
                    gzipOutputStream.write(jSONObject3.toString().getBytes("UTF-8"));
                }
            }
            // Base64 output is plain ASCII, so decoding the buffer as UTF-8 gives exactly the
            // encoded text.
            return byteArrayOutputStream.toString("UTF-8");
        }
    }
}
