/*
 * A Kotlin Function0 that, when invoked, builds an AboutController from the fragment's translation
 * manager and a callback that navigates to the web page screen. The fragment's translationsManager
 * must be set before invoke.
 */
package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.account.AboutController;
import air.com.soldelin.staemme.game.account.AboutFragment;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the about list's controller (kind 0); a legal page or the licences open in the web page
 * screen with their title.
 */
public final class AboutControllerFactory extends Lambda implements Function0 {
    public final int kind;
    public final AboutFragment fragment;

    public AboutControllerFactory(int kind, AboutFragment fragment) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        TranslationManager translationsManager = this.fragment.translationsManager;
        // Intrinsics.throwUninitializedPropertyAccessException always throws, so the throw null
        // after it is never reached.
        if (translationsManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
            throw null;
        }
        return new AboutController(translationsManager, (title, url) -> {
            // Puts the title and url into a fresh Bundle under the keys "title" and "url" and
            // navigates through the fragment's NavController; it returns Unit, as Kotlin function
            // types need.
            Bundle arguments = new Bundle();
            arguments.putString("title", title);
            arguments.putString("url", url);
            NavHostFragment.findNavController(this.fragment).navigate(R.id.action_aboutFragment_to_aboutWebFragment, arguments);
            return Unit.INSTANCE;
        });
    }
}
