/*
 * Suspend lambda of two arguments that writes one key and value pair through an AppStorageWriter.
 * apply2 builds a fresh copy bound to the given writer and continuation, then runs invokeSuspend
 * on it at once. create copies key and value and keeps its argument in receiver, which
 * invokeSuspend then casts and writes to.
 */
package unnamed;

@CoroutineDebugInfo(
      c = "air.com.soldelin.staemme.store.AppStorage$put$2",
      f = "AppStorage.kt",
      l = {},
      m = "invokeSuspend"
   )
public final class AppStoragePutLambda extends CoroutineLambda implements BinaryFunction {
    // Set only by create; invokeSuspend casts it to AppStorageWriter, so it must be one.
    public Object receiver;
    public final PreferenceStore.Key<Object> key;
    public final Object value;

    @Override
    public final Continuation create(Continuation completion, Object value) {
        AppStoragePutLambda lambda = new AppStoragePutLambda(this.key, this.value, completion);
        lambda.receiver = value;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppStorageWriter writer = (AppStorageWriter) this.receiver;
        ResultKt.throwOnFailure(result);
        writer.put(this.key, this.value);
        return Unit2.INSTANCE;
    }

    public AppStoragePutLambda(PreferenceStore.Key<Object> key, Object value, Continuation<? super AppStoragePutLambda> completion) {
        super(2, (Continuation) completion);
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object apply2(Object p1, Object p2) {
        AppStorageWriter writer = (AppStorageWriter) p1;
        return ((AppStoragePutLambda) this.create((Continuation) p2, writer)).invokeSuspend(Unit2.INSTANCE);
    }
}
