package air.com.soldelin.staemme.game.reports;

import I7.x_2;

import U5.b_2;

import W7.D_2;
import W7.o_2;

import air.com.soldelin.staemme.game.village.VillageViewModel;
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

import androidx.activity.i_2;
import androidx.core.view.Q_2;
import androidx.fragment.app.f_2;
import androidx.lifecycle.e0_2;

import databinding.FragmentSelectFolderBinding;

import java.util.List;

import models.ReportFolderItem;

import session.SessionState;

import translations.TranslationsManager;

/**
 * Folder picker. Choosing a folder either moves the report named by the "report" argument or
 * selects that folder. Folders can also be created here, and deleted by swiping.
 */
public final class SelectFolderFragment extends f_2 {

    public androidx.lifecycle.c0_2.c_2 vmFactory;

    public TranslationsManager translationsManager;

    private FragmentSelectFolderBinding binding;

    private final I7.i_2 foldersController;
    private final I7.i_2 villageViewModel;
    private final I7.i_2 reportsViewModel;
    private SwipeHelper swipeHelper;
    private boolean editMode;

    private i_2 backCallback;

    private androidx.recyclerview.widget.j_2 itemTouchHelper;

    public SelectFolderFragment() {
        // The three handlers hold this fragment and reach the binding and the view models through
        // it when they run, not when they are built.
        this.foldersController = I7.j_2.b(new V7.a_2<FoldersController>() {
            @Override
            public final FoldersController d() {
                SelectFolderFragment self = SelectFolderFragment.this;
                return new FoldersController(new ItemClickHandler(self), new FolderPickHandler(self), new NewFolderAction(self));
            }
        });
        // The village view model uses the activity's store and factory, so it is shared with the
        // other screens of that activity. Every request here needs the sid it carries.
        this.villageViewModel = I1.l_2.a(this, D_2.b(VillageViewModel.class),
                new ActivityViewModelStoreProvider(this),
                new ActivityViewModelFactoryProvider(this));
        // The reports view model lives in the parent fragment's store, so this screen sees the
        // same folder list and selection as the parent. The fragment must be hosted as a child of
        // another fragment.
        final V7.a_2<e0_2> parentFragmentProvider = new V7.a_2<e0_2>() {
            @Override
            public final e0_2 d() {
                f_2 parentFragment = SelectFolderFragment.this.F2();
                o_2.e(parentFragment, "requireParentFragment(...)");
                return parentFragment;
            }
        };
        // vmFactory is read only when the reports view model is first needed, so it must be
        // injected before then.
        final V7.a_2<androidx.lifecycle.c0_2.c_2> viewModelFactoryProvider = new V7.a_2<androidx.lifecycle.c0_2.c_2>() {
            @Override
            public final androidx.lifecycle.c0_2.c_2 d() {
                return SelectFolderFragment.this.getVmFactory();
            }
        };
        this.reportsViewModel = I1.l_2.a(this, D_2.b(ReportsViewModel.class),
                new OwnerViewModelStoreProvider(parentFragmentProvider),
                viewModelFactoryProvider);
    }

    /**
     * Only valid from E1 until H1 nulls the field.
     */
    private final FragmentSelectFolderBinding getBinding() {
        FragmentSelectFolderBinding current = this.binding;
        o_2.c(current);
        return current;
    }

    final FoldersController getFoldersController() {
        return (FoldersController) this.foldersController.getValue();
    }

    final VillageViewModel getVillageViewModel() {
        return (VillageViewModel) this.villageViewModel.getValue();
    }

    final ReportsViewModel getReportsViewModel() {
        return (ReportsViewModel) this.reportsViewModel.getValue();
    }

    SwipeHelper getSwipeHelper() {
        return swipeHelper;
    }

    i_2 getBackCallback() {
        return backCallback;
    }

