package unnamed;

/** A source of the elapsed-realtime clock (GameTaskHelper: SystemClock.elapsedRealtime). */
public interface Clock {
    long elapsedRealtime();
}
