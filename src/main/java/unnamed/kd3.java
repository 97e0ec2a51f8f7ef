package unnamed;

/**
 * The no-argument form sets g to 0 and h to NonBlockingContext.
 */
public abstract class kd3 implements Runnable {
    public long g;
    public kotlinx.coroutines.scheduling.TaskContext h;

    public kd3() {
        this(0L, kotlinx.coroutines.scheduling.TasksKt.NonBlockingContext);
    }

    public kd3(long g, kotlinx.coroutines.scheduling.TaskContext h) {
        this.g = g;
        this.h = h;
    }
}
