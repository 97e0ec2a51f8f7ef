/*
 * Shows one natively rendered village screen inside a dialog. V inflates the layout into
 * screenBinding. i0 then registers back handling, applies extra setup when the arguments carry
 * "tablet", and reads the Parcelable ScreenArgs under "screen". From it, i0 builds the matching
 * VillageHeadquartersFragment or RecruitmentFragment, places it with R.id.container and takes the
 * title from its ScreenHost.getTitle. Back presses and openInWeb go through
 * GameVM.closeNativeScreen, and W reports the ScreenArgs that was shown to
 * GameVM.onNativeScreenClosed; screenBinding lives from V until X clears it.
 */
package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentController;
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentFragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

public final class NativeVillageFragment extends R8DialogFragment {
    /**
     * Enabled from the start by the true passed to its constructor; i0 registers it with the
     * dialog's back dispatcher, and each back press then calls GameVM.closeNativeScreen.
     */
    public final androidx.activity.OnBackPressedCallback backCallback;
    /**
     * Set only in the tablet branch of i0 and reset to null by W, so every use checks it for null
     * first.
     */
    public ImageButton reorderButton;
    /**
     * Built by V and set to null by X; readers call getClass() on it, so any use outside that span
     * throws NullPointerException.
     */
    public VillageNativeBinding screenBinding;
    /**
     * The ScreenArgs now shown: i0 stores the one read from the arguments, and W passes it to
     * GameVM.onNativeScreenClosed and then nulls it.
     */
    public ScreenArgs screenArgs;
    /**
     * Must be non-null by the time i0 takes the tablet branch with a close button, or i0 throws
     * through throwUninitializedPropertyAccessException.
     */
    public TranslationManager translationsManager;
    /**
     * Resolves GameVM lazily from the store and factory that StoreSupplier and FactorySupplier
     * read from l0(); nothing is created until the first getValue.
     */
    public final androidx.lifecycle.ViewModelLazy viewModel;
    public WebController webController;
    public boolean reorderVisible;

    /**
     * Common interface for all natively rendered screens
     */
    public interface ScreenHost {
        String getTitle();
        void onReset();
        /**
         * refreshScreen calls this on the last element of its list when that element is a
         * ScreenHost.
         */
        void onCloseRequested();
    }

    /**
     * i0 branches on the concrete subclass found under "screen"; a subclass without a branch there
     * reaches WhenErrors.noBranchMatched and no screen is added.
     */
    public abstract static class ScreenArgs implements Parcelable {

        public static final class OverviewArgs extends ScreenArgs {
            /**
             * createFromParcel returns this same instance every time, so the type carries no state
             * and identity comparison holds after a parcel round trip.
             */
            public static final OverviewArgs INSTANCE = new OverviewArgs();
            public static final Parcelable.Creator<OverviewArgs> CREATOR = new OverviewArgsCreator();

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                parcel.getClass();
                // A lone int marker; createFromParcel reads exactly one int back, so the parcel
                // position stays aligned for whatever follows.
                parcel.writeInt(1);
            }

            public static final class OverviewArgsCreator implements Parcelable.Creator<OverviewArgs> {
                @Override
                public final OverviewArgs createFromParcel(Parcel parcel) {
                    parcel.getClass();
                    parcel.readInt();
                    return OverviewArgs.INSTANCE;
                }

                @Override
                public final OverviewArgs[] newArray(int i) {
                    return new OverviewArgs[i];
                }
            }
        }

        /**
         * Picks the recruitment screen for one building type and queue action; i0 copies both into
         * the RecruitmentFragment arguments as building_type and recruitment_type.
         */
        public static final class RecruitmentArgs extends ScreenArgs {
            public static final Parcelable.Creator<RecruitmentArgs> CREATOR = new RecruitmentArgsCreator();
            public final RecruitmentRepository.BuildingType buildingType;
            public final RecruitmentController.QueueAction recruitmentType;

            public RecruitmentArgs(RecruitmentRepository.BuildingType buildingType, RecruitmentController.QueueAction type) {
                super();
                // Both arguments are required: getClass() throws NullPointerException on null
                // before any field is set.
                buildingType.getClass();
                type.getClass();
                this.buildingType = buildingType;
                this.recruitmentType = type;
            }

