/*
 * Routes clicks from several screens through one listener: the action code picks the behavior, and
 * the target fragment is cast to the class that behavior needs. Codes 0 to 5 handle the mail list
 * button, the move from account to login, the menu edit toggle, leaving the quest screen,
 * registration submit and guest login; any other code inserts a quote into a mail being written.
 * The constructor stores only the code and the fragment, so each branch reads the fragment's
 * bindings and lists at click time.
 */
package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.auth.fragments.AuthAccountFragment;
import air.com.soldelin.staemme.auth.fragments.SelectGameStrategyFragment;
import air.com.soldelin.staemme.game.mail.fragments.AllMailsFragment;
import air.com.soldelin.staemme.game.mail.fragments.WriteNewMailFragment;
import air.com.soldelin.staemme.game.menu.MenuNavFragment;
import air.com.soldelin.staemme.game.quests.QuestFragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ClickHandler2 implements View.OnClickListener {
  /**
   * Selects the branch in onClick; target must be an instance of the class that branch casts to,
   * or the click throws ClassCastException.
   */
  public final int action;
  public final androidx.fragment.app.Fragment target;

  public ClickHandler2(int action, androidx.fragment.app.Fragment target) {
    super();
    this.action = action;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    int action = this.action;
    androidx.fragment.app.Fragment target = this.target;
    switch (action) {
      case 0:
        AllMailsFragment fragment = (AllMailsFragment) target;
        // When the flag is clear, the same button opens the compose screen instead.
        if (fragment.isDetailOpening) {
          // In delete mode the label leaves the mode and clears the selection.
          fragment.isDetailOpening = false;
          fragment.setAllMailsSelected(false);
        } else {
          NavHostFragment.findNavController(fragment).navigate(R.id.action_allMailsFragment_to_writeNewFragment);
        }
        return;
      case 1:
        NavHostFragment.findNavController((AuthAccountFragment) target).navigate(
            R.id.action_authAccount_to_loginFragment);
        return;
      case 2:
        MenuNavFragment menuFragment = (MenuNavFragment) target;
        ArrayList pages = menuFragment.pageFragments;
        // With no pages there is no current page to refresh, so the click changes neither the
        // label nor the items.
        if (pages.isEmpty()) {
          return;
        }
        String labelKey = "Edit";
        MenuNavBinding menuNavBinding = menuFragment.binding;
        // getClass() on the binding, and later on translated strings, throws NullPointerException
        // when the value is null, so a click after the binding is cleared fails here.
        menuNavBinding.getClass();
        // A tag other than "Edit" switches the button back to "Edit"; otherwise it becomes "Done".
        boolean tagIsOther = false;
        // A null tag, as on the first press, counts as "Edit", so that press switches the button
        // to "Done".
        if (menuNavBinding.editLabel.getTag() != null) {
          menuNavBinding = menuFragment.binding;
          menuNavBinding.getClass();
          if (!kotlin.jvm.internal.Intrinsics.areEqual(menuNavBinding.editLabel.getTag().toString(), labelKey)) {
            tagIsOther = true;
          }
        }
        if (tagIsOther) {
          TranslationManager translationManager = menuFragment.translationsManager;
          if (translationManager == null) {
            // An unassigned translations manager throws inside this call, so the throw null after
            // it never runs.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
            throw null;
          }
          String translate = translationManager.translate(labelKey);
          translate.getClass();
          menuFragment.setEditLabel(0, translate, labelKey, false);
        } else {
          labelKey = "Done";
          TranslationManager translationManager = menuFragment.translationsManager;
          if (translationManager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
            throw null;
          }
          String translate = translationManager.translate(labelKey);
          translate.getClass();
          menuFragment.setEditLabel(1, translate, labelKey, true);
        }
        // editMode is read after setEditLabel has run, so every item on every page gets whatever
        // value that call left on the fragment.
        boolean editMode = menuFragment.editMode;
        LinkedHashMap linkedHashMap = menuFragment.pagedMenuItems;
        if (linkedHashMap != null) {
          for (Map.Entry entry :
              ((Set<Map.Entry>) linkedHashMap.entrySet())) {
            Iterator iterator = ((Iterable) entry.getValue()).iterator();
            while (iterator.hasNext()) {
              ((MenuItem) iterator.next()).editMode = editMode;
            }
          }
        }
        menuNavBinding = menuFragment.binding;
        menuNavBinding.getClass();
        // The pager's current index goes straight into pageFragments, so it must lie within that
        // list; only that page's adapter is refreshed.
        Object page = pages.get(menuNavBinding.pager.getCurrentItem());
        page.getClass();
        MenuPageFragment menuPageFragment = (MenuPageFragment) page;
        SimpleBinding menuPageBinding = menuPageFragment.binding;
        // A page whose binding does not exist yet, or whose list has no adapter, is skipped
        // without error.
        if (menuPageBinding != null) {
          RecyclerView.Adapter adapter = ((RecyclerView) menuPageBinding.child).getAdapter();
          if (adapter != null) {
            adapter.notifyDataSetChanged();
          }
        }
        return;
      case 3:
        NavHostFragment.findNavController((QuestFragment) target).popBackStack();
        return;
      case 4:
        BuildingTextOwner registrationFragment = (BuildingTextOwner) target;
        FragmentRegistrationBinding fragmentRegistrationBinding =
            registrationFragment.binding;
        fragmentRegistrationBinding.getClass();
        // Each field is trimmed before the emptiness checks, so input made only of spaces counts
        // as empty.
        String userName =
            Checks.trim(((EditText) fragmentRegistrationBinding.userNameEdit).getText().toString())
                .toString();
        fragmentRegistrationBinding = registrationFragment.binding;
        fragmentRegistrationBinding.getClass();
        String password =
            Checks.trim(((EditText) fragmentRegistrationBinding.passwordEdit).getText().toString())
                .toString();
        fragmentRegistrationBinding = registrationFragment.binding;
        fragmentRegistrationBinding.getClass();
        String email =
            Checks.trim(fragmentRegistrationBinding.emailEdit.getText().toString()).toString();
        try {
          AppInfo registrationValidator = registrationFragment.resourceHelper;
          if (registrationValidator == null) {
            CharMath.throwUninitialized("resourceHelper");
            throw null;
          }
          // Checks run in the order user name, email, password and stop at the first empty field;
          // with both name and email empty, only "Enter user name" is shown.
          if (TextUtils.isEmpty(userName)) {
            throw new ValidationException("Enter user name");
          } else {
            registrationValidator = registrationFragment.resourceHelper;
            if (registrationValidator == null) {
              CharMath.throwUninitialized("resourceHelper");
              throw null;
            }
            if (TextUtils.isEmpty(email)) {
              throw new ValidationException("Enter email address");
            } else {
              registrationValidator = registrationFragment.resourceHelper;
              if (registrationValidator == null) {
                CharMath.throwUninitialized("resourceHelper");
                throw null;
              }
              if (TextUtils.isEmpty(password)) {
                throw new ValidationException("Enter password");
              } else {
                // Registration starts only when all three fields are non-empty, as a coroutine in
                // the view model's scope, so it is cancelled when that view model is cleared.
                RegistrationViewModel viewModel =
                    (RegistrationViewModel) registrationFragment.viewModel.getValue();
                userName.getClass();
                password.getClass();
                email.getClass();
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    kotlinx.coroutines.CoroutineStart.DEFAULT, new RegisterCoroutine(viewModel, userName, password, email, null));
              }
            }
          }
        } catch (ValidationException exception) {
          // A validation failure becomes an alert with translated title and button text, while the
          // body is the exception's message exactly as thrown.
          androidx.fragment.app.FragmentActivity activity = registrationFragment.getActivity();
          String title = registrationFragment.getTranslation().translate("Error");
          String message = exception.getMessage();
          TranslationManager translation = registrationFragment.getTranslation();
          String okayKey = "Okay";
          String okay = translation.translate(okayKey);
          DialogUtils.showAlertFromContext(activity, title, message, okay);
        }
        return;
      case 5:
        // Guest login runs as a coroutine in the strategy view model's scope, and the click
        // returns at once.
        SelectGameStrategyVM strategyViewModel = ((SelectGameStrategyFragment) target).getViewModel();
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(strategyViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
         kotlinx.coroutines.CoroutineStart.DEFAULT, new GuestLoginContinuation(strategyViewModel, null));
        return;
      default:
        // Reached for every action code other than 0 to 5, so any such code also needs a
        // WriteNewMailFragment target.
        WriteNewMailFragment writeFragment = (WriteNewMailFragment) target;
        // The quote button wraps the selection (or the cursor) in quote tags.
        writeFragment.textHelper.setTag("[quote]", "[/quote]");
        writeFragment.watchMessageBody();
        break;
    }
  }
}
