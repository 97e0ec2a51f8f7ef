/*
 * Coroutine lambda that logs a failed remote settings fetch at error level under the
 * SessionConfigFetcher tag. apply2 casts its first argument to a String, builds a fresh instance
 * through create that holds that text, and runs it at once. invokeSuspend first rethrows any
 * failure carried in the incoming result, then writes the log line and returns Unit.
 */
package unnamed;

import android.util.Log;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.google.firebase.sessions.settings.RemoteSettings$updateSettings$2$2", f = "RemoteSettings.kt", l = {}, m = "invokeSuspend")
public final class FetchErrorLogger extends CoroutineLambda implements BinaryFunction<Object, Object, Object> {
    public Object error;

    public FetchErrorLogger(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object error, Continuation continuation) {
        // A new instance per call keeps each error text in its own object, separate from the
        // receiver.
        FetchErrorLogger fetchErrorLogger = new FetchErrorLogger(2, continuation);
        fetchErrorLogger.error = error;
        return fetchErrorLogger;
    }

    @Override
    public final Object apply2(Object message, Object continuation) {
        String error = (String) message;
        return ((FetchErrorLogger) create(error, (Continuation) continuation)).invokeSuspend(Unit2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + (String) this.error);
        return Unit2.INSTANCE;
    }
}