    @Override
    public void A1(Bundle savedInstanceState) {
        // translationsManager must be set by this point, because the swipe helper's label is
        // translated on the next line.
        F7.a_2.b(this);
        this.swipeHelper = new SwipeDeleteHelper(this, getTranslationsManager().translate("Delete"));
        super.A1(savedInstanceState);

        // Folders are requested only when the whole chain from view state to sid is non-null.
        // Otherwise nothing is loaded.
        VillageViewModel.ViewState user = getVillageViewModel().getState().f();
        if (user != null) {
            SessionState session = user.getSession();
            if (session != null) {
                AuthResponse.WorldSession worldSession = session.getWorldSession();
                if (worldSession != null) {
                    String sid = worldSession.getSid();
                    if (sid != null) {
                        getReportsViewModel().loadFolders(sid);
                    }
                }
            }
        }

        // Created enabled. The on-screen Back button calls b() directly, so system back and that
        // button run the same steps.
        this.backCallback = new i_2(true) {
            @Override
            public void b() {
                S1.b_2.a(SelectFolderFragment.this).s();
                d();
            }
        };
        // If u0() or its dispatcher is null, the callback is never registered, and only the Back
        // button reaches it.
        androidx.activity.e_2 activity = u0();
        if (activity != null) {
            androidx.activity.m_2 onBackPressedDispatcher = activity.l();
            if (onBackPressedDispatcher != null) {
                onBackPressedDispatcher.b(backCallback);
            }
        }
    }

