/*
 * Supplies a value on demand for a fragment, with caseId choosing what is returned from target.
 * Cases 0 and 1 return a factory field from the fragment. If that field is still null, they throw
 * Kotlin's uninitialized-property error naming vmFactory. Every other id looks up a view-model
 * store owner.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import air.com.soldelin.staemme.auth.fragments.ForgotPasswordFragment;
import air.com.soldelin.staemme.game.mail.fragments.MailGroupFragment;
import air.com.soldelin.staemme.game.reports.ReportsFragment;

import air.com.soldelin.staemme.game.reports.ReportsNavFragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class LazyProviderFactory implements Function0<Object> {
    public final int caseId;
    public final Object target;

    public LazyProviderFactory(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                ForgotPasswordFragment forgotPasswordFragment = (ForgotPasswordFragment) this.target;
                NavigatorFactory navigatorFactory = forgotPasswordFragment.viewModelFactory;
                if (navigatorFactory != null) {
                    return navigatorFactory;
                }
                Intrinsics.throwUninitializedPropertyAccessException("vmFactory");
                // The call above always throws; this statement only ends the case so that control
                // cannot fall through.
                throw null;
            case 1:
                MailGroupFragment mailGroupFragment = (MailGroupFragment) this.target;
                NavigatorFactory navigatorFactory2 = mailGroupFragment.pendingRequest;
                if (navigatorFactory2 != null) {
                    return navigatorFactory2;
                }
                Intrinsics.throwUninitializedPropertyAccessException("vmFactory");
                throw null;
            // case 2 was an image-pipeline (Fresco) producer lambda merged into this class; the
            // library holds it and no app code builds it.
            default:
                // A reports screen: the reports view model lives in the reports tab
                // (ReportsNavFragment) store.
                ViewModelStoreOwner state = ReportsNavFragment.ownerOf((Fragment) this.target);
                // getClass() throws if the lookup returned null, so callers never receive a null
                // owner.
                state.getClass();
                return state;
        }
    }
}
