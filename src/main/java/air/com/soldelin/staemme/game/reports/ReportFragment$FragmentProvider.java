package air.com.soldelin.staemme.game.reports;

import unnamed.AbstractLambda;
import unnamed.Producer;

/**
 * Yields the fragment itself, so the list view model is scoped to this fragment.
 */
public final class ReportFragment$FragmentProvider extends AbstractLambda implements Producer {
   public final ReportFragment this$0;

   public ReportFragment$FragmentProvider(ReportFragment fragment) {
      this.this$0 = fragment;
      super(0);
   }

   @Override
   public final Object invoke() {
      return this.this$0;
   }
}
