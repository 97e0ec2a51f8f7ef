package unnamed;

/**
 * Single-method callback receiving one result value of type T. Stands for androidx.lifecycle.Observer, so a
 * ResultListener can observe LiveData: onChanged hands the value to onResult.
 */
public interface ResultListener<T> extends androidx.lifecycle.Observer<T> {
    void onResult(T result);

    @Override
    default void onChanged(T value) { onResult(value); }
}
