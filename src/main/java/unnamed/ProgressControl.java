/*
 * Float progress contract: lower and upper bounds, current progress and value, plus reset and
 * start.
 */
package unnamed;

public interface ProgressControl {
    float getMax();

    float getMin();

    float getProgress();

    float getValue();

    void reset();

    void start();
}
