/*
 * A click has the fragment's text helper insert the image tag pair, then calls the fragment's
 * watchMessageBody.
 */
package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.WriteNewMailFragment;

import android.view.View;

/**
 * The write-mail form's image button: [img]...[/img] around the selection.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final int kind;
    public final WriteNewMailFragment fragment;

    public ImageClickListener(int kind, WriteNewMailFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The opening and closing tags go in one call, so the helper places both together.
        fragment.textHelper.setTag("[img]", "[/img]");
        fragment.watchMessageBody();
    }
}
