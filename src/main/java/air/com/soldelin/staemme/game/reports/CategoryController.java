/*
 * Turns a list of category labels and a selected index into one clickable row per label, in list
 * order, and reports taps to the caller as a position. Epoxy calls the untyped buildModels, which
 * casts both values and hands them to the typed version.
 */
package air.com.soldelin.staemme.game.reports;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;

import com.airbnb.epoxy.Typed2EpoxyController;

import java.util.Iterator;
import java.util.List;

import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import kotlin.collections.CollectionsKt;

import unnamed.CategoryItem;
import unnamed.CategoryModel;

public final class CategoryController
        extends Typed2EpoxyController {

    private final Function1<Integer, Unit> onSelect;

    public CategoryController(Function1<? super Integer, Unit> onSelect) {
        onSelect.getClass();
        this.onSelect = (Function1<Integer, Unit>) onSelect;
    }

    private static final void onCategoryClick(CategoryController controller, CategoryModel model,
                                              CategoryItem.ViewHolder holder, View view, int position) {
        // Passes the position Epoxy reports for the click, not a captured index. This controller
        // adds only category rows, so that position lines up with the list index.
        controller.onSelect.invoke(position);
    }

    public void buildModels(List<String> list, int selected) {
        list.getClass();
        Iterator<String> iterator = list.iterator();

        var index = 0;
        while (iterator.hasNext()) {
            var item = iterator.next();
            int nextIndex = index + 1;
            // Guards against the counter wrapping past Integer.MAX_VALUE into a negative index.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            String category = (String) item;
            CategoryModel model = new CategoryModel();


            // The list index is also the model ID, so the IDs run 0, 1, 2 and so on.
            Integer nextId = index;

            model.id(nextId);
            category.getClass();
            model.label = category;

            // For three labels and selected 1, only the second row is marked; with -1 or 3, none
            // is.
            boolean newValue = nextId == selected;
            model.selected = newValue;

            var clickHandler = (OnModelClickListener<CategoryModel, CategoryItem.ViewHolder>) (folderModel, folderViewHolder, view, position) -> onCategoryClick(this, folderModel, folderViewHolder, view, position);

            model.clickListener = new WrappedEpoxyModelClickListener<>(clickHandler);
            add(model);

            index = (nextIndex);
        }
    }

    @Override
    public void buildModels(Object type, Object selected) {
        buildModels((List<String>) type, ((Number) selected).intValue());
    }
}
