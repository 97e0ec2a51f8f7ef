package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.MailGroupFragment;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * kind 0: the mail groups list's delete action on a swiped row deletes that group (the row's tag
 * holds the group id).
 */
public final class SwipeActionCallback extends Lambda<Unit> implements Function1<View, Unit> {
    public final int kind;
    public final MailGroupFragment fragment;

    public SwipeActionCallback(int kind, MailGroupFragment fragment) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(View row) {
        Object tag = row.getTag();
        if (tag instanceof Integer) {
            fragment.getGroupViewModel().deleteGroup((Integer) tag);
        }
        return Unit.INSTANCE;
    }
}
