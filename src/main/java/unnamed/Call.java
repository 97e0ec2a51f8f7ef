/*
 * Declares a cloneable call that can be enqueued with a callback or cancelled.
 */
package unnamed;

public interface Call<T> extends Cloneable {
   void enqueue(retrofit2.Callback<T> callback);

   void cancel();

   boolean h();

   Call<T> clone();

   okhttp3.Request j();
}
