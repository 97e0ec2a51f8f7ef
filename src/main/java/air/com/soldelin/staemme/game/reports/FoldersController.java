package air.com.soldelin.staemme.game.reports;

import air.com.soldelin.staemme.GameApp;

import android.view.View;

import com.airbnb.epoxy.Typed3EpoxyController;

import java.util.Iterator;
import java.util.List;

import unnamed.AdapterClickListener;
import unnamed.ClickHandler;
import unnamed.FolderModel;
import unnamed.FunctionBase;
import unnamed.NoArgFunction;
import unnamed.ReportFolder;
import unnamed.ReportsFolderItem;
import unnamed.UnfavClickListener;
import unnamed.Unit2;

/**
 * Builds one row per report folder and, only in edit mode, a trailing "Add new folder" row.
 */
public final class FoldersController extends Typed3EpoxyController {

    private final FunctionBase<ReportFolder, Unit2> onSelect;
    private final NoArgFunction<Unit2> newFolder;
    private final FunctionBase<View, Unit2> swipeView;

    public FoldersController(FunctionBase<? super View, Unit2> swipeView,
                             FunctionBase<? super ReportFolder, Unit2> onSelect,
                             NoArgFunction<Unit2> newFolder) {
        swipeView.getClass();
        onSelect.getClass();
        newFolder.getClass();
        super();
        this.swipeView = (FunctionBase<View, Unit2>) swipeView;
        this.onSelect = (FunctionBase<ReportFolder, Unit2>) onSelect;
        this.newFolder = newFolder;
    }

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

            // The folder id serves as the Epoxy id, so two folders with the same id would share
            // one id.
            model.id(id);
            var clickHandler = new UnfavClickListener(this, 0, folder);
            var countValue = (Integer) id;
            // Rows for ids 0 and -1 are flagged hidden; every other id is not.
            var newValue = (id == 0 || id == -1);

            model.onMutation();
            model.counter = countValue;

            model.onMutation();
            model.label = folder.name;

            model.onMutation();
            model.hidden = newValue;

            model.onMutation();
            // In edit mode every folder row gets the remove flag, including the hidden ones.
            model.canRemove = editMode;

            var isActive = selected;
            // Only the row whose id equals activeFolder gets checkable; if no id matches, no row
            // does.
            if (activeFolder == id) isActive = true;

            model.onMutation();
            model.checkable = isActive;

            model.onMutation();
            // Every folder row shares the same swipeView callback, which takes a View.
            model.onItemClick = swipeView;

            model.onMutation();
            model.clickListener = new AdapterClickListener<>(clickHandler);
            add(model);
        }

        if (editMode) {
            FolderModel model = new FolderModel();

            // -2 keeps this row's id apart from folder ids 0 and -1, but a real folder with id -2
            // would share it.
            Integer id = -2;
            model.id(id);

            model.onMutation();
            model.counter = id;
            GameApp gameApp = GameApp.instance;
            // Reads the app-wide instance, so GameApp must be initialized before edit mode is
            // built.
            String label = GameApp.Companion.getInstance().getTranslationsManager().translate("Add new folder");
            model.onMutation();
            label.getClass();
            model.label = label;

            model.onMutation();
            model.canRemove = true;

            model.onMutation();
            model.canAdd = true;

            var newFunction = newFolder;


            model.onMutation();
            // The action button and the row click below both end in newFolder.invoke().
            model.onActionClick = newFunction;

            var clickHandler = (ClickHandler<FolderModel, ReportsFolderItem.ViewHolder>) (folderModel, folderViewHolder, view, position) -> handleNewFolderClick(this, folderModel, folderViewHolder, view, position);

            model.onMutation();
            model.clickListener = new AdapterClickListener<>(clickHandler);
            add(model);
        }

    }

    @Override
    public void buildModels(java.lang.Object folders, java.lang.Object activeFolder, java.lang.Object editMode) {
        // Bridge for the untyped Epoxy entry point: folders must be a List, activeFolder a Number
        // and editMode a Boolean.
        buildModels((List) folders, ((Number) activeFolder).intValue(), ((Boolean) editMode).booleanValue());
    }
}
