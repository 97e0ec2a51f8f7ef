package unnamed;

import air.com.soldelin.staemme.game.reports.CategoryController;
import air.com.soldelin.staemme.game.reports.SelectCategoryFragment;

import kotlin.jvm.functions.Function0;

/**
 * kind 2: builds the category picker's list controller; a picked category selects that report
 * type (ResultLambda kind 1).
 */
public final class ControllerFactory implements Function0<CategoryController> {
    public final int kind;
    public final SelectCategoryFragment fragment;

    public ControllerFactory(int kind, SelectCategoryFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final CategoryController invoke() {
        return new CategoryController(new ResultLambda(1, fragment));
    }
}
