package unnamed;

/**
 * Carries the "error" text, which is null when the key is absent.
 */
public class ErrorResponse extends BaseResponse {
    @JsonName("error")
    protected String errorMessage;

    public final String getErrorMessage() {
        return this.errorMessage;
    }
}
