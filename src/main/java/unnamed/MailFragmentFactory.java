/*
 * Builds a MailComponent from the stored app and game components. The WriteNewMailFragment
 * argument is only cast and null-checked; it does not shape the result.
 */
package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.WriteNewMailFragment;

public final class MailFragmentFactory implements Component.Factory {
    public final AppComponent dependencies;
    public final GameComponent mailHelper;

    public MailFragmentFactory(AppComponent appComponent, GameComponent gameComponent) {
        this.dependencies = appComponent;
        this.mailHelper = gameComponent;
    }

    @Override
    public final Component create(Object obj) {
        ((WriteNewMailFragment) obj).getClass();
        return new MailComponent(this.dependencies, this.mailHelper);
    }
}
