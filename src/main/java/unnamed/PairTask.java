/*
 * Runnable that, when run, passes its two stored strings to TaskRegistry's shared registry with an
 * empty float array as parameters.
 */
package unnamed;

public final class PairTask implements Runnable {
    public final String leftValue;
    public final String rightValue;

    public PairTask(String leftValue, String rightValue){
    this.leftValue = leftValue;
    this.rightValue = rightValue;
    }

    @Override
    public final void run() {
        String pair = rightValue;
        float[] params = new float[0];
        TaskRegistry.registry.schedule(leftValue, pair, params);
    }
}
