/*
 * Immutable value holding a session id, the first session id, the session index and a start time
 * in microseconds. Equality, hashing and the text form cover all four fields.
 */
package unnamed;

public final class SessionDetails {
   public final String firstSessionId;
   public final String sessionId;
   public final long sessionStartTimestampUs;
   public final int sessionIndex;

   public SessionDetails(String sessionId, String firstSessionId, int sessionIndex, long sessionStartTimestampUs) {
      this.sessionId = sessionId;
      this.firstSessionId = firstSessionId;
      this.sessionIndex = sessionIndex;
      this.sessionStartTimestampUs = sessionStartTimestampUs;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof SessionDetails)) {
         return false;
      } else {
         SessionDetails details = (SessionDetails)other;
         // Fields are compared in order, both ids through CharMath.areEqual and the index and
         // timestamp with ==, and the first mismatch returns false.
         if(!CharMath.areEqual(this.sessionId, details.sessionId)) {
            return false;
         } else if(!CharMath.areEqual(this.firstSessionId, details.firstSessionId)) {
            return false;
         } else if(this.sessionIndex != details.sessionIndex) {
            return false;
         } else {
            long timestamp = this.sessionStartTimestampUs;
            long otherTimestamp = details.sessionStartTimestampUs;
            return timestamp == otherTimestamp;
         }
      }
   }

   @Override
   public final int hashCode() {
      // sessionId.hashCode() is called directly, so a null sessionId throws NullPointerException
      // here. Each following step passes the running hash and 31 to a combining helper.
      int sessionHash = this.sessionId.hashCode() * 31;
      int firstSessionHash = ThrowingHelpers.hashCombine(this.firstSessionId, sessionHash, 31);
      int indexHash = RolloutsSubscriberRegistrar.combineHash(this.sessionIndex, firstSessionHash, 31);
      long timestamp = this.sessionStartTimestampUs;
      // Long.hashCode folds the high 32 bits into the low ones, e.g. a timestamp of 5 gives 5, and
      // it is added without a further multiply.
      return Long.hashCode(timestamp) + indexHash;
   }

   @Override
   public final String toString() {
      return "SessionDetails(sessionId=" + this.sessionId + ", firstSessionId=" + this.firstSessionId + ", sessionIndex=" + this.sessionIndex + ", sessionStartTimestampUs=" + this.sessionStartTimestampUs + ')';
   }
}
