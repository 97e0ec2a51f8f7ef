/*
 * Adapts a ResultHandler3 to Consumer2. Each accepted object is cast to Result3.ResultValue and
 * forwarded, with null replaced by a ResultValue built from -3.
 */
package unnamed;

public final class ResultConsumer implements Consumer2 {
    public final ResultHandler3 callback;

    public ResultConsumer(ResultHandler3 resultHandler3) {
        this.callback = resultHandler3;
    }

    @Override
    public final void accept(Object o) {
        Result3.ResultValue resultValue = (Result3.ResultValue) o;
        if (resultValue == null) {
            resultValue = new Result3.ResultValue(-3);
        }
        this.callback.handle(resultValue);
    }
}
