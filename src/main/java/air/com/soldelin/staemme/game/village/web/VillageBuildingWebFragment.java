/*
 * Shows a village building page in a web view: it inflates the layout, builds the binding by hand,
 * turns on JavaScript, attaches custom web and chrome clients, and observes two view models scoped
 * to the hosting activity. Views are usable only between onCreateView and onDestroyView, so
 * onStart relies on the binding that onCreateView set. File chooser results come back through
 * onActivityResult and go to the pending filePathCallback. A global layout listener is added when
 * the fragment is shown and removed on hide or resume, with the view's tag holding the listener in
 * between.
 */
package air.com.soldelin.staemme.game.village.web;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.ui.DefaultWebView;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import air.com.soldelin.staemme.databinding.LayoutWebviewBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.AbstractLambda;
import unnamed.BaseFragment2;
import unnamed.ClassUtils;
import unnamed.ErrorHelper;
import unnamed.FragmentInjector;
import unnamed.Function0;
import unnamed.LaunchBlock;
import unnamed.LayoutListener;
import unnamed.LazyViewModel;
import unnamed.LifecycleScopes;
import unnamed.NavigationDispatcher;
import unnamed.ResultDispatcher;
import unnamed.TranslationManager;
import unnamed.VillageWebChromeClient;
import unnamed.VillageWebViewClient;
import unnamed.ViewBinder;
import unnamed.ViewHelper;

public final class VillageBuildingWebFragment extends BaseFragment2 {
    public final LazyViewModel villageViewModel;
    public final LazyViewModel webViewModel;
    public LayoutWebviewBinding binding;

    public air.com.soldelin.staemme.game.GameCallbacks gameState;
    public TranslationManager preferences;
    public ValueCallback<Uri[]> filePathCallback;
    public String cameraImagePath;
    /**
     * Holds the view lifecycle owner whose view already has the observers, so repeated onStart
     * calls on the same view add none; a view recreated after onDestroyView has a new owner and
     * gets them again.
     */
    private Object startedViewOwner;

    public VillageBuildingWebFragment() {
        super();
        // view models are shared with the hosting activity
        final class VillageStoreProducer extends AbstractLambda implements Function0 {
            public VillageStoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return VillageBuildingWebFragment.this.requireActivity().getViewModelStore();
            }
        }
        final class VillageFactoryProducer extends AbstractLambda implements Function0 {
            public VillageFactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return VillageBuildingWebFragment.this.requireActivity().getDefaultViewModelProviderFactory();
            }
        }
        // Resolved on first getValue, through requireActivity, so it needs the fragment attached;
        // fragments of the same activity share the instance.
        this.villageViewModel = new LazyViewModel<air.com.soldelin.staemme.game.village.GameVM>(
            ClassUtils.getKotlinClass(air.com.soldelin.staemme.game.village.GameVM.class),
            new VillageStoreProducer(),
            new VillageFactoryProducer()
        );
        final class WebStoreProducer extends AbstractLambda implements Function0 {
            public WebStoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return VillageBuildingWebFragment.this.requireActivity().getViewModelStore();
            }
        }
        final class WebFactoryProducer extends AbstractLambda implements Function0 {
            public WebFactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return VillageBuildingWebFragment.this.requireActivity().getDefaultViewModelProviderFactory();
            }
        }
        this.webViewModel = new LazyViewModel<VillageWebViewModel>(
            ClassUtils.getKotlinClass(VillageWebViewModel.class),
            new WebStoreProducer(),
            new WebFactoryProducer()
        );
    }

    /**
     * Reads the lazy holder on every call, so the first call creates or fetches the shared
     * instance.
     */
    public final VillageWebViewModel getWebViewModel() {
        return (VillageWebViewModel) webViewModel.getValue();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The binding points into the destroyed view hierarchy, so it is dropped here and rebuilt
        // by the next onCreateView.
        binding = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so injected fields are set before the base class's
        // creation steps.
        FragmentInjector.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceStates) {
        var fragmentView = inflater.inflate(R.layout.layout_webview, container, false);
        var webView = (DefaultWebView) ViewBinder.findChildViewById(fragmentView, R.id.webview);
        if (webView != null) {
            var layout = (FrameLayout) fragmentView;
            var factory = new LayoutWebviewBinding();
            factory.webView = webView;
            binding = factory;
            return layout;
        }
        // Reached only when the inflated layout lacks the web view; the message carries the
        // resource name of the missing ID.
        ErrorHelper.fail("Missing required view with ID: "
                .concat(fragmentView.getResources().getResourceName(R.id.webview)));
        return null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result of the web view's file chooser
        if (requestCode == 5000) {
            // -1 is Activity.RESULT_OK; any other code answers the callback with null.
            if (resultCode == -1) {
                Uri resultUri;
                // A successful result without a data URI answers with null, the same as a cancel.
                if (data == null || (resultUri = data.getData()) == null) {
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                    }
                    return;
                }
                if (filePathCallback != null) {
                    // A single picked file is passed as a one-element array, for example [content
                    // URI].
                    filePathCallback.onReceiveValue(new Uri[]{resultUri});
                }
            } else {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
            }
            // The callback is answered once, then dropped so a later result cannot reach it again.
            this.filePathCallback = null;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A coroutine is started in the view lifecycle's scope on every onStart, before the
        // observer guard below.
        BuildersKt.launch(LifecycleScopes.get(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchBlock(this, null));

        ((DefaultWebView) binding.webView).setWebViewClient(new VillageWebViewClient(this));
        ((DefaultWebView) binding.webView).setWebChromeClient(new VillageWebChromeClient(this));
        ((DefaultWebView) binding.webView).getSettings().setJavaScriptEnabled(true);
        // The observers live as long as the view, so they are added once per view.
        Object viewOwner = getViewLifecycleOwner();
        // A second onStart on the same view, for example after the app returns from the
        // background, stops here.
        if (viewOwner == startedViewOwner) {
            return;
        }
        startedViewOwner = viewOwner;
        getWebViewModel().effects.observe(getViewLifecycleOwner(), new ResultDispatcher(4, this));
        ((air.com.soldelin.staemme.game.village.GameVM) villageViewModel.getValue()).viewMode
                .observe(getViewLifecycleOwner(), new NavigationDispatcher(2, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Any layout listener left from a show is removed when the fragment resumes.
        clearLayoutListener();
    }

    public final void clearLayoutListener() {
        // The tag is checked for the listener type because the tag is also where onHiddenChanged
        // stores it.
        if (getView() != null && requireView().getTag() != null && requireView().getTag() instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            requireView().getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) requireView().getTag());
            requireView().setTag(null);
            // Undoes any height change by restoring MATCH_PARENT and asking for a new layout pass.
            requireView().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            requireView().requestLayout();
        }
    }

    @Override
    public final void onHiddenChanged(final boolean hidden) {
        var fragmentView = getView();

        // Hiding closes the keyboard and removes the listener; showing adds one only if the tag
        // holds none, so repeated shows don't stack listeners.
        if (hidden) {
            if (fragmentView != null) {
                ViewHelper.hideKeyboard(fragmentView);
            }
            clearLayoutListener();
        } else if (fragmentView != null && !(fragmentView.getTag() instanceof ViewTreeObserver.OnGlobalLayoutListener)) {
            // the listener is kept in the view's tag so it can be removed later
            var layoutListener = new LayoutListener(this, fragmentView);
            fragmentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            fragmentView.setTag(layoutListener);
        }
    }
}
