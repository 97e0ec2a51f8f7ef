/*
 * Screen for choosing a report folder: it loads the folders for the current world session and
 * shows them in a list with back, edit and add buttons. A pick either moves a report or selects a
 * folder. The game view model is shared through the host activity and the reports view model
 * through the fragment that ReportsNavFragment.ownerOf returns; both are created on first use.
 * onCreate must inject the fields and build the swipe helper before setupViews, the handlers or
 * onDestroyView read them. The list is redrawn from the reports view model's state together with
 * the edit mode, which this fragment keeps locally.
 */
package air.com.soldelin.staemme.game.reports;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TranslationManager;


import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import dagger.android.support.AndroidSupportInjection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.model.AuthResponse;
import air.com.soldelin.staemme.utils.Resource;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.FragmentSelectFolderBinding;

import java.util.List;

import unnamed.FolderModel;


public final class SelectFolderFragment extends Fragment {

    /**
     * Injected in onCreate and returned by getVmFactory as the reports view model's factory, so it
     * must be set before that view model is first read.
     */
    public unnamed.NavigatorFactory vmFactory;

    /**
     * Injected in onCreate; every label and dialog text is translated through it, and reading it
     * earlier throws in getTranslationsManager.
     */
    public TranslationManager translationsManager;

    /**
     * Non-null only between onCreateView and onDestroyView; getBinding asserts this, so view code
     * must run only inside that window.
     */
    private FragmentSelectFolderBinding binding;

    /**
     * Built on first use by newFoldersController, once per fragment instance, so the same
     * controller is reused when the view is recreated.
     */
    private final Lazy foldersController;
    private final Lazy villageViewModel;
    private final Lazy reportsViewModel;
    /**
     * Created in onCreate with the translated delete label; it serves as the item touch callback,
     * the row click target and the holder of the delete action.
     */
    private SwipeHelper swipeHelper;
    /**
     * Set only by setEditMode; passed to the controller on every render, and kept across view
     * recreation while the instance lives.
     */
    private boolean editMode;

    /**
     * Created and registered in onCreate; the back button and a folder pick both run it to leave
     * the screen.
     */
    private OnBackPressedCallback backCallback;

    private ItemTouchHelper itemTouchHelper;

