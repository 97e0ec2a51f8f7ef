/*
 * Base for named ResponseData handlers; converter starts null until assigned.
 */
package unnamed;

public abstract class ResponseHandler {
    public ResponseConverter converter;

    public abstract String getLabel();

    public abstract void handle(final ResponseData response);

    public ResponseHandler() {

    }
}
