/*
 * Carries the request error behind a service failure and renders it as one line with the HTTP
 * status, error code, error type and error message.
 */
package unnamed;

public final class FacebookServiceException extends com.facebook.FacebookException {
   public final com.facebook.FacebookRequestError requestError;

   public FacebookServiceException(com.facebook.FacebookRequestError requestError, String message) {
      super(message);
      this.requestError = requestError;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("{FacebookServiceException: ");
      builder.append("httpResponseCode: ");
      // Every part comes from requestError rather than from the constructor's message, so a null
      // requestError makes toString throw.
      builder.append(this.requestError.getRequestStatusCode());
      builder.append(", facebookErrorCode: ");
      builder.append(this.requestError.getErrorCode());
      builder.append(", facebookErrorType: ");
      builder.append(this.requestError.getErrorType());
      builder.append(", message: ");
      builder.append(this.requestError.getErrorMessage());
      builder.append("}");
      return builder.toString();
   }
}
