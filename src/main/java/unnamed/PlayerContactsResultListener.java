/*
 * Observes mail state for the player contacts screen and updates its views. The progress layout is
 * visible only while the result is loading. On success it creates the contacts adapter if needed,
 * asks the contacts source for contacts of the type named in the fragment arguments, passing the
 * current player's id, and then shows either the list or a translated empty message. Other
 * statuses change only the progress visibility.
 */
package unnamed;

import androidx.lifecycle.Observer;

import air.com.soldelin.staemme.game.mail.fragments.PlayerContactsFragment;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.utils.Resource;

import android.os.BaseBundle;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public final class PlayerContactsResultListener implements Observer {
    public final PlayerContactsFragment fragment;

    public PlayerContactsResultListener(PlayerContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {

        MailVM.MailState mailState = (MailVM.MailState) obj;

        List<Contact> list;

        PlayerContactsFragment fragment = this.fragment;

        final PlayerContactsBinding binding = fragment.binding;
        // getClass works as a null check here, so a missing binding throws NullPointerException
        // before any view is touched.
        binding.getClass();

        View loadingView = binding.progressLayout.root;

        Resource<SuccessResult> result = mailState.result;
        // Visibility is set before the switch, so every status, error included, updates it.
        loadingView.setVisibility(result.getStatus() == Resource.Status.LOADING ? View.VISIBLE : View.GONE);
        switch (result.getStatus()) {
            case SUCCESS: {

                SuccessResult successResult = result.getData();
                // Missing data or a missing source returns early and leaves the views as they are,
                // with progress already hidden.
                if (successResult == null || successResult.contactsData == null) return;

                ContactsData contactsData = successResult.contactsData;
                ContactsSource contactsSource;
                if ((contactsSource = contactsData.getSource()) == null) return;

                BaseBundle defaultSelectedItem;
                // Without an arguments bundle the contact type is null.
                String playerContactType = (defaultSelectedItem = fragment.getArguments()) != null ? defaultSelectedItem.getString("key_player_contact_type") : null;

                // The adapter is created on the first success only, so single-select mode is read
                // once and later successes reuse the adapter.
                if (fragment.adapter == null) {

                    BaseBundle args = fragment.getArguments();
                    boolean isSingleChoice = args != null ? args.getBoolean("key_player_contact_single_select_mode") : false;

                    fragment.adapter = new ContactsAdapter(isSingleChoice);
                    PlayerContactsBinding playerContactsBinding = fragment.binding;
                    playerContactsBinding.getClass();
                    playerContactsBinding.contactsList.setAdapter(fragment.adapter);
                }

                // The value is cast to GameVM and followed through state, account and master
                // session to the player id; a null at any step throws.
                Object value1 = fragment.viewModel.getValue();

                list = contactsSource.findContacts(playerContactType, ((GameVM) value1).getState().getAccount().masterSession.getPlayerId());
                // A non-empty list replaces the adapter's items and shows the list; null or empty
                // shows the message instead.
                if (list != null && !list.isEmpty()) {

                    binding.getClass();
                    // INVISIBLE rather than GONE keeps the hidden view's layout space.
                    binding.emptyView.setVisibility(View.INVISIBLE);

                    ContactsAdapter adapter = fragment.adapter;
                    adapter.items = list;
                    adapter.notifyDataSetChanged();
                    if (fragment.adapter != null) fragment.adapter.notifyDataSetChanged();

                    binding.getClass();
                    binding.contactsList.setVisibility(View.VISIBLE);
                    return;

                } else {

                    binding.getClass();
                    TextView emptyView = binding.emptyView;
                    // The empty text goes through the fragment's translations, looked up by its
                    // English wording.
                    emptyView.setText(fragment.getTranslations().translate("Nothing to show"));

                    binding.getClass();
                    emptyView.setVisibility(View.VISIBLE);

                    binding.getClass();
                    binding.contactsList.setVisibility(View.INVISIBLE);

                    return;
                }
            }
        }
    }
}
