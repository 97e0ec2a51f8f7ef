package air.com.soldelin.staemme.game.reports;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import unnamed.OwnerProducer;

/**
 * Supplies the reports view model's store from the owner the wrapped OwnerProducer yields; a null
 * store throws NullPointerException.
 */
public final class ReportFragment$StoreOwnerProvider extends Lambda implements Function0 {
   public final OwnerProducer producer;

   public ReportFragment$StoreOwnerProvider(OwnerProducer ownerProducer) {
      this.producer = ownerProducer;
      super(0);
   }

   @Override
   public final Object invoke() {
      ViewModelStore store = ((ViewModelStoreOwner)this.producer.invoke()).getViewModelStore();
      store.getClass();
      return store;
   }
}