    @Override
    public View E1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        o_2.f(inflater, "inflater");
        this.binding = FragmentSelectFolderBinding.inflate(inflater, container, false);
        // system bar insets become top padding of the root and bottom padding of the list
        Q_2.A0(getBinding().getRoot(), (view, insets) -> {
            o_2.f(view, "view");
            o_2.f(insets, "insets");
            androidx.core.graphics.b_2 bars = insets.f(androidx.core.view.e0_2.m_2.c());
            o_2.e(bars, "getInsets(...)");
            FragmentSelectFolderBinding binding = SelectFolderFragment.this.getBinding();
            View root = binding.getRoot();
            o_2.e(root, "getRoot(...)");
            // The root's other paddings are kept, so repeated inset passes overwrite the top value
            // instead of adding to it.
            root.setPadding(root.getPaddingLeft(), bars.b, root.getPaddingRight(), root.getPaddingBottom());
            FragmentSelectFolderBinding bindingForRv = SelectFolderFragment.this.getBinding();
            InterceptableTouchRV rv = bindingForRv.rv;
            o_2.e(rv, "rv");
            rv.setPadding(rv.getPaddingLeft(), rv.getPaddingTop(), rv.getPaddingRight(), bars.d);

            return androidx.core.view.e0_2.b;
        });
        return getBinding().getRoot();
    }

    @Override
    public void F1() {
        super.F1();
        if (backCallback != null) backCallback.d();
    }

    @Override
    public void H1() {
        super.H1();
        // The helper is detached and the adapter cleared before the binding is nulled, because
        // both steps reach the list through getBinding().
        SwipeHelper helper = swipeHelper;
        if (helper == null) {
            o_2.t("swipeHelper");
            helper = null;
        }
        InterceptableTouchRV rv = getBinding().rv;
        o_2.e(rv, "rv");
        helper.detach(rv);
        getBinding().rv.setAdapter(null);
        // After this, getBinding() must not be called until E1 runs again.
        binding = null;
    }

    @Override
    public void Z1(View view, Bundle savedInstanceState) {
        o_2.f(view, "view");
        super.Z1(view, savedInstanceState);
        setupViews();

        // Every emission refreshes the spinner and the list. The error dialog is shown again on
        // each emission that still has ERROR status.
        getReportsViewModel().getState().i(f1(), value -> {
            ReportsViewModel.ReportsViewState state = (ReportsViewModel.ReportsViewState) value;

            FragmentSelectFolderBinding binding = getBinding();
            binding.loading.progress.setVisibility(state.getFolders().getStatus() == Resource.Status.LOADING ? 0 : 8);

            // editMode is passed along so that rows are built for the current mode.
            getFoldersController().setData(state.getFolders().getData(), state.getSelection().getValue(), editMode);

            if (state.getFolders().getStatus() == Resource.Status.ERROR) {
                new b_2(E2())
                        .w(state.getFolders().getMessage())
                        .A("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .a()
                        .show();
            }
        });
    }

    /**
     * Needs swipeHelper from A1 and the binding from E1.
     */
    private final void setupViews() {
        getBinding().btnBack.setText(getTranslationsManager().translate("Back"));
        getBinding().title.setText(getTranslationsManager().translate("Select folder"));
        getBinding().btnEdit.setText(getTranslationsManager().translate("Edit"));

        getBinding().btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                setEditMode(!editMode);
            }
        });
        getBinding().btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                newFolder();
            }
        });

        getBinding().rv.setController(getFoldersController());

        SwipeHelper touchCallback = swipeHelper;
        SwipeHelper deleteHelper = null;
        if (touchCallback == null) {
            o_2.t("swipeHelper");
            touchCallback = null;
        }

        // The same helper instance serves as the touch callback and, below, as the attached delete
        // handler.
        itemTouchHelper = new androidx.recyclerview.widget.j_2(touchCallback);
        itemTouchHelper.m(getBinding().rv);

        SwipeHelper current = swipeHelper;
        if (current == null) {
            o_2.t("swipeHelper");
        } else {
            deleteHelper = current;
        }

        InterceptableTouchRV rv = getBinding().rv;
        o_2.e(rv, "rv");
        // The row is found by adapter position in a copy of the models. A position that yields no
        // ReportFolderItem, a null folderId, or a missing sid deletes nothing.
        deleteHelper.attach(rv, new V7.l_2() {
            public final void onDeleteClicked(View view) {
                o_2.f(view, "it");

                VillageViewModel villageViewModel = getVillageViewModel();
                VillageViewModel.ViewState user = villageViewModel.getState().f();
                if (user != null) {
                    SessionState session = user.getSession();
                    if (session != null) {
                        AuthResponse.WorldSession worldSession = session.getWorldSession();
                        if (worldSession != null) {
                            String sid = worldSession.getSid();
                            if (sid != null) {
                                List list = getFoldersController().getAdapter().g0();
                                o_2.e(list, "getCopyOfModels(...)");
                                Object item = J7.o_2.L(list, getBinding().rv.getChildAdapterPosition(view));

                                Integer folderId;
                                ReportFolderItem it;
                                Object o = item instanceof ReportFolderItem ? item : null;
                                if (o == null) return;
                                it = (ReportFolderItem) o;
                                folderId = it.folderId();
                                if (folderId == null) return;
                                getReportsViewModel().deleteFolder(sid, folderId);
                            }
                        }
                    }
                }
            }

            @Override
            public Object l(Object p1) {
                onDeleteClicked((View) p1);
                return x_2.a;
            }
        });

        // Runs the same callback as system back, so the navigation steps are the same.
        getBinding().btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (backCallback != null) {
                    backCallback.b();
                }
            }
        });
    }

    private final void setEditMode(boolean enabled) {
        editMode = enabled;

        // Reads the field rather than using getBinding(), so a call made without a view only
        // updates the flag and the list data.
        FragmentSelectFolderBinding binding = this.binding;
        TextView modeButton = binding != null ? binding.btnEdit : null;
        if (modeButton != null) {
            modeButton.setText(!enabled
                    ? getTranslationsManager().translate("Edit")
                    :  getTranslationsManager().translate("Done"));
        }

        ReportsViewModel.ReportsViewState state = getReportsViewModel().getState().f();
        if (state != null) {
            // Re-renders from the last state so the mode change shows at once, without waiting for
            // a new emission.
            getFoldersController().setData(state.getFolders().getData(), state.getSelection().getValue(), editMode);
        }

        SwipeHelper helper = swipeHelper;
        if (helper == null) {
            o_2.t("swipeHelper");
            helper = null;
        }
        // The helper is reset on every toggle, whichever direction.
        helper.reset();
    }

    /**
     * The name is sent exactly as typed, including an empty string. Without a sid no request is
     * sent, but the dialog still closes.
     */
    final void newFolder() {
        final EditText editText = new EditText(E2());

        Dialog dialog = new b_2(E2())
                .m(getTranslationsManager().translate("Create folder"))
                .w(getTranslationsManager().translate("Enter new folder name:"))
                .D(editText)
                .A(getTranslationsManager().translate("Create folder"), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        String name = editText.getText().toString();
                        VillageViewModel villageViewModel = getVillageViewModel();
                        VillageViewModel.ViewState user = villageViewModel.getState().f();
                        if (user != null) {
                            SessionState session = user.getSession();
                            if (session != null) {
                                AuthResponse.WorldSession worldSession = session.getWorldSession();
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
                .x(getTranslationsManager().translate("Cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .a();

        Window window = dialog.getWindow();
        if (window != null) {
            // Set before show() so it applies when the dialog first opens.
            window.setSoftInputMode(4);
        }
        dialog.show();
    }

    /**
     * Injected field; must be set before any translation is requested.
     */
    public final TranslationsManager getTranslationsManager() {
        TranslationsManager manager = translationsManager;
        if (manager != null) return manager;
        o_2.t("translationsManager");
        return null;
    }

    /**
     * Injected field; must be set before the reports view model is first created.
     */
    public final androidx.lifecycle.c0_2.c_2 getVmFactory() {
        androidx.lifecycle.c0_2.c_2 vm = vmFactory;
        if (vm != null) return vm;
        o_2.t("vmFactory");
        return null;
    }
}