    public SelectFolderFragment() {
        this.foldersController = LazyKt.lazy(new Function0<FoldersController>() {
            @Override
            public final FoldersController invoke() {
                return newFoldersController(SelectFolderFragment.this);
            }
        });
        // Scoped to the activity's store and factory, so this is the same GameVM instance that
        // other fragments of the activity get.
        this.villageViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(GameVM.class),
                new ActivityViewModelStoreProvider(this),
                new ActivityViewModelFactoryProvider(this));
        // The reports view model is kept in the store of the fragment returned by
        // ReportsNavFragment.ownerOf, not in this fragment's own store.
        final Function0<ViewModelStoreOwner> parentFragmentProvider = new Function0<ViewModelStoreOwner>() {
            @Override
            public final ViewModelStoreOwner invoke() {
                Fragment parentFragment = ReportsNavFragment.ownerOf(SelectFolderFragment.this);
                Intrinsics.checkNotNullExpressionValue(parentFragment, "ownerOf(...)");
                return parentFragment;
            }
        };
        // Only read when the reports view model is first created, which happens after onCreate has
        // injected vmFactory.
        final Function0<androidx.lifecycle.ViewModelProvider.Factory> viewModelFactoryProvider = new Function0<androidx.lifecycle.ViewModelProvider.Factory>() {
            @Override
            public final androidx.lifecycle.ViewModelProvider.Factory invoke() {
                return SelectFolderFragment.this.getVmFactory();
            }
        };
        this.reportsViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ReportsViewModel.class),
                new OwnerViewModelStoreProvider(parentFragmentProvider),
                viewModelFactoryProvider);
    }

    /**
     * The folder list's controller: a row's remove control opens its swipe, a pick moves the
     * report or selects the folder, the add row asks for a new folder.
     */
    public static FoldersController newFoldersController(SelectFolderFragment self) {
        // Each handler keeps this fragment and reads its view models and callbacks only when
        // invoked.
        return new FoldersController(new ItemClickHandler(self), new FolderPickHandler(self), new NewFolderAction(self));
    }

    /**
     * Throws NullPointerException outside the view's lifetime, because onDestroyView clears
     * binding.
     */
    private final FragmentSelectFolderBinding getBinding() {
        FragmentSelectFolderBinding current = this.binding;
        Intrinsics.checkNotNull(current);
        return current;
    }

    final FoldersController getFoldersController() {
        return (FoldersController) this.foldersController.getValue();
    }

    final GameVM getVillageViewModel() {
        return (GameVM) this.villageViewModel.getValue();
    }

    final ReportsViewModel getReportsViewModel() {
        return (ReportsViewModel) this.reportsViewModel.getValue();
    }

    SwipeHelper getSwipeHelper() {
        return swipeHelper;
    }

    OnBackPressedCallback getBackCallback() {
        return backCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first: the swipe helper's label and the reports view model's factory both need
        // the injected fields.
        AndroidSupportInjection.inject(this);
        // Built before super.onCreate, so it exists before any view is created.
        this.swipeHelper = new SwipeDeleteHelper(this, getTranslationsManager().translate("Delete"));
        super.onCreate(savedInstanceState);

        // Folders are requested once per fragment creation, and only when the current state
        // carries a session id; without one nothing is loaded here.
        GameVM.State user = getVillageViewModel().getStateLive().getValue();
        if (user != null) {
            Account session = user.getAccount();
            if (session != null) {
                AuthResponse.WorldSession worldSession = session.worldSession;
                if (worldSession != null) {
                    String sid = worldSession.getSid();
                    if (sid != null) {
                        getReportsViewModel().loadFolders(sid);
                    }
                }
            }
        }

        // Enabled from the start, so a system back press pops this screen; it then unregisters
        // itself so it cannot catch later back presses.
        this.backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                NavHostFragment.findNavController(SelectFolderFragment.this).popBackStack();
                remove();
            }
        };
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity != null) {
            androidx.activity.OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                // Added without a lifecycle owner, so it stays registered until it removes itself
                // or onDestroy removes it.
                onBackPressedDispatcher.addCallback(backCallback);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container itself.
        this.binding = FragmentSelectFolderBinding.inflate(inflater, container, false);
        // system bar insets become top padding of the root and bottom padding of the list
        ViewCompat.setOnApplyWindowInsetsListener(getBinding().getRoot(), (view, insets) -> {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(insets, "insets");
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Intrinsics.checkNotNullExpressionValue(bars, "getInsets(...)");
            FragmentSelectFolderBinding binding = SelectFolderFragment.this.getBinding();
            View root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            root.setPadding(root.getPaddingLeft(), bars.top, root.getPaddingRight(), root.getPaddingBottom());
            FragmentSelectFolderBinding bindingForRv = SelectFolderFragment.this.getBinding();
            InterceptableTouchRV rv = bindingForRv.rv;
            Intrinsics.checkNotNullExpressionValue(rv, "rv");
            rv.setPadding(rv.getPaddingLeft(), rv.getPaddingTop(), rv.getPaddingRight(), bars.bottom);

            // Returning CONSUMED stops these insets from being dispatched to child views, so the
            // padding is applied only here.
            return WindowInsetsCompat.CONSUMED;
        });
        return getBinding().getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers the case where the fragment is destroyed without the callback having run, so it
        // cannot pop the back stack after this screen is gone.
        if (backCallback != null) backCallback.remove();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The swipe helper is detached and the adapter cleared while the binding still exists;
        // binding is nulled last, because getBinding would fail after that.
        SwipeHelper helper = swipeHelper;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeHelper");
            helper = null;
        }
        InterceptableTouchRV rv = getBinding().rv;
        Intrinsics.checkNotNullExpressionValue(rv, "rv");
        helper.detach(rv);
        getBinding().rv.setAdapter(null);
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Views are wired before observing, so the first state delivered finds the controller and
        // swipe helper already attached.
        setupViews();

        // Tied to the view lifecycle, so rendering stops at onDestroyView before the binding is
        // cleared, and starts again with the latest state on a new view.
        getReportsViewModel().stateFlow.observe(getViewLifecycleOwner(), value -> renderFolders((ReportsViewModel.State) value));
    }

    /**
     * Shows the folders state: progress, the rows for the current mode, an error message.
     */
    public final void renderFolders(ReportsViewModel.State state) {

        FragmentSelectFolderBinding binding = getBinding();
        // The spinner is VISIBLE (0) only while the status is LOADING, and GONE (8) in every other
        // status.
        binding.loading.progress.setVisibility(state.folders.getStatus() == Resource.Status.LOADING ? 0 : 8);

        // Rows are rebuilt from the folder data, the selected folder's id and the local edit mode;
        // setEditMode repeats this call, so a toggle needs no new state.
        getFoldersController().setData(state.folders.getData(), state.selectedFolder.id, editMode);

        // Each render of an ERROR state opens a separate dialog, including when a recreated view
        // receives the same state again.
        if (state.folders.getStatus() == Resource.Status.ERROR) {
            new AlertDialog.Builder(requireContext())
                    .setMessage(state.folders.getError())
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }
    }

    private final void setupViews() {
        getBinding().btnBack.setText(getTranslationsManager().translate("Back"));
        getBinding().title.setText(getTranslationsManager().translate("Select folder"));
        getBinding().btnEdit.setText(getTranslationsManager().translate("Edit"));

        getBinding().btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Flips the mode each tap: for example, Edit switches to true and the label
                // becomes Done, and the next tap restores Edit.
                setEditMode(!editMode);
            }
        });
        getBinding().btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                newFolder();
            }
        });

        // The controller is lazy per fragment, so a recreated view gets the same controller
        // instance.
        getBinding().rv.setController(getFoldersController());

        // swipeHelper is read twice below with the same check; both reads return the instance
        // built in onCreate.
        SwipeHelper touchCallback = swipeHelper;
        SwipeHelper deleteHelper = null;
        if (touchCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeHelper");
            touchCallback = null;
        }

        // The swipe helper is the ItemTouchHelper callback, so its getSwipeDirs decides which rows
        // can be swiped.
        itemTouchHelper = new ItemTouchHelper(touchCallback);
        itemTouchHelper.attachToRecyclerView(getBinding().rv);

        SwipeHelper current = swipeHelper;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeHelper");
        } else {
            deleteHelper = current;
        }

        InterceptableTouchRV rv = getBinding().rv;
        Intrinsics.checkNotNullExpressionValue(rv, "rv");
        // Delete action for a row's view: the row's adapter position indexes a copy of the
        // controller's models. Only a FolderModel with a non-null counter leads to deleteFolder.
        // NO_POSITION (-1), or a position past the end, gives null from getOrNull, and the click
        // is then ignored.
        deleteHelper.attach(rv, new Function1<View, Unit>() {
            public final void onDeleteClicked(View view) {
                Intrinsics.checkNotNullParameter(view, "it");

                GameVM villageViewModel = getVillageViewModel();
                GameVM.State user = villageViewModel.getStateLive().getValue();
                if (user != null) {
                    Account session = user.getAccount();
                    if (session != null) {
                        AuthResponse.WorldSession worldSession = session.worldSession;
                        if (worldSession != null) {
                            String sid = worldSession.getSid();
                            if (sid != null) {
                                List list = getFoldersController().getAdapter().getCopyOfModels();
                                Intrinsics.checkNotNullExpressionValue(list, "getCopyOfModels(...)");
                                Object item = CollectionsKt.getOrNull(list, getBinding().rv.getChildAdapterPosition(view));

                                Integer folderId;
                                FolderModel it;
                                Object o = item instanceof FolderModel ? item : null;
                                if (o == null) return;
                                it = (FolderModel) o;
                                // The folder's counter is what is sent to deleteFolder as the
                                // folder id.
                                folderId = it.counter;
                                if (folderId == null) return;
                                getReportsViewModel().deleteFolder(sid, folderId);
                            }
                        }
                    }
                }
            }

            @Override
            public Unit invoke(View p1) {
                onDeleteClicked(p1);
                return Unit.INSTANCE;
            }
        });

        // The back button goes through the same callback as a system back press, so it both pops
        // and unregisters.
        getBinding().btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (backCallback != null) {
                    backCallback.handleOnBackPressed();
                }
            }
        });
    }

    /**
     * Works with or without a view: the label changes only while a binding exists, but the mode,
     * the rows and the swipe reset always apply.
     */
    private final void setEditMode(boolean enabled) {
        editMode = enabled;

        FragmentSelectFolderBinding binding = this.binding;
        TextView modeButton = binding != null ? binding.btnEdit : null;
        if (modeButton != null) {
            modeButton.setText(!enabled
                    ? getTranslationsManager().translate("Edit")
                    :  getTranslationsManager().translate("Done"));
        }

        ReportsViewModel.State state = getReportsViewModel().stateFlow.getValue();
        if (state != null) {
            // Redraws from the last state so the new mode shows at once; with no state yet, the
            // next render picks up the mode.
            getFoldersController().setData(state.folders.getData(), state.selectedFolder.id, editMode);
        }

        SwipeHelper helper = swipeHelper;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeHelper");
            helper = null;
        }
        // The swipe helper is reset on every toggle, in either direction.
        helper.reset();
    }

    /**
     * Create passes the typed name, which may be empty, to createFolder only when a session id is
     * available; both buttons close the dialog.
     */
    final void newFolder() {
        final EditText editText = new EditText(requireContext());

        Dialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(getTranslationsManager().translate("Create folder"))
                .setMessage(getTranslationsManager().translate("Enter new folder name:"))
                .setView(editText)
                .setPositiveButton(getTranslationsManager().translate("Create folder"), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        String name = editText.getText().toString();
                        GameVM villageViewModel = getVillageViewModel();
                        GameVM.State user = villageViewModel.getStateLive().getValue();
                        if (user != null) {
                            Account session = user.getAccount();
                            if (session != null) {
                                AuthResponse.WorldSession worldSession = session.worldSession;
                                if (worldSession != null) {
                                    String sid = worldSession.getSid();
                                    if (sid != null) {
                                        getReportsViewModel().createFolder(sid, name);
                                    }
                                }
                            }
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getTranslationsManager().translate("Cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();

        // getWindow is read after create and before show, so the soft input mode is set before the
        // dialog appears.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(4);
        }
        dialog.show();
    }

    /**
     * Throws Kotlin's uninitialized-property exception until injection has set the field; the
     * final return is never reached.
     */
    public final TranslationManager getTranslationsManager() {
        TranslationManager manager = translationsManager;
        if (manager != null) return manager;
        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
        return null;
    }

    /**
     * Same guard as getTranslationsManager, applied to the injected factory.
     */
    public final androidx.lifecycle.ViewModelProvider.Factory getVmFactory() {
        androidx.lifecycle.ViewModelProvider.Factory vm = vmFactory;
        if (vm != null) return vm;
        Intrinsics.throwUninitializedPropertyAccessException("vmFactory");
        return null;
    }
}
