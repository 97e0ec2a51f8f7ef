package air.com.soldelin.staemme.game.reports;

import unnamed.AbstractLambda;
import unnamed.Producer;
import unnamed.Store;

/**
 * Supplies the fragment's own store to the list view model; getClass() turns a null store into
 * NullPointerException.
 */
public final class ReportFragment$StoreProvider extends AbstractLambda implements Producer {
   public final ReportFragment$FragmentProvider fragmentProvider;

   public ReportFragment$StoreProvider(ReportFragment$FragmentProvider provider) {
      this.fragmentProvider = provider;
      super(0);
   }

   @Override
   public final Object invoke() {
      Store store = this.fragmentProvider.this$0.getStore();
      store.getClass();
      return store;
   }
}
