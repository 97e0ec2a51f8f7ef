/*
 * Asks the write-mail fragment's text helper to apply the bold tag pair, then calls
 * watchMessageBody on the same fragment.
 */
package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.WriteNewMailFragment;

import android.view.View;

/**
 * The write-mail form's bold button: [b]...[/b] around the selection.
 */
public final class BoldClickListener implements View.OnClickListener {
    public final int kind;
    public final WriteNewMailFragment fragment;

    public BoldClickListener(int kind, WriteNewMailFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.textHelper.setTag("[b]", "[/b]");
        // Runs after setTag, so its check sees the body with the tags applied.
        fragment.watchMessageBody();
    }
}
