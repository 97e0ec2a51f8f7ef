/*
 * Click handler of the mail editor's italic button: it gives the fragment's text helper the [i]
 * and [/i] tags as a pair, then calls the fragment's watchMessageBody.
 */
package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.WriteNewMailFragment;

import android.view.View;

/**
 * The write-mail form's italic button: [i]...[/i] around the selection.
 */
public final class ItalicClickListener implements View.OnClickListener {
    public final int kind;
    public final WriteNewMailFragment fragment;

    public ItalicClickListener(int kind, WriteNewMailFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.textHelper.setTag("[i]", "[/i]");
        fragment.watchMessageBody();
    }
}
