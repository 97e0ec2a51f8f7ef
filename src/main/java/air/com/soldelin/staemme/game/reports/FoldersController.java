/*
 * Builds the report-folder rows: one per folder in the given order, keyed by the folder's ID. In
 * edit mode one extra "add new folder" row goes at the end. A tap on a folder row passes that
 * folder to onSelect, and a tap on the extra row runs newFolder. Every folder row gets swipeView
 * as its item-click action. Epoxy calls the untyped buildModels, which casts its three arguments
 * and forwards them to the typed one.
 */
package air.com.soldelin.staemme.game.reports;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import air.com.soldelin.staemme.GameApp;

import android.view.View;

import com.airbnb.epoxy.Typed3EpoxyController;

import java.util.Iterator;
import java.util.List;

import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import unnamed.FolderModel;
import unnamed.ReportFolder;
import unnamed.ReportsFolderItem;

public final class FoldersController extends Typed3EpoxyController {

    private final Function1<ReportFolder, Unit> onSelect;
    private final Function0<Unit> newFolder;
    private final Function1<View, Unit> swipeView;

    public FoldersController(Function1<? super View, Unit> swipeView,
                             Function1<? super ReportFolder, Unit> onSelect,
                             Function0<Unit> newFolder) {
        super();
        swipeView.getClass();
        onSelect.getClass();
        newFolder.getClass();
        this.swipeView = (Function1<View, Unit>) swipeView;
        this.onSelect = (Function1<ReportFolder, Unit>) onSelect;
        this.newFolder = newFolder;
    }

    /**
     * Static bridge used by the click lambdas; it forwards its arguments unchanged to
     * handleFolderClick.
     */
    public static void onFolderClick(FoldersController controller, ReportFolder folder, FolderModel model,
                                     ReportsFolderItem.ViewHolder holder, View view, int position) {
        handleFolderClick(controller, folder, model, holder, view, position);
    }

    private static final void handleFolderClick(FoldersController controller, ReportFolder folder, FolderModel model,
                                                ReportsFolderItem.ViewHolder holder, View view, int position) {
        controller.onSelect.invoke(folder);
    }

    private static final void handleNewFolderClick(FoldersController controller, FolderModel model,
                                                   ReportsFolderItem.ViewHolder holder, View view, int position) {
        controller.newFolder.invoke();
    }

    public void buildModels(List<ReportFolder> folders, int activeFolder, boolean editMode) {

        folders.getClass();
        Iterator iterator = folders.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            ReportFolder folder = (ReportFolder) item;

            var selected = false;
            FolderModel model = new FolderModel();

            var id = folder.id;

            model.id(id);
            // The lambda captures this iteration's folder, so each row reports its own folder
            // whatever position the click carries.
            OnModelClickListener<FolderModel, ReportsFolderItem.ViewHolder> clickHandler = (folderModel, folderViewHolder, view, position) -> onFolderClick(this, folder, folderModel, folderViewHolder, view, position);
            var countValue = (Integer) id;
            // Only IDs 0 and -1 set hidden; every other folder row gets false.
            var newValue = (id == 0 || id == -1);

            model.counter = countValue;

            model.label = folder.name;

            model.hidden = newValue;

            // In edit mode every folder row is removable, including hidden ones.
            model.canRemove = editMode;

            var isActive = selected;
            // Only the row whose ID equals activeFolder is checkable. With activeFolder 3 and IDs
            // 0, 3, 7, only the second row gets true; with an ID that matches no folder, no row
            // does.
            if (activeFolder == id) isActive = true;

            model.checkable = isActive;

            model.onItemClick = swipeView;

            model.clickListener = new WrappedEpoxyModelClickListener<>(clickHandler);
            add(model);
        }

        if (editMode) {
            FolderModel model = new FolderModel();

            // The extra row uses ID -2, which has to differ from every folder ID because Epoxy
            // keys rows by ID.
            Integer id = -2;
            model.id(id);

            model.counter = id;
            GameApp gameApp = GameApp.instance;
            String label = GameApp.Companion.getInstance().getTranslationsManager().translate("Add new folder");
            label.getClass();
            model.label = label;

            model.canRemove = true;

            model.canAdd = true;

            var newFunction = newFolder;


            // The action click and the row click both end in newFolder, so either kind of tap on
            // this row runs it.
            model.onActionClick = newFunction;

            var clickHandler = (OnModelClickListener<FolderModel, ReportsFolderItem.ViewHolder>) (folderModel, folderViewHolder, view, position) -> handleNewFolderClick(this, folderModel, folderViewHolder, view, position);

            model.clickListener = new WrappedEpoxyModelClickListener<>(clickHandler);
            add(model);
        }

    }

    @Override
    public void buildModels(java.lang.Object folders, java.lang.Object activeFolder, java.lang.Object editMode) {
        buildModels((List) folders, ((Number) activeFolder).intValue(), ((Boolean) editMode).booleanValue());
    }
}
