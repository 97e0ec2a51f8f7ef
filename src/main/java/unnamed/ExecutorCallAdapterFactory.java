/*
 * Supplies call adapters for Call return types whose callbacks go through an executor. get returns
 * null for any other raw type, takes the response type from the first type argument, and passes no
 * executor when SkipCallbackExecutor is present. ExecutorCallbackCall forwards each operation to
 * its delegate call and, on enqueue, posts both outcomes to the executor.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

public final class ExecutorCallAdapterFactory extends CallAdapter.Factory {
    public final Executor callbackExecutor;

    public ExecutorCallAdapterFactory(Executor executor) {
        this.callbackExecutor = executor;
    }

    @Override
    public final CallAdapter get(Type type, Annotation[] annotationArr) {
        // Returning null declines the type, so this factory adapts only Call.
        if (TypeUtils.getRawType(type) != Call.class) {
            return null;
        }
        if (type instanceof ParameterizedType) {
            // The upper bound of argument 0 gives Foo as the response type for both Call<Foo> and
            // Call<? extends Foo>.
            return new ExecutorCallAdapter(TypeUtils.getParameterUpperBound(0, (ParameterizedType) type),
                    TypeUtils.isAnnotationPresent(annotationArr, SkipCallbackExecutor.class) ? null : this.callbackExecutor);
        } else {
            // A raw Call carries no response type to adapt; the null return is reached only if the
            // fail call does not throw.
            Checks.fail("Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
            return null;
        }
    }

    /**
     * Decorator holding only the executor and the delegate, so cancel, isExecuted and getTimeout
     * just forward.
     */
    public static final class ExecutorCallbackCall<T> implements Call<T> {

        public final Executor callbackExecutor;
        public final Call<T> delegate;

        public ExecutorCallbackCall(Executor executor, Call<T> call) {
            this.callbackExecutor = executor;
            this.delegate = call;
        }

        @Override
        public final void cancel() {
            this.delegate.cancel();
        }

        @Override
        public final Call<T> clone() {
            // Clones the delegate but keeps the same executor, so the copy is a fresh call whose
            // callbacks use the same executor.
            return new ExecutorCallbackCall<>(this.callbackExecutor, this.delegate.clone());
        }

        @Override
        public final boolean isExecuted() {
            return this.delegate.isExecuted();
        }

        @Override
        public final Request2 getTimeout() {
            return this.delegate.getTimeout();
        }

        // Hands the delegate's results over to the callback executor.
        @Override
        public final void enqueue(Callback<T> callback) {
            Callback forwarding = new Callback<T>() {
                @Override
                public final void onResponse(Call<T> call, Response<T> response) {
                    // Inside this anonymous class, this is the forwarding callback, not the outer
                    // call; the user's callback runs later on the executor, not on the delegate's
                    // thread.
                    ExecutorCallbackCall.this.callbackExecutor.execute(new ResponseDispatch(this, callback, response));
                }

                @Override
                public final void onFailure(Call<T> call, Throwable t) {
                    ExecutorCallbackCall.this.callbackExecutor.execute(new FailureDispatch(this, callback, t));
                }
            };
            this.delegate.enqueue(forwarding);
        }
    }
}
