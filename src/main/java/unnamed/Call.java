package unnamed;

/**
 * A call that can be enqueued with a callback, cancelled or cloned.
 */
public interface Call<T> extends Cloneable {
   void enqueue(Callback<T> callback);

   void cancel();

   boolean h();

   Call<T> clone();

   Request2 j();
}
