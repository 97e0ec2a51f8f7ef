package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.WriteNewMailFragment;

/**
 * Phone back key on the write-mail screen (a navigation destination there): leaves it.
 */
public final class WriteNewMailPhoneBackCallback extends BackCallbackPhone {
    public WriteNewMailPhoneBackCallback(WriteNewMailFragment fragment) {
        super(fragment);
    }
}
