package unnamed;

/**
 * The no-argument form sets g to 0 and h to yd3.g.
 */
public abstract class kd3 implements Runnable {
    public long g;
    public pd3 h;

    public kd3() {
        this(0L, yd3.g);
    }

    public kd3(long g, pd3 h) {
        this.g = g;
        this.h = h;
    }
}
