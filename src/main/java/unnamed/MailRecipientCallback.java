/*
 * Observer that kind binds to one of three fragments: kind 0 appends a chosen recipient to a
 * forward form, kind 1 hands an event message to a village headquarters fragment as its pending
 * title, and any other kind appends the recipient to a new-mail form. After appending, the player
 * model's recipient is set back to "", which the length check then skips, so each chosen recipient
 * is added once.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import air.com.soldelin.staemme.game.mail.fragments.ForwardToFragment;
import air.com.soldelin.staemme.game.mail.fragments.WriteNewMailFragment;

final public class MailRecipientCallback implements Observer {
    public final int kind;
    public final Fragment target;

    public MailRecipientCallback(int kind, Fragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object result) {
        Fragment target = this.target;

        // kind must match the fragment passed in, or the cast below throws ClassCastException.
        switch (kind) {
            case 0 -> {
                var fragment = (ForwardToFragment) target;
                var recipient = (MailVM.RecipientState) result;
                if (recipient.recipientString.length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    ForwardBinding binding = fragment.binding;

                    // Collapsing ";;" before and after joining keeps one separator, e.g. field
                    // "a;;" becomes "a;", then "a;" + ";" + "b" is "a;;b", then "a;b"; an empty
                    // field gives just "b".
                    String current = binding.recipientInput.getText().toString().replaceAll(";;", ";");
                    String text = builder.append(current).append(current.length() == 0 ? "" : ";").append(recipient.recipientString).toString().replaceAll(";;", ";");
                    binding = fragment.binding;
                    binding.recipientInput.setText(text);
                    fragment.getPlayerModel().changeRecipient("");
                }
                return;
            }
            case 1 -> {
                var headquarters = (VillageHeadquartersFragment) target;
                var payload = (EventViewModel.Payload) result;
                // (The payload's time was also stored in the fragment's lastRefreshTime, which
                // nothing reads.)
                headquarters.setPendingTitle(payload.message);
                return;
            }
            default -> {
                var fragment = (WriteNewMailFragment) target;
                var recipient = (MailVM.RecipientState) result;
                // Same append as kind 0, but the input sits inside the binding's form.
                if (recipient.recipientString.length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    WriteBinding binding = fragment.binding;

                    String current = ((String) binding.form.recipientInput.getText().toString()).replaceAll(";;", ";");
                    String text = builder.append(current).append((String) (current.length() == 0 ? "" : ";")).append(recipient.recipientString).toString().replaceAll(";;", ";");
                    binding = fragment.binding;
                    binding.form.recipientInput.setText(text);
                    fragment.getPlayerModel().changeRecipient("");
                }
                return;
            }
        }
    }
}
