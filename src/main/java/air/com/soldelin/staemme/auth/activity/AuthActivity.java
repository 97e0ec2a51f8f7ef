/*
 * Hosts the sign-in screens. Its fields are injected from the application's activity injector
 * before the base onCreate runs, and the injected fragment injector is handed to fragments through
 * androidInjector. The chosen language survives recreation: the translation manager's locale is
 * saved, then reloaded before the rest of the state is restored. On destroy it clears the image
 * pipeline's memory caches, then detaches and resets the captcha. Reading any injected field
 * before injection throws an uninitialized property error.
 */
package air.com.soldelin.staemme.auth.activity;

import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.R;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.common.internal.Preconditions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.hcaptcha.sdk.HCaptcha;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TranslationManager;

public final class AuthActivity extends AppCompatActivity implements HasAndroidInjector {
    /**
     * Set by injection in onCreate; androidInjector throws if it is asked for before then.
     */
    public DispatchingAndroidInjector<Object> fragmentInjector;
    public HCaptcha hCaptcha;
    public TranslationManager translationsManager;

    @Override
    public final AndroidInjector<Object> androidInjector() {
        DispatchingAndroidInjector<Object> dispatchingAndroidInjector = this.fragmentInjector;
        if (dispatchingAndroidInjector != null) {
            return dispatchingAndroidInjector;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fragmentInjector");
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so the fields are already set when restored
        // fragments are created and ask for injection.
        DispatchingAndroidInjector<Activity> activityInjector = GameApp.Companion.getInstance().getActivityAndroidInjector();
        if (activityInjector != null) {
            activityInjector.inject(this);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_auth);
            // The extra only needs to be present; its value is never read. Its presence shows a
            // toast with the translated expiry message.
            if (getIntent().hasExtra("invalidsession")) {
                TranslationManager translationManager = this.translationsManager;
                if (translationManager != null) {
                    Toast.makeText(this, translationManager.translate("Your session has expired. Please login again."), 0).show();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activityAndroidInjector");
            throw null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ImagePipelineFactory pipelineFactory = ImagePipelineFactory.getInstance();
        Preconditions.checkNotNull(pipelineFactory, "ImagePipelineFactory was not initialized!");
        ImagePipeline pipeline = pipelineFactory.getImagePipeline();
        // Drops images held in memory by the image pipeline when this screen goes away.
        pipeline.clearMemoryCaches();
        // Listeners are removed first and then the captcha is reset, so it keeps no callback into
        // this finished activity.
        HCaptcha captcha = this.hCaptcha;
        if (captcha != null) {
            captcha.removeAllListeners();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("hCaptcha");
            throw null;
        }
        HCaptcha hCaptcha2 = this.hCaptcha;
        if (hCaptcha2 != null) {
            hCaptcha2.reset();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("hCaptcha");
            throw null;
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        TranslationManager translationManager = this.translationsManager;
        if (translationManager != null) {
            // Falls back to en_EN when the bundle has no saved language. The locale is loaded
            // before super restores views and fragments.
            String string = savedInstanceState.getString("language", "en_EN");
            translationManager.loadLocale(string);
            super.onRestoreInstanceState(savedInstanceState);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
        throw null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TranslationManager translationManager = this.translationsManager;
        if (translationManager != null) {
            // Saved after super, under the key that onRestoreInstanceState reads back.
            outState.putString("language", translationManager.locale);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
            throw null;
        }
    }
}
