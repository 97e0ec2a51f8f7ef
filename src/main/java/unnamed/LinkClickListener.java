/*
 * Click handler of the mail editor's link button: it gives the fragment's text helper the [url]
 * and [/url] tags as a pair, then calls the fragment's watchMessageBody.
 */
package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.WriteNewMailFragment;

import android.view.View;

/**
 * The write-mail form's link button: [url]...[/url] around the selection.
 */
public final class LinkClickListener implements View.OnClickListener {
    public final int kind;
    public final WriteNewMailFragment fragment;

    public LinkClickListener(int kind, WriteNewMailFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.textHelper.setTag("[url]", "[/url]");
        fragment.watchMessageBody();
    }
}
