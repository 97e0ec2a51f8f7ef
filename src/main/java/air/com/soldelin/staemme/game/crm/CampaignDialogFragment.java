/*
 * Shows a CRM campaign banner in a dialog. onCreateView inflates the layout into a
 * CampaignBinding, and onViewCreated reads the Parcelable Campaign from the "campaign" argument,
 * scales its doubled size to fit the view and hands it to updateBannerSize, which resizes the
 * image and launches CampaignImageLoader in the view lifecycle scope. The binding exists only
 * between onCreateView and onDestroyView. The CrmViewModel comes from the hosting activity's
 * ViewModelStore, and dismiss asks it to cancel the campaign when hasCampaign is set before
 * closing the dialog. An orientation change detaches and reattaches the fragment so the banner is
 * sized again.
 */
package air.com.soldelin.staemme.game.crm;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

import dagger.android.support.AndroidSupportInjection;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.AdapterFactory;
import unnamed.CampaignBinding;
import unnamed.CampaignClickListener;
import unnamed.CampaignImageLoader;
import unnamed.CampaignLayoutListener;
import unnamed.CancelCampaignCoroutineKt;
import unnamed.FragmentClickListener;
import unnamed.HideClickListener;
import unnamed.NegativeClickListener;
import unnamed.RolloutsSubscriberRegistrar;
import unnamed.ThrowingHelpers;
import unnamed.TranslationManager;

public final class CampaignDialogFragment extends AppCompatDialogFragment {
    /**
     * Resolved on first getValue from the hosting activity's ViewModelStore and default factory,
     * so the CrmViewModel outlives this dialog and is shared with anything else requesting it from
     * that activity; the fragment must be attached at that moment.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CrmViewModel.class), new ViewModelStoreProvider(), new DefaultFactoryProvider());
    public CampaignBinding binding;
    public TranslationManager translationsManager;
    /**
     * Replaced at the end of onViewCreated with the current configuration orientation, which
     * onConfigurationChanged then compares against.
     */
    public int orientation = 1;
    /**
     * dismiss launches the campaign cancel request only while this is true.
     */
    public boolean hasCampaign;

    /**
     * Banner data passed in the "campaign" argument; writeToParcel and CampaignCreator must keep
     * the same field order: id, image, width, height.
     */
    public static final class Campaign implements Parcelable {
        public final String id;
        public final String image;
        public final int width;
        public final int height;

        public static final Parcelable.Creator<Campaign> CREATOR = new CampaignCreator();

        /**
         * Parameters come as width, height, id, image, which differs from the field order; id and
         * image must be non-null.
         */
        public Campaign(int width, int height, String id, String image) {
            id.getClass();
            image.getClass();
            this.id = id;
            this.image = image;
            this.width = width;
            this.height = height;
        }

        public String toString() {
            return new StringBuilder("Campaign(id=").append(id).append(", image=").append(image).append(", width=").append(width)
                    .append(", height=").append(height).append(")").toString();
        }

        public int hashCode() {
            // id, image and width are folded through the helper combiners and height's hash is
            // added, covering the same four fields that equals compares.
            return Integer.hashCode(height) +
                    RolloutsSubscriberRegistrar.combineHash(width, ThrowingHelpers.hashCombine(image, id.hashCode() * 31, 31), 31);
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Campaign)) return false;
            Campaign that = (Campaign) other;
            boolean sameId = Intrinsics.areEqual(id, that.id);
            if (!sameId) return false;

            boolean sameImage = Intrinsics.areEqual(image, that.image);
            if (!sameImage) return false;

