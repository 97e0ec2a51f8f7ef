/*
 * Callback interface that receives a Task of the given result type.
 */
package unnamed;

public interface nh4<TResult> {
   void a(com.google.android.gms.tasks.Task<TResult> task);
}
