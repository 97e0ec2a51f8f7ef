/*
 * Deletes the mail behind a swiped list row: the row's adapter position picks the mail from the
 * adapter's items, and that mail's id goes to the player model's delete call as a one-element
 * list.
 */
package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.AllMailsFragment;

import android.view.View;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * kind 0: the mail list's delete action on a swiped row deletes that row's mail.
 */
public final class MailActionListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final int kind;
    public final AllMailsFragment fragment;

    public MailActionListener(int kind, AllMailsFragment fragment) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(View row) {
        int position = fragment.binding.rcvAllMails.getChildAdapterPosition(row);
        MailListAdapter adapter = fragment.mailAdapter;
        // A detached row gives a negative position, and the items may have changed since the
        // swipe, so the bounds are checked first; if any check fails, nothing is deleted.
        if (adapter != null && adapter.itemList != null && position >= 0 && position < adapter.itemList.size()) {
            MailInfo mail = (MailInfo) adapter.itemList.get(position);
            fragment.getPlayerModel().deleteMails(Collections.singletonList(mail.mailId));
        }
        return Unit.INSTANCE;
    }
}
