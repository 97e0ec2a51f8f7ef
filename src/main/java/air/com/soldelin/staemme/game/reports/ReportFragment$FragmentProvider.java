/*
 * Wraps the report fragment as a no-argument function that returns the fragment itself, and the
 * store provider reads the fragment back through this$0.
 */
package air.com.soldelin.staemme.game.reports;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class ReportFragment$FragmentProvider extends Lambda implements Function0 {
   public final ReportFragment this$0;

   public ReportFragment$FragmentProvider(ReportFragment fragment) {
      super(0);
      this.this$0 = fragment;
   }

   @Override
   public final Object invoke() {
      return this.this$0;
   }
}
