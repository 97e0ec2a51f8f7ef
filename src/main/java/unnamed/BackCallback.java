package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.DetailMailFragment;

/**
 * Back key on the mail screen where it is its own navigation destination (phones): goes back to
 * the mail list.
 */
public final class BackCallback extends BackCallbackPhone {
    public final int kind;

    public BackCallback(DetailMailFragment fragment, int kind) {
        super(fragment);
        this.kind = kind;
    }
}
