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

import androidx.appcompat.app.AlertController;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

import unnamed.AdapterFactory;
import unnamed.CampaignBinding;
import unnamed.CampaignClickListener;
import unnamed.CampaignImageLoader;
import unnamed.CampaignLayoutListener;
import unnamed.CancelCampaignCoroutine;
import unnamed.CrashReportEnqueueCallback;
import unnamed.FragmentClickListener;
import unnamed.HideClickListener;
import unnamed.NegativeClickListener;
import unnamed.RolloutsSubscriberRegistrar;
import unnamed.ThrowingHelpers;
import unnamed.TranslationManager;
import unnamed.ValidationUtils;
import unnamed.ao3;
import unnamed.bo3;
import unnamed.cr2;
import unnamed.do3;
import unnamed.f31;
import unnamed.i11;
import unnamed.ir2;
import unnamed.j11;
import unnamed.j12;
import unnamed.k21;
import unnamed.nj1;
import unnamed.rr;
import unnamed.s8;
import unnamed.tp1;
import unnamed.u01;
import unnamed.wa;
import unnamed.wr0;
import unnamed.xl;
import unnamed.yn3;
import unnamed.z53;

/**
 * Dialog that shows a campaign banner taken from the "campaign" argument. Without that argument it
 * goes straight to w0.
 */
public final class CampaignDialogFragment extends wa {
    public final ao3 viewModel = new ao3(ir2.a(CrmViewModel.class), new ViewModelStoreProvider(), new DefaultFactoryProvider());
    public CampaignBinding binding;
    public TranslationManager translationsManager;
    /**
     * Starts as 1 and is replaced in i0 with the resource configuration's orientation.
     * onConfigurationChanged compares against this value.
     */
    public int orientation = 1;
    /**
     * w0 launches the campaign cancel through the view model only when this is true.
     */
    public boolean hasCampaign;

    public static final class Campaign implements Parcelable {
        public final String id;
        public final String image;
        public final int width;
        public final int height;

        public static final Parcelable.Creator<Campaign> CREATOR = new CampaignCreator();

        /**
         * The parameter order (width, height, id, image) differs from the field and parcel order,
         * so check call sites when changing it. id and image must be non-null.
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
            return CrashReportEnqueueCallback.startBuilder("Campaign(id=", id, ", image=", image, ", width=").append(width)
                    .append(", height=").append(height).append(")").toString();
        }

        public int hashCode() {
            return Integer.hashCode(height) +
                    RolloutsSubscriberRegistrar.combineHash(width, ThrowingHelpers.hashCombine(image, id.hashCode() * 31, 31), 31);
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Campaign)) return false;
            Campaign that = (Campaign) other;
            boolean sameId = nj1.a(id, that.id);
            if (!sameId) return false;

            boolean sameImage = nj1.a(image, that.image);
            if (!sameImage) return false;

            if (width != that.width) return false;
            return height == that.height;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.getClass();
            // The write order id, image, width, height must match the read order in
            // CampaignCreator.createFromParcel.
            dest.writeString(id);
            dest.writeString(image);
            dest.writeInt(width);
            dest.writeInt(height);
        }

        public static final class CampaignCreator implements Parcelable.Creator {
            public Object createFromParcel(Parcel parcel) {
                parcel.getClass();
                // Reads must follow the write order exactly. A null string read here makes the
                // Campaign constructor throw.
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

    private final class ViewModelStoreProvider extends tp1 implements f31 {
        public ViewModelStoreProvider() {
            super(0);
        }

        public Object b() {
            do3 store = CampaignDialogFragment.this.l0().o();
            store.getClass();
            return store;
        }
    }

    private final class DefaultFactoryProvider extends tp1 implements f31 {
        public DefaultFactoryProvider() {
            super(0);
        }

        public Object b() {
            bo3.b defaultFactory = CampaignDialogFragment.this.l0().A();
            defaultFactory.getClass();
            return defaultFactory;
        }
    }

    /**
     * Needs a live binding. The new size is applied and a layout is requested before the image
     * load is launched, so loading starts after the bounds change.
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

        rr.d(
                z53.e(fragment.J()),
                null,
                new CampaignImageLoader(fragment, imageUrl, campaignId, null),
                3
        );
    }

    /**
     * translationsManager must be assigned before this runs, since every read throws when it is
     * null. Only the "Hide" button gets HideClickListener.
     */
    public final void showHideDialog() {
        j12 builder = new j12(n0());
        TranslationManager translationManager = this.translationsManager;
        if (translationManager == null) {
            nj1.e("translationsManager");
            throw null;
        }
        String title = translationManager.translate("Close message");
        AlertController.b alert = builder.a;
        alert.d = title;

        TranslationManager translationManager2 = this.translationsManager;
        if (translationManager2 == null) {
            nj1.e("translationsManager");
            throw null;
        }
        alert.f = translationManager2.translate("Are you sure you wish to hide this message?");

        TranslationManager translationManager3 = this.translationsManager;
        if (translationManager3 == null) {
            nj1.e("translationsManager");
            throw null;
        }
        String cancel = translationManager3.translate("Cancel");
        NegativeClickListener listener = new NegativeClickListener();
        alert.k = cancel;
        alert.l = listener;

        TranslationManager translationManager4 = this.translationsManager;
        if (translationManager4 == null) {
            nj1.e("translationsManager");
            throw null;
        }
        builder.c(translationManager4.translate("Hide"), new HideClickListener(this, 0));
        builder.b();
    }

    public final void U(android.os.Bundle savedInstanceState) {
        s8.h(this);
        A0(1, air.com.soldelin.staemme.R.style.DialogFragment);
        super.U(savedInstanceState);
    }