            if (width != that.width) return false;
            return height == that.height;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Parcel values are read back by position, so any change of order here must be matched in
         * createFromParcel.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.getClass();
            dest.writeString(id);
            dest.writeString(image);
            dest.writeInt(width);
            dest.writeInt(height);
        }

        public static final class CampaignCreator implements Parcelable.Creator {
            public Object createFromParcel(Parcel parcel) {
                parcel.getClass();
                // A null string read from the parcel makes the Campaign constructor throw.
                String id = parcel.readString();
                String image = parcel.readString();
                int width = parcel.readInt();
                int height = parcel.readInt();
                return new Campaign(width, height, id, image);
            }

            public Object[] newArray(int size) {
                return new Campaign[size];
            }
        }
    }

    private final class ViewModelStoreProvider extends Lambda implements Function0 {
        public ViewModelStoreProvider() {
            super(0);
        }

        public Object invoke() {
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // the view model has to be read first while attached.
            ViewModelStore store = CampaignDialogFragment.this.requireActivity().getViewModelStore();
            store.getClass();
            return store;
        }
    }

    private final class DefaultFactoryProvider extends Lambda implements Function0 {
        public DefaultFactoryProvider() {
            super(0);
        }

        public Object invoke() {
            ViewModelProvider.Factory defaultFactory = CampaignDialogFragment.this.requireActivity().getDefaultViewModelProviderFactory();
            defaultFactory.getClass();
            return defaultFactory;
        }
    }

    /**
     * Sets the image view's size in pixels and requests a new layout, then starts
     * CampaignImageLoader in the view lifecycle scope so the load is cancelled when the view is
     * destroyed. A live binding is required, since null layout params fail the getClass check, and
     * the cast expects the image to sit in a RelativeLayout.
     */
    public static final void updateBannerSize(CampaignDialogFragment fragment, int width, int height, String imageUrl, String campaignId) {
        CampaignBinding currentBinding = fragment.binding;
        ViewGroup.LayoutParams layoutParams = currentBinding != null ? ((SimpleDraweeView)currentBinding.image).getLayoutParams() : null;
        layoutParams.getClass();
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;

        layoutParams2.width = width;
        layoutParams2.height = height;

        CampaignBinding binding = fragment.binding;
        if (binding != null) {
            ((SimpleDraweeView)binding.image).requestLayout();
        }

        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new CampaignImageLoader(fragment, imageUrl, campaignId)
        );
    }

    /**
     * Asks for confirmation before hiding the campaign. Each translation read checks that
     * translationsManager was set and otherwise throws UninitializedPropertyAccessException, and
     * the Hide button is wired to HideClickListener with this fragment.
     */
    public final void showHideDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        TranslationManager translationManager = this.translationsManager;
        if (translationManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
            throw null;
        }
        String title = translationManager.translate("Close message");
        builder.setTitle(title);

        TranslationManager translationManager2 = this.translationsManager;
        if (translationManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
            throw null;
        }
        builder.setMessage(translationManager2.translate("Are you sure you wish to hide this message?"));

        TranslationManager translationManager3 = this.translationsManager;
        if (translationManager3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
            throw null;
        }
        String cancel = translationManager3.translate("Cancel");
        NegativeClickListener listener = new NegativeClickListener();
        builder.setNegativeButton(cancel, listener);

        TranslationManager translationManager4 = this.translationsManager;
        if (translationManager4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
            throw null;
        }
        builder.setPositiveButton(translationManager4.translate("Hide"), new HideClickListener(this, 0));
        builder.show();
    }

    public final void onCreate(android.os.Bundle savedInstanceState) {
        // Injection runs before super.onCreate so injected fields are set before the rest of
        // creation; setStyle has to be called before the dialog is built, which happens after
        // onCreate.
        AndroidSupportInjection.inject(this);
        setStyle(1, air.com.soldelin.staemme.R.style.DialogFragment);
        super.onCreate(savedInstanceState);
    }

    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        inflater.getClass();
        // The view is not attached to container here; the fragment manager adds the returned root
        // itself.
        android.view.View inflate = inflater.inflate(air.com.soldelin.staemme.R.layout.layout_crm_campaign, container, false);
        // id always holds the view currently being looked up, so if one is missing the error names
        // the first absent child of btn_close, iv and progress.
        int id = air.com.soldelin.staemme.R.id.btn_close;
        View findViewById = ViewBindings.findChildViewById(inflate, id);
        if (findViewById != null) {
            id = air.com.soldelin.staemme.R.id.iv;
            View findViewById2 = ViewBindings.findChildViewById(inflate, id);
            if (findViewById2 != null) {
                id = air.com.soldelin.staemme.R.id.progress;
                View findViewById3 = ViewBindings.findChildViewById(inflate, id);
                if (findViewById3 != null) {
                    RelativeLayout root = (RelativeLayout) inflate;
                    this.binding = new CampaignBinding(root, (MaterialButton)findViewById, (SimpleDraweeView)findViewById2, (ProgressBar)findViewById3, 1);
                    root.getClass();
                    return root;
                }
            }
        }
        // Thrown when the layout lacks a required child, naming it by its resource name.
        String concat = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(id));
        throw new NullPointerException(concat);
    }

    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view hierarchy be released, so any code that
        // runs after this must expect null.
        this.binding = null;
    }

    public final void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        view.getClass();
        requireView().requestLayout();
        // Clicks on the root, outside the banner and button, go to FragmentClickListener.
        requireView().setOnClickListener(new FragmentClickListener(0, this));

        Bundle arguments = getArguments();
        Parcelable campaignParsed = null;
        if (arguments != null) {
            // A missing argument bundle, a missing key or a null value all lead to the dismiss
            // branch below.
            campaignParsed = arguments.getParcelable("campaign");
        }

        if (campaignParsed != null) {
            Campaign campaign = (Campaign) campaignParsed;
            Ref.IntRef widthRef = new Ref.IntRef();
            // Sizing starts from twice the campaign's stored size; the Ref.IntRef boxes let
            // CampaignLayoutListener receive the same values if sizing is deferred.
            widthRef.element = campaign.width * 2;
            Ref.IntRef heightRef = new Ref.IntRef();
            heightRef.element = campaign.height * 2;
            // Fit the banner into the view minus a 32dp margin, keeping its aspect ratio;
            // if the view is not laid out yet, this is done once layout happens.
            View fragmentView = getView();
            if (fragmentView != null) {
                // Only a finished layout gives real getWidth and getHeight values; before that
                // they may be zero or stale.
                if (fragmentView.isLaidOut() && !fragmentView.isLayoutRequested()) {
                    int widthAvailable = fragmentView.getWidth();
                    Context context = fragmentView.getContext();
                    context.getClass();
                    widthAvailable -= AdapterFactory.dpToPx(context, 32);
                    int heightAvailable = fragmentView.getHeight();
                    Context context2 = fragmentView.getContext();
                    context2.getClass();
                    heightAvailable -= AdapterFactory.dpToPx(context2, 32);
                    int widthFinal = widthRef.element;
                    int heightFinal = heightRef.element;

                    // Example: 300x600 available and a 400x300 banner. The width overflows, so the
                    // ratio is 0.75 and the result is 300x225. The height is then checked as
                    // well.
                    if (widthAvailable < widthFinal) {
                        float availablePercent = (float)widthAvailable / widthFinal;
                        heightFinal = (int)(availablePercent * heightFinal);
                        widthFinal = widthAvailable;
                    }
                    // This check uses the size already reduced by the width step, so the result
                    // fits both limits. Example: 300x100 available and a 400x300 banner; the width
                    // step gives 300x225, then 100/225 gives 133x100, with fractions truncated by
                    // the int casts.
                    if (heightAvailable < heightFinal) {
                        float availablePercent = (float)heightAvailable / heightFinal;
                        widthFinal = (int)(availablePercent * widthFinal);
                        heightFinal = heightAvailable;
                    }

                    updateBannerSize(this, widthFinal, heightFinal, campaign.image, campaign.id);

                    CampaignBinding binding = this.binding;
                    if (binding != null) {
                        ((MaterialButton)binding.closeButton).setOnClickListener(new CampaignClickListener(this));
                    }
                } else {
                    // Not laid out yet, so the boxed sizes go to the layout listener to finish
                    // sizing later.
                    fragmentView.addOnLayoutChangeListener(new CampaignLayoutListener(widthRef, heightRef, this, campaign));
                }
            }
        } else {
            // Without a campaign there is nothing to show, so the dialog closes at once, and the
            // cancel request inside dismiss is skipped as well.
            this.dismiss();
        }

        // Recorded on every path, including after an immediate dismiss, for the check in
        // onConfigurationChanged.
        this.orientation = getResources().getConfiguration().orientation;
    }

    public void onConfigurationChanged(Configuration	newConfig) {
        newConfig.getClass();
        super.onConfigurationChanged(newConfig);

        // Only a real orientation change rebuilds the view. Detaching and reattaching runs
        // onDestroyView, onCreateView and onViewCreated again, which sizes the banner for the new
        // dimensions.
        if (this.orientation != newConfig.orientation) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                FragmentManager fms = activity.getSupportFragmentManager();
                if (fms != null) {
                    FragmentTransaction transaction = fms.beginTransaction();
                    transaction.detach(this);
                    transaction.attach(this);
                    transaction.commit();
                }
            }
        }
    }

    /**
     * Overrides dismiss so every route that closes the dialog tries to cancel the campaign first;
     * the launch uses the view model's scope, so the request keeps running after the dialog is
     * gone.
     */
    public void dismiss() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            Campaign campaignParsed = (Campaign) arguments.getParcelable("campaign");
            if (campaignParsed != null) {
                String campaignId = campaignParsed.id;
                if (campaignId != null) {
                    if ((getActivity() != null) && hasCampaign) {
                        CrmViewModel crmViewModel = (CrmViewModel)this.viewModel.getValue();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(crmViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, continuation) -> CancelCampaignCoroutineKt.cancelCampaignCoroutine(crmViewModel, campaignId, continuation)
                        );
                    }
                }
            }
        }

        // super.dismiss is skipped when the fragment is not added or its state is already saved,
        // since a fragment transaction after state saving throws IllegalStateException.
        if (this.isAdded()) {
            if (!this.isStateSaved()) {
                super.dismiss();
            }
        }
    }
}
