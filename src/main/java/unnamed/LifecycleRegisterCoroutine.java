/*
 * Runs as a coroutine body that adds the lifecycle owner as an observer of its lifecycle. If the
 * lifecycle state ranks below INITIALIZED, it cancels the surrounding job instead. create makes a
 * fresh instance with the same owner, invoke runs that instance at once, and invokeSuspend
 * finishes without suspending.
 */
package unnamed;

@DebugMetadata(
   c = "androidx.lifecycle.LifecycleCoroutineScopeImpl$register$1",
   f = "Lifecycle.kt",
   l = {},
   m = "invokeSuspend"
)
public final class LifecycleRegisterCoroutine extends CoroutineLambda implements BinaryFunction {
   public Object scope;
   public final LifecycleScopeCloser owner;

   public LifecycleRegisterCoroutine(LifecycleScopeCloser owner, Continuation<? super LifecycleRegisterCoroutine> completion) {
      super(2, (Continuation) completion);
      this.owner = owner;
   }

   @Override
   public final Continuation create(Continuation completion, Object value) {
      LifecycleRegisterCoroutine coroutine = new LifecycleRegisterCoroutine(this.owner, completion);
      coroutine.scope = value;
      return (Continuation)coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      CoroutineReceiver receiver = (CoroutineReceiver)scope;
      return ((LifecycleRegisterCoroutine)this.create((Continuation)completion, receiver)).invokeSuspend(Unit2.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed result is rethrown before any work, so the lifecycle is never touched after a
      // failure.
      ResultKt.throwOnFailure(result);
      CoroutineReceiver receiver = (CoroutineReceiver)this.scope;
      LifecycleScopeCloser owner = this.owner;
      Lifecycle lifecycle = owner.lifecycle;
      if (lifecycle.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) >= 0) {
         lifecycle.addObserver(owner);
      } else {
         // The job is looked up in the scope's context. When there is no job, nothing is
         // cancelled, and the observer is still not added.
         CoroutineKeys job = receiver.getCoroutineContext().get(CoroutineKeys.Key.INSTANCE);
         if (job != null) {
            job.cancel(null);
         }
      }

      return Unit2.INSTANCE;
   }
}