    public android.view.View V(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        inflater.getClass();
        android.view.View inflate = inflater.inflate(air.com.soldelin.staemme.R.layout.layout_crm_campaign, container, false);
        int id = air.com.soldelin.staemme.R.id.btn_close;
        // id always holds the last view looked up, so the error below names the first missing
        // view.
        View findViewById = wr0.a(inflate, id);
        if (findViewById != null) {
            id = air.com.soldelin.staemme.R.id.iv;
            View findViewById2 = wr0.a(inflate, id);
            if (findViewById2 != null) {
                id = air.com.soldelin.staemme.R.id.progress;
                View findViewById3 = wr0.a(inflate, id);
                if (findViewById3 != null) {
                    RelativeLayout root = (RelativeLayout) inflate;
                    this.binding = new CampaignBinding(root, (MaterialButton)findViewById, (SimpleDraweeView)findViewById2, (ProgressBar)findViewById3, 1);
                    root.getClass();
                    return root;
                }
            }
        }
        // Reached only when one of the three views is absent from the inflated layout.
        String concat = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(id));
        CrashReportEnqueueCallback.throwNullPointer(concat);
        return null;
    }

    public final void X() {
        super.X();
        // The binding is dropped with the view, so every later use has to check it for null.
        this.binding = null;
    }

    public final void i0(android.view.View view, android.os.Bundle savedInstanceState) {
        view.getClass();
        p0().requestLayout();
        p0().setOnClickListener(new FragmentClickListener(0, this));

        Bundle arguments = this.m;
        Parcelable campaignParsed = null;
        if (arguments != null) {
            campaignParsed = arguments.getParcelable("campaign");
        }

        if (campaignParsed != null) {
            Campaign campaign = (Campaign) campaignParsed;
            cr2 widthRef = new cr2();
            // The banner is sized at twice the campaign's stated width and height before fitting.
            // Both values sit in holders so the layout listener can read them later.
            widthRef.g = campaign.width * 2;
            cr2 heightRef = new cr2();
            heightRef.g = campaign.height * 2;
            // Fit the banner into the view minus a 32dp margin, keeping its aspect ratio;
            // if the view is not laid out yet, this is done once layout happens.
            View fragmentView = this.M;
            if (fragmentView != null) {
                if (fragmentView.isLaidOut() && !fragmentView.isLayoutRequested()) {
                    int widthAvailable = fragmentView.getWidth();
                    Context context = fragmentView.getContext();
                    context.getClass();
                    widthAvailable -= AdapterFactory.dpToPx(context, 32);
                    int heightAvailable = fragmentView.getHeight();
                    Context context2 = fragmentView.getContext();
                    context2.getClass();
                    heightAvailable -= AdapterFactory.dpToPx(context2, 32);
                    int widthFinal = widthRef.g;
                    int heightFinal = heightRef.g;

                    // Example: 300x600 available and a 400x300 banner. The width overflows, so the
                    // ratio is 0.75 and the result is 300x225. Height is checked only when the
                    // width already fits.
                    if (widthAvailable < widthFinal) {
                        float availablePercent = (float)widthAvailable / widthFinal;
                        heightFinal = (int)(availablePercent * heightFinal);
                        widthFinal = widthAvailable;
                    } else if (heightAvailable < heightFinal) {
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
                    // Fitting is deferred to the listener, which receives the same holders and
                    // campaign.
                    fragmentView.addOnLayoutChangeListener(new CampaignLayoutListener(widthRef, heightRef, this, campaign));
                }
            }
        } else {
            // With no campaign argument no banner is set up, and w0 runs at once.
            this.w0();
        }

        // Recorded after setup so a later configuration change can be compared with the
        // orientation this view was built for.
        this.orientation = H().getConfiguration().orientation;
    }

    public void onConfigurationChanged(Configuration	newConfig) {
        newConfig.getClass();
        K = true;

        // Acts only on a real orientation change. The fragment queues two operations on itself in
        // one transaction and commits it. If it belongs to a different manager, an illegal-state
        // report is made instead.
        if (this.orientation != newConfig.orientation) {
            u01 activity = B();
            if (activity != null) {
                j11 fms = activity.C();
                if (fms != null) {
                    xl transaction = new xl(fms);
                    i11 currentManager = this.y;
                    if (currentManager != null && currentManager != transaction.q) {
                        ValidationUtils.reportIllegalState(this, "Cannot detach Fragment attached to a different FragmentManager. Fragment ");
                    } else {
                        transaction.b(new k21.a(6, this));
                        transaction.b(new k21.a(7, this));
                        transaction.g(false);
                    }
                }
            }
        }
    }

    /**
     * The cancel is launched only when the arguments hold a campaign with an id, B() is non-null
     * and hasCampaign is true. The dismissal below does not depend on the cancel branch.
     */
    public void w0() {
        Bundle arguments = this.m;
        if (arguments != null) {
            Campaign campaignParsed = (Campaign) arguments.getParcelable("campaign");
            if (campaignParsed != null) {
                String campaignId = campaignParsed.id;
                if (campaignId != null) {
                    if ((B() != null) && hasCampaign) {
                        CrmViewModel crmViewModel = (CrmViewModel)this.viewModel.getValue();
                        rr.d(yn3.a(crmViewModel), null,
                                new CancelCampaignCoroutine(crmViewModel, campaignId, null),
                                3
                        );
                    }
                }
            }
        }

        if (this.M()) {
            i11 fm = this.y;
            if (fm == null ? true : !fm.M()) {
                x0(false, false);
            }
        }
    }
}
