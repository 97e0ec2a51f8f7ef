/*
 * Sets a fixed User-Agent on each request and then reads the response's top-level JSON keys. If
 * the first key is "invalidsession" and the request has a String tag, GameApp is told the session
 * for that tag ended, and a 401 "Invalid" copy of the response is returned. A "quest_progress" key
 * notifies the static listener. Parse errors are swallowed, and otherwise the original response is
 * returned.
 */
package unnamed;

import air.com.soldelin.staemme.GameApp;

import java.io.InputStreamReader;
import java.nio.charset.Charset;

public final class SessionInterceptor implements RequestInterceptor {
    /**
     * Set from outside, and null means quest updates are ignored.
     */
    public static QuestProgressListener questProgressListener;

    @Override
    public final HttpResponse intercept(InterceptorChain chain) {
        HttpRequest original = chain.request;
        HttpRequest.Builder j = original.newBuilder();
        j.header("User-Agent", "Tribal Wars Android 3.31.1");
        HttpResponse response = chain.proceed(j.build());
        ResponseContent body = response.body;
        if (body != null) {
            ContentSource source = body.source();
            if (source != null) {
                // Buffers the whole body before it is parsed.
                source.request(Long.MAX_VALUE);
            }
        }
        if (body != null) {
            ContentBuffer buffer = body.source().getBuffer();
            // Parsing reads through a view built on the buffer rather than through the body's
            // source.
            PeekSource peekSource = new PeekSource(buffer);
            BufferedInput bufferedInput = new BufferedInput(peekSource);
            BufferedInput.StreamView stream = new BufferedInput.StreamView(bufferedInput);
            Charset charset = CharsetConstants.DEFAULT;
            InputStreamReader streamReader = new InputStreamReader(stream, charset);
            JsonReader2 reader = new JsonReader2(streamReader);
            // Scans the top-level keys for an invalid session or a quest progress update.
            try {
                reader.beginObject();
                String nextName = reader.nextName();
                // The String tag is the session token that is passed to onSessionEnded.
                if (nextName.equals("invalidsession") && String.class.cast(original.tags.get(String.class)) != null
                        && String.class.cast(original.tags.get(String.class)) != null) {
                    GameApp app = GameApp.Companion.getInstance();
                    Object token = String.class.cast(original.tags.get(String.class));
                    app.onSessionEnded((String) token);
                    RequestLog.log("Log out from request");
                    reader.skipValue();
                    reader.endObject();
                    reader.close();
                    HttpResponse.Builder l = response.newBuilder();
                    l.code = 401;
                    l.message = "Invalid";
                    // The 401 response keeps the original body.
                    l.body = body;
                    return l.build();
                }
                if (nextName.equals("quest_progress")) {
                    QuestProgressListener listener = SessionInterceptor.questProgressListener;
                    if (listener != null) {
                        listener.onQuestProgress();
                    }
                }
                while (reader.hasNext()) {
                    // The first key's value is still unread when the loop starts, so value tokens
                    // are skipped. The loop stops at the first later "quest_progress" key.
                    if (reader.peek() != JsonTokenType.NAME) {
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