            public RecruitmentArgs(RecruitmentRepository.BuildingType buildingType) {
                // The one-argument form always uses QueueAction.CONSTRUCT.
                this(buildingType, RecruitmentController.QueueAction.CONSTRUCT);
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof RecruitmentArgs)) return false;
                RecruitmentArgs args = (RecruitmentArgs) obj;
                if (buildingType != args.buildingType) return false;
                return recruitmentType == args.recruitmentType;
            }

            @Override
            public final int hashCode() {
                // Combines the same two fields that equals compares, building type hash times 31
                // plus action hash, so equal args hash equally.
                return recruitmentType.hashCode() + (buildingType.hashCode() * 31);
            }

            @Override
            public final String toString() {
                return "Recruitment(buildingType=" + buildingType + ", recruitmentType=" + recruitmentType + ")";
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                parcel.getClass();
                // Writes the enum names with the building type first; createFromParcel reads them
                // in that order, and valueOf throws IllegalArgumentException for a name that
                // matches no constant.
                parcel.writeString(buildingType.name());
                parcel.writeString(recruitmentType.name());
            }

            public static final class RecruitmentArgsCreator implements Parcelable.Creator<RecruitmentArgs> {
                @Override
                public final RecruitmentArgs createFromParcel(Parcel parcel) {
                    parcel.getClass();
                    return new RecruitmentArgs(RecruitmentRepository.BuildingType.valueOf(parcel.readString()), RecruitmentController.QueueAction.valueOf(parcel.readString()));
                }

                @Override
                public final RecruitmentArgs[] newArray(int i) {
                    return new RecruitmentArgs[i];
                }
            }
        }
    }

    public NativeVillageFragment() {
        super();
        kotlin.reflect.KClass v = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GameVM.class);
        StoreSupplier storeSupplier = new StoreSupplier();
        FactorySupplier factorySupplier = new FactorySupplier();
        this.viewModel = new androidx.lifecycle.ViewModelLazy(v, storeSupplier, factorySupplier);
        this.backCallback = new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                GameVM q = (GameVM) NativeVillageFragment.this.viewModel.getValue();
                q.closeNativeScreen();
            }
        };
    }

    /**
     * Makes the reorder button visible and gives it the ic_reorder image and a click listener;
     * each step is skipped when reorderButton is null, as it is outside tablet mode and after W.
     */
    public final void setupReorderButton() {
        View button = this.reorderButton;
        if (button != null) {
            // 0 is View.VISIBLE.
            button.setVisibility(0);
        }
        ImageView imageView = this.reorderButton;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.ic_reorder);
        }
        View clickable = this.reorderButton;
        if (clickable != null) {
            clickable.setOnClickListener(new IndexedClickListener(2, this));
        }
    }

    /**
     * Hides the reorder button, then asks the ScreenHost that lastOrNull picks from the child fragments
     * to close. Does nothing more if that element is not a ScreenHost.
     */
    public final void refreshScreen() {
        Object t;
        ScreenHost screenHost;
        this.reorderVisible = false;
        View l = this.reorderButton;
        if (l != null) {
            // 8 is View.GONE.
            l.setVisibility(8);
        }
        List g = C().c_3.g();
        screenHost = null;
        g.getClass();
        // An empty list gives null, which fails the instanceof test, so no host is asked to close.
        t = kotlin.collections.CollectionsKt.lastOrNull(g);
        if (t instanceof ScreenHost) {
            screenHost = (ScreenHost) t;
        }
        if (screenHost != null) {
            screenHost.onCloseRequested();
        }
    }

    /**
     * Puts the text on the green banner and slides the banner down into place while fading it in;
     * a layout without the banner skips both parts, but screenBinding must be set.
     */
    public final void setBannerText(String str) {
        // A null text throws NullPointerException here, before anything on screen changes.
        str.getClass();
        VillageNativeBinding n21Var = this.screenBinding;
        n21Var.getClass();
        GreenBannerBinding e42Var = n21Var.greenBanner;
        if (e42Var != null) {
            e42Var.bannerText.setText(str);
        }
        VillageNativeBinding n21Var2 = this.screenBinding;
        n21Var2.getClass();
        GreenBannerBinding e42Var2 = n21Var2.greenBanner;
        if (e42Var2 != null) {
            final View view = e42Var2.root;
            view.setVisibility(0);
            // Moves from one banner height above its place down to it: a banner 120 pixels high
            // starts at y -120 and ends at 0, while a banner not yet laid out has height 0 and
            // only fades.
            final Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, -(float) view.getHeight(), 0.0f);
            translateAnimation.setDuration(500L);
            translateAnimation.setFillAfter(false);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            // true shares the set's AccelerateDecelerateInterpolator with both child animations.
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
            view.setAnimation(animationSet);
            translateAnimation.setAnimationListener(new BannerAnimationListener(view));
            view.startAnimation(animationSet);
        }
    }

    /**
     * Injects this fragment through AndroidSupportInjection before super.U(bundle) runs, then
     * passes 1 and R.style.DialogFragment to A0.
     */
    @Override
    public final void U(Bundle bundle) {
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.U(bundle);
        A0(1, R.style.DialogFragment);
    }

    /**
     * Inflates fragment_village_native with E() without attaching it and builds screenBinding.
     * Only the container is required: if it is missing, or the banner layout lacks
     * tvGreenBannerText, Errors.throwNullPointer runs with the missing resource name. Close
     * button, reorder button, banner and title may be absent and are held as null, and the root
     * must be a FrameLayout or the cast fails.
     */
    @Override
    public final View V(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        View inflate = E().inflate(R.layout.fragment_village_native, viewGroup, false);
        Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.btn_close);
        ImageButton imageButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.btn_reorder);
        MaterialCardView materialCardView = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.card);
        View a = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.container);
        if (a != null) {
            View a2 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.layout_merge_green_banner);
            GreenBannerBinding e42Var = null;
            if (a2 != null) {
                LinearLayout linearLayout = (LinearLayout) a2;
                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(a2, R.id.tvGreenBannerText);
                if (textView2 == null) {
                    Errors.throwNullPointer("Missing required view with ID: ".concat(a2.getResources().getResourceName(R.id.tvGreenBannerText)));
                    return null;
                }
                e42Var = new GreenBannerBinding(linearLayout, textView2);
            }
            LinearLayout hudLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.llHud);
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tv_title);
            this.screenBinding = new VillageNativeBinding((FrameLayout) inflate, button, imageButton, a, e42Var, textView);
            inflate.getClass();
            return inflate;
        }
        Errors.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.container)));
        return null;
    }

    /**
     * Sets K to true, shows and then drops the reorder button, and takes screenArgs out of the
     * field; GameVM.onNativeScreenClosed gets that value only while B() returns an activity that
     * is neither destroyed nor finishing.
     */
    @Override
    public final void W() {
        this.K = true;
        View l = this.reorderButton;
        if (l != null) {
            l.setVisibility(0);
        }
        this.reorderButton = null;
        // Reading and clearing before the notice means a second call passes null rather than the
        // same args again.
        ScreenArgs closed = this.screenArgs;
        this.screenArgs = null;
        Activity B = B();
        if (B != null && !B.isDestroyed()) {
            Activity B2 = B();
            if (B2 != null && !B2.isFinishing()) {
                ((GameVM) this.viewModel.getValue()).onNativeScreenClosed(closed);
            }
        }
    }

    /**
     * Runs the superclass X first, then drops screenBinding and gives the view in M, if any, to
     * ViewReleaser.release.
     */
    @Override
    public final void X() {
        super.X();
        this.screenBinding = null;
        View view = this.M;
        if (view != null) {
            ViewReleaser.release(view);
        }
    }

    /**
     * Asks GameVM to close the native screen first, and only then hands the string to
     * webController.open; a null string throws before anything closes.
     */
    public final void openInWeb(String str) {
        str.getClass();
        ((GameVM) this.viewModel.getValue()).closeNativeScreen();
        WebController controller = this.webController;
        // webController must be set before this is called; otherwise Intrinsics.throwUninitializedPropertyAccessException runs and a
        // NullPointerException is thrown.
        if (controller == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("webController");
            throw null;
        }
        controller.open(str);
    }

    /**
     * Registers the back callback and applies the tablet setup. It then creates the screen
     * fragment for the "screen" argument and hands it, with R.id.container and the tag
     * "native_screen", to an R8FragmentTransaction built on C(). Last, it sets the title and hides
     * the reorder button.
     */
    @Override
    public final void i0(View view, Bundle bundle) {
        ScreenHost screenHost;
        androidx.fragment.app.Fragment fragment;
        view.getClass();
        Dialog dialog = this.p0;
        BackDispatcherDialog backDispatcherDialog = null;
        if (dialog instanceof BackDispatcherDialog) {
            backDispatcherDialog = (BackDispatcherDialog) dialog;
        }
        if (backDispatcherDialog != null) {
            androidx.activity.OnBackPressedDispatcher dispatcher = backDispatcherDialog.onBackPressedDispatcher;
            if (dispatcher != null) {
                // Ties the back callback to the J() lifecycle through the dialog's dispatcher.
                // Skipped when the dialog is not a BackDispatcherDialog or has no dispatcher.
                dispatcher.addCallback(J(), this.backCallback);
            }
        }
        Bundle bundle2 = this.m;
        // A missing "tablet" key reads as false, so none of the resize, reorder-button or
        // close-button setup happens.
        if (bundle2 != null && bundle2.getBoolean("tablet")) {
            // OneShotPreDrawListener runs DialogResizeTask a single time, just before the view is
            // next drawn, and then removes itself.
            androidx.core.view.OneShotPreDrawListener.add(view, new DialogResizeTask(view, this));
            VillageNativeBinding n21Var = this.screenBinding;
            n21Var.getClass();
            // Only this branch sets reorderButton; elsewhere it stays null and setupReorderButton
            // does nothing.
            this.reorderButton = n21Var.btnReorder;
            VillageNativeBinding n21Var2 = this.screenBinding;
            n21Var2.getClass();
            Button button = n21Var2.btnClose;
            if (button != null) {
                TranslationManager translationManager = this.translationsManager;
                if (translationManager == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                    throw null;
                }
                // The label is the translation of the key "Close"; a layout without btn_close
                // skips both this and the click listener.
                button.setText(translationManager.translate("Close"));
                button.setOnClickListener(new IndexedActionListener(4, this));
            }
        }
        Bundle bundle3 = this.m;
        if (bundle3 != null) {
            // A missing "screen" key gives null, which leaves screenArgs unset and adds no screen
            // fragment; the reorder button is still hidden below.
            ScreenArgs screenArgs = (ScreenArgs) bundle3.getParcelable("screen");
            if (screenArgs != null) {
                this.screenArgs = screenArgs;
                // The overview screen is a VillageHeadquartersFragment given no arguments of its
                // own.
                if (screenArgs instanceof ScreenArgs.OverviewArgs) {
                    VillageHeadquartersFragment villageHeadquartersFragment = new VillageHeadquartersFragment();
                    fragment = villageHeadquartersFragment;
                    screenHost = villageHeadquartersFragment;
                } else if (screenArgs instanceof ScreenArgs.RecruitmentArgs) {
                    RecruitmentFragment recruitmentFragment = new RecruitmentFragment();
                    kotlin.Pair[] pairArr = new kotlin.Pair[2];
                    ScreenArgs.RecruitmentArgs recruitmentArgs = (ScreenArgs.RecruitmentArgs) screenArgs;
                    pairArr[0] = new kotlin.Pair<>("building_type", recruitmentArgs.buildingType);
                    pairArr[1] = new kotlin.Pair<>("recruitment_type", recruitmentArgs.recruitmentType);
                    recruitmentFragment.setArguments(androidx.core.os.BundleKt.bundleOf(pairArr));
                    fragment = recruitmentFragment;
                    screenHost = recruitmentFragment;
                } else {
                    // The return skips the transaction, the title and the hiding of the reorder
                    // button below.
                    WhenErrors.noBranchMatched();
                    return;
                }
                R8FragmentManager C = C();
                C.getClass();
                R8FragmentTransaction transaction = new R8FragmentTransaction(C);
                transaction.c(R.id.container, fragment, "native_screen", 1);
                transaction.h();
                VillageNativeBinding n21Var3 = this.screenBinding;
                n21Var3.getClass();
                TextView textView = n21Var3.tvTitle;
                if (textView != null) {
                    // getTitle is called only when the layout has tv_title.
                    textView.setText(screenHost.getTitle());
                }
            }
        }
        // Runs on every path that gets this far, so the reorder button starts hidden until
        // setupReorderButton shows it.
        View l2 = this.reorderButton;
        if (l2 != null) {
            l2.setVisibility(8);
        }
    }

    /**
     * Takes the dialog from the superclass y0 and gives its window a ColorDrawable of color 0,
     * which is fully transparent, so the window paints no background of its own behind the layout.
     */
    @Override
    public final Dialog y0(Bundle bundle) {
        Dialog onCreateDialog = super.y0(bundle);
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return onCreateDialog;
    }

    /**
     * Supplies the store for {@link #viewModel}.
     */
    public final class StoreSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public StoreSupplier() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // getClass() makes a null store fail here rather than later inside ViewModelLazy.
            androidx.lifecycle.ViewModelStore store = NativeVillageFragment.this.l0().getViewModelStore();
            store.getClass();
            return store;
        }
    }

    /**
     * Supplies the factory for {@link #viewModel}.
     */
    public final class FactorySupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public FactorySupplier() {
            super(0);
        }

        @Override
        public final Object invoke() {
            androidx.lifecycle.ViewModelProvider.Factory factory = NativeVillageFragment.this.l0().getDefaultViewModelProviderFactory();
            factory.getClass();
            return factory;
        }
    }
}
