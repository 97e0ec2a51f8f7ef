/*
 * start sets state to Loading and loads the translations for the manager's locale. On success it
 * sets Ready and then Success. On failure it sets Result.Error and leaves state at Loading. Both
 * are MutableLiveData set with setValue, so start must run on the main thread.
 */
package air.com.soldelin.staemme.splash;

import air.com.soldelin.staemme.GameApp;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.TranslationManager;

/**
 * The launcher's start work: the translations of the current language are loaded, then the step
 * is Ready and the result Success (or Error when the catalog can't be read).
 */
public final class SplashViewModel extends ViewModel {
    public final MutableLiveData<Step> state = new MutableLiveData<>();
    public final MutableLiveData<Result> result = new MutableLiveData<>();

    public final void start() {
        state.setValue(Step.Loading.INSTANCE);
        TranslationManager translations = GameApp.Companion.getInstance().getTranslationsManager();
        // A null locale falls back to "en_EN", so loadLocale always gets a non-null name.
        String locale = translations.locale != null ? translations.locale : "en_EN";
        // The early return skips Ready, so observers of state keep seeing Loading after a failure.
        if (!translations.loadLocale(locale)) {
            result.setValue(new Result.Error("Could not load the translations."));
            return;
        }
        // Set before result, so an observer reacting to Success already finds state at Ready.
        state.setValue(Step.Ready.INSTANCE);
        result.setValue(Result.Success.INSTANCE);
    }

    /**
     * Loading, Ready and Success are singletons with private constructors, so identity or
     * instanceof checks tell them apart, while each Error is a new object carrying its message.
     */
    public abstract static class Step {
        public static final class Loading extends Step {
            public static final Loading INSTANCE = new Loading();

            private Loading() {
            }
        }

        public static final class Ready extends Step {
            public static final Ready INSTANCE = new Ready();

            private Ready() {
            }
        }
    }

    public abstract static class Result {
        public static final class Success extends Result {
            public static final Success INSTANCE = new Success();

            private Success() {
            }
        }

        public static final class Error extends Result {
            public final String message;

            public Error(String message) {
                this.message = message;
            }
        }
    }
}
