/*
 * Service factory whose create hands the container to TransportRegistrar.a. It also offers two
 * static helpers: a one-entry map builder and an exception thrower.
 */
package unnamed;

import com.google.firebase.datatransport.TransportRegistrar;

import java.util.HashMap;

public final class TransportFactory implements ServiceFactory {
   public static HashMap mapOf(Class type, EncoderBinding binding) {
      HashMap map = new HashMap();
      map.put(type, binding);
      return map;
   }

   /**
    * The message comes first, then first and second with no separator, e.g. "x=", 1, 2 gives
    * "x=12".
    */
   public static void throwIllegalState(Object first, Object second, String message) {
      throw new IllegalStateException(new StringBuilder(message).append(first).append(second).toString());
   }

   @Override
   public final Object create(ServiceContainer container) {
      return TransportRegistrar.a(container);
   }
}
