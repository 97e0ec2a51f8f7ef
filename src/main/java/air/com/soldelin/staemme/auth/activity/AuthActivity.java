package air.com.soldelin.staemme.auth.activity;

import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.R;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import unnamed.TranslationManager;
import unnamed.ab1;
import unnamed.dg1;
import unnamed.jd3;
import unnamed.kl0;
import unnamed.nj1;
import unnamed.qm;
import unnamed.r1;
import unnamed.wt1;
import unnamed.xe1;
import unnamed.zf1;

/**
 * Hosts the auth fragments and supplies their injector. Injected fields are null until onCreate
 * runs.
 */
public final class AuthActivity extends qm implements ab1 {
    public kl0<Object> fragmentInjector;
    public com.hcaptcha.sdk.a hCaptcha;
    public TranslationManager translationsManager;

    @Override
    public final kl0 b() {
        // Never returns null; an uninjected field ends in a throw.
        kl0<Object> dispatchingAndroidInjector = this.fragmentInjector;
        if (dispatchingAndroidInjector != null) {
            return dispatchingAndroidInjector;
        }
        nj1.e("fragmentInjector");
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        kl0<Activity> activityInjector = GameApp.Companion.getInstance().activityAndroidInjector;
        if (activityInjector != null) {
            // Injection runs before super.onCreate, which may recreate fragments that need the
            // injected fields.
            activityInjector.c(this);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_auth);
            // An "invalidsession" extra shows a translated session-expired toast; 0 is
            // Toast.LENGTH_SHORT.
            if (getIntent().hasExtra("invalidsession")) {
                TranslationManager translationManager = this.translationsManager;
                if (translationManager != null) {
                    Toast.makeText(this, translationManager.translate("Your session has expired. Please login again."), 0).show();
                    return;
                } else {
                    nj1.e("translationsManager");
                    throw null;
                }
            }
        } else {
            nj1.e("activityAndroidInjector");
            throw null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Needs the image pipeline factory to be initialized already. The same predicate is
        // applied to two members of the pipeline.
        dg1 pipelineFactory = dg1.p;
        wt1.h(pipelineFactory, "ImagePipelineFactory was not initialized!");
        zf1 pipeline = pipelineFactory.e();
        r1 predicate = new r1();
        pipeline.d.b(predicate);
        pipeline.e.b(predicate);
        // The captcha is released, then its state is reset and set to null, so that state is reset
        // only once.
        jd3 captcha = this.hCaptcha;
        if (captcha != null) {
            captcha.a();
        } else {
            nj1.e("hCaptcha");
            throw null;
        }
        com.hcaptcha.sdk.a hCaptcha2 = this.hCaptcha;
        if (hCaptcha2 != null) {
            xe1 captchaState = hCaptcha2.h;
            if (captchaState != null) {
                captchaState.reset();
                hCaptcha2.h = null;
            }
        } else {
            nj1.e("hCaptcha");
            throw null;
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        TranslationManager translationManager = this.translationsManager;
        if (translationManager != null) {
            // Falls back to "en_EN" when no language was saved, and applies it before the
            // superclass restores views.
            String string = savedInstanceState.getString("language", "en_EN");
            translationManager.setLanguage(string);
            super.onRestoreInstanceState(savedInstanceState);
            return;
        }
        nj1.e("translationsManager");
        throw null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TranslationManager translationManager = this.translationsManager;
        if (translationManager != null) {
            // Same key that onRestoreInstanceState reads back.
            outState.putString("language", translationManager.language);
        } else {
            nj1.e("translationsManager");
            throw null;
        }
    }
}
