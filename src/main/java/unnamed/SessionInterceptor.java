package unnamed;

import air.com.soldelin.staemme.GameApp;
import android.util.Log;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public final class SessionInterceptor implements Interceptor {
    public static QuestProgressListener questProgressListener;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder j = original.newBuilder();
        // Every request leaves with this User-Agent, replacing none of the other headers.
        j.header("User-Agent", "Tribal Wars Android 3.31.1");
        Response response = chain.proceed(j.build());
        ResponseBody body = response.body();
        if (body != null) {
            BufferedSource source = body.source();
            if (source != null) {
                // Asks the source to buffer the whole body so the scan below can read it from the
                // buffer, and the response still carries the body.
                source.request(Long.MAX_VALUE);
            }
        }
        if (body != null) {
            Buffer buffer = body.source().getBuffer();
            BufferedSource peekSource = buffer.peek();
            InputStream stream = peekSource.inputStream();
            Charset charset = StandardCharsets.UTF_8;
            InputStreamReader streamReader = new InputStreamReader(stream, charset);
            JsonReader reader = new JsonReader(streamReader);
            // Scans the top-level keys for an invalid session or a quest progress update.
            try {
                reader.beginObject();
                String nextName = reader.nextName();
                // Only a leading "invalidsession" key counts, and only when the request carries a
                // String tag, which is passed on as the ended session.
                if (nextName.equals("invalidsession") && original.tag(String.class) != null
                        && original.tag(String.class) != null) {
                    GameApp app = GameApp.Companion.getInstance();
                    Object token = original.tag(String.class);
                    app.onSessionEnded((String) token);
                    Log.d("SessionInterceptor", "Log out from request");
                    reader.skipValue();
                    reader.endObject();
                    reader.close();
                    // The response is rewritten as 401 "Invalid" and keeps the original body.
                    Response.Builder l = response.newBuilder();
                    l.code(401);
                    l.message("Invalid");
                    l.body(body);
                    return l.build();
                }
                if (nextName.equals("quest_progress")) {
                    QuestProgressListener listener = SessionInterceptor.questProgressListener;
                    if (listener != null) {
                        listener.onQuestProgress();
                    }
                }
                // Scans the remaining top-level names for "quest_progress", skipping values, and
                // stops after notifying once. A leading "quest_progress" key already notified.
                while (reader.hasNext()) {
                    if (reader.peek() != JsonToken.NAME) {
                        reader.skipValue();
                        continue;
                    }
                    if (!reader.nextName().equals("quest_progress")) {
                        continue;
                    }
                    QuestProgressListener listener = SessionInterceptor.questProgressListener;
                    if (listener != null) {
                        listener.onQuestProgress();
                    }
                    break;
                }
                reader.endObject();
                return response;
            } catch (Exception e) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            } finally {
                reader.close();
            }
            return response;
        }
        return response;
    }
}
