/*
 * Turns an owner producer into a ViewModelStore supplier, calling the producer again on every
 * invoke; the report fragment uses it to scope its ReportsViewModel.
 */
package air.com.soldelin.staemme.game.reports;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class ReportFragment$StoreOwnerProvider extends Lambda implements Function0 {
   public final Function0 producer;

   public ReportFragment$StoreOwnerProvider(Function0 ownerProducer) {
      super(0);
      this.producer = ownerProducer;
   }

   @Override
   public final Object invoke() {
      // The cast requires the producer to return a ViewModelStoreOwner, and getClass() throws
      // NullPointerException at once on a null store.
      ViewModelStore store = ((ViewModelStoreOwner)this.producer.invoke()).getViewModelStore();
      store.getClass();
      return store;
   }
}
