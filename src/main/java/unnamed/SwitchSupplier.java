package unnamed;

import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.auth.fragments.JoinToWorldFragment;
import air.com.soldelin.staemme.game.village.GameNavFragment;

import com.facebook.imagepipeline.producers.LocalExifThumbnailProducer;

/**
 * kind selects what invoke() builds from target. target must have the type that kind expects, or the
 * cast throws ClassCastException.
 */
public final class SwitchSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public SwitchSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                TranslationManager translationManager = ((GameNavFragment) obj).translationsManager;
                if (!(translationManager == null)) {
                    return translationManager.translate("Server time:");
                }
                // translationsManager must be set before this supplier is used.
                Strings.throwNotInitialized("translationsManager");
                throw null;
            case 1:
                JoinToWorldFragment joinToWorldFragment = (JoinToWorldFragment) obj;
                GameApp app = GameApp.instance;
                return new androidx.lifecycle.SavedStateViewModelFactory(GameApp.Companion.getInstance(), joinToWorldFragment, joinToWorldFragment.getArguments());
            // (Kind 2 was a copy of Fresco's internal producer-sequence supplier; no app code makes it.)
            // Every kind other than 0, 1 and 2 lands here.
            // (The other kinds were the map scene's dimmed colour, now the map's own code.)
            default:
                return null;
        }
    }
}
