package air.com.soldelin.staemme.game.reports;

import unnamed.AbstractLambda;
import unnamed.OwnerProducer;
import unnamed.Producer;
import unnamed.Store;
import unnamed.StoreOwner;

/**
 * Supplies the reports view model's store from the owner the wrapped OwnerProducer yields; a null
 * store throws NullPointerException.
 */
public final class ReportFragment$StoreOwnerProvider extends AbstractLambda implements Producer {
   public final OwnerProducer producer;

   public ReportFragment$StoreOwnerProvider(OwnerProducer ownerProducer) {
      this.producer = ownerProducer;
      super(0);
   }

   @Override
   public final Object invoke() {
      Store store = ((StoreOwner)this.producer.invoke()).getStore();
      store.getClass();
      return store;
   }
}
