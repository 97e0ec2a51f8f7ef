package unnamed;

public final class FacebookServiceException extends AppException {
   public final FacebookRequestError requestError;

   public FacebookServiceException(FacebookRequestError requestError, String message) {
      super(message);
      this.requestError = requestError;
   }

   @Override
   public final String toString() {
      // The output shows fields of requestError, not the constructor message. A null requestError
      // throws NullPointerException here.
      StringBuilder builder = new StringBuilder();
      builder.append("{FacebookServiceException: ");
      builder.append("httpResponseCode: ");
      builder.append(this.requestError.requestStatusCode);
      builder.append(", facebookErrorCode: ");
      builder.append(this.requestError.errorCode);
      builder.append(", facebookErrorType: ");
      builder.append(this.requestError.errorType);
      builder.append(", message: ");
      builder.append(this.requestError.getErrorMessage());
      builder.append("}");
      return builder.toString();
   }
}
