/*
 * Supplies the view-model factory to the report screens' lazy view models. invoke picks the
 * factory field by the runtime type of target, not by kind. It throws Kotlin's
 * uninitialized-property error if that field is still null, so it must run only after the field is
 * set.
 */
package unnamed;

import air.com.soldelin.staemme.game.reports.ForwardReportFragment;
import air.com.soldelin.staemme.game.reports.ReportFragment;
import air.com.soldelin.staemme.game.reports.ReportsFragment;
import air.com.soldelin.staemme.game.reports.ReportsNavFragment;
import air.com.soldelin.staemme.game.reports.SelectCategoryFragment;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hands a reports screen's view models the screen's injected view-model factory. kind tells which
 * screen asks: 0 the forward screen, 1/3 the report, 2 the reports list, the tab or the category
 * picker.
 */
public final class SharedFactoryProducer implements Function0<ViewModelProvider.Factory> {
    public final int kind;
    /**
     * Must be one of the five report fragment types; any other object reaches the last cast and
     * throws ClassCastException.
     */
    public final Object target;

    public SharedFactoryProducer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        NavigatorFactory factory;
        if (target instanceof ReportFragment) {
            // The report screen keeps its factory in settingsStore rather than in a
            // viewModelFactory field.
            factory = ((ReportFragment) target).settingsStore;
        } else if (target instanceof ReportsFragment) {
            factory = ((ReportsFragment) target).viewModelFactory;
        } else if (target instanceof ForwardReportFragment) {
            factory = ((ForwardReportFragment) target).viewModelFactory;
        } else if (target instanceof ReportsNavFragment) {
            factory = ((ReportsNavFragment) target).viewModelFactory;
        } else {
            factory = ((SelectCategoryFragment) target).viewModelFactory;
        }
        // throwUninitializedPropertyAccessException always throws and names the property
        // vmFactory; the throw null after it is never reached but ends the branch for Java.
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vmFactory");
            throw null;
        }
        return factory;
    }
}
