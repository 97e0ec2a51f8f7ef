package unnamed

import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.R
import air.com.soldelin.staemme.game.GameActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Turns the guest account into a full account (account screen's "Register"): name, password and
 * e-mail go to AccountRepository.register with this device's guest id. Shown as a dialog on
 * tablets and in the full-screen slot on phones; a failure is shown in the form.
 */
class RegistrationDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_guest_register, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val translations = GameApp.instance.translationsManager
        val name = view.requireViewById<EditText>(R.id.et_name)
        val password = view.requireViewById<EditText>(R.id.et_password)
        val email = view.requireViewById<EditText>(R.id.et_email)
        val error = view.requireViewById<TextView>(R.id.tv_error)
        view.requireViewById<TextView>(R.id.tv_title).text = translations.translate("Register")
        name.hint = translations.translate("Username")
        password.hint = translations.translate("Password")
        email.hint = translations.translate("E-mail")
        val register = view.requireViewById<Button>(R.id.btn_register)
        register.text = translations.translate("Register")
        view.requireViewById<Button>(R.id.btn_cancel).apply {
            text = translations.translate("Cancel")
            setOnClickListener { close() }
        }
        register.setOnClickListener {
            val repository = (requireActivity() as GameActivity).accountRepository
            val data = AccountRepository.GuestConvertData(name.text.toString(), password.text.toString(), email.text.toString())
            register.isEnabled = false
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    repository.register(repository.getOrCreateDeviceId(), data)
                    close()
                } catch (e: Exception) {
                    error.text = e.getGenericErrorMessage()
                    register.isEnabled = true
                }
            }
        }
    }

    private fun close() {
        if (showsDialog) dismiss() else parentFragmentManager.beginTransaction().remove(this).commit()
    }
}
