/*
 * Supplies the report fragment's own ViewModelStore on every invoke, reaching the fragment through
 * the given provider, so view models built from it are cleared with this fragment.
 */
package air.com.soldelin.staemme.game.reports;

import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class ReportFragment$StoreProvider extends Lambda implements Function0 {
   public final ReportFragment$FragmentProvider fragmentProvider;

   public ReportFragment$StoreProvider(ReportFragment$FragmentProvider provider) {
      super(0);
      this.fragmentProvider = provider;
   }

   @Override
   public final Object invoke() {
      // getClass() turns a null store into an immediate NullPointerException.
      ViewModelStore store = this.fragmentProvider.this$0.getViewModelStore();
      store.getClass();
      return store;
   }
}
