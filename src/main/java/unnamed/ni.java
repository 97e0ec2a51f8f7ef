/*
 * Encoder singleton that writes the value's a() result into the context under the one field
 * descriptor, assignments.
 */
package unnamed;

import java.io.IOException;

public final class ni implements bb2 {
   
   public static final ni a = new ni();
   public static final du0 b = du0.a("assignments");

   @Override
   public final void a(Object value, Object context) throws IOException {
      z50.e.d.f assignments = (z50.e.d.f) value;
      ((cb2) context).a(b, assignments.a());
   }
}
