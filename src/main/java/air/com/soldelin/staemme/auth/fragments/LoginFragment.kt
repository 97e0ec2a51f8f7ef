/*
 * Shows the login dialog: it inflates the layout, binds its views into a `LoginInputs` holder,
 * fills every label with translated text, pre-fills stored credentials for the master server's
 * base URL, loads the background image and observes the view model's state. Fields are injected in
 * `onCreate` before anything reads them. The `binding` created in `onCreateView` is read with `!!`
 * by `onViewCreated`, by the credential coroutine and by `onDestroyView`, which then clears it. On
 * tablets a one-shot pre-draw task resizes the content to the dialog window.
 */
package air.com.soldelin.staemme.auth.fragments

import air.com.soldelin.staemme.R
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.facebook.drawee.view.SimpleDraweeView
import javax.inject.Inject
import kotlinx.coroutines.launch
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.core.view.OneShotPreDrawListener as PreDrawListeners
import androidx.core.view.ViewCompat as ViewSupport
import unnamed.BaseDialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings as ViewIdUtils
import unnamed.DecodeOptions as ImageDecodeSettings
import unnamed.ResourceRequestBuilder as ImageRequestSpec
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import dagger.android.support.AndroidSupportInjection as SupportInjection
import unnamed.AccountRepository as LoginClient
import unnamed.BaseUrlProvider
import unnamed.CredentialStore
import unnamed.Failures
import unnamed.ImageBinding as LoginBackgroundBinding
import unnamed.ImageLoader as DrawableLoader
import unnamed.LoginClickListener
import unnamed.LoginInputs
import unnamed.LoginState
import unnamed.NavigatorFactory
import unnamed.PlatformSetup as InsetsListener
import unnamed.Preferences as AppPreferences
import unnamed.ProgressBinding
import unnamed.ResultHandler
import unnamed.TranslationManager
import unnamed.ViewHelper
import unnamed.WelcomeViewBinding as TopBarBinding

class LoginFragment : BaseDialogFragment() {

    @Inject lateinit var preferences: AppPreferences
    @Inject lateinit var translation: TranslationManager
    @Inject lateinit var loginClient: LoginClient
    @Inject lateinit var baseUrlForMasterServer: BaseUrlProvider
    @Inject lateinit var tracker: NavigatorFactory
    @Inject lateinit var accountStorage: CredentialStore

    /**
     * Set only when `onCreateView` finds every required view, and null again after
     * `onDestroyView`.
     */
    @JvmField var binding: LoginInputs? = null
    /**
     * The factory is the injected `tracker`, so the view model must not be touched before
     * `onCreate` has run the injection.
     */
    val viewModel: LoginState by viewModels(factoryProducer = { tracker })

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before `super.onCreate`, so the `@Inject` fields are already set for the
        // superclass and for every later callback.
        SupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.frg_login, container, false)
        // Binds the layout's views; the id of the first missing one is reported
        var missingId = R.id.edt_password
        val passwordInput = ViewIdUtils.findChildViewById<EditText>(view, R.id.edt_password)
        if (passwordInput != null) {
            // Each step sets `missingId` before its lookup, so a failed lookup leaves its own id
            // behind; for example, a missing user-name field reaches the failure report with
            // `edt_user_name`.
            missingId = R.id.edt_user_name
            val userNameInput = ViewIdUtils.findChildViewById<EditText>(view, R.id.edt_user_name)
            if (userNameInput != null) {
                missingId = R.id.layout_bg
                val backgroundView = ViewIdUtils.findChildViewById<View>(view, R.id.layout_bg)
                if (backgroundView != null) {
                    val background = LoginBackgroundBinding(backgroundView as SimpleDraweeView)
                    missingId = R.id.ll_user_data_container
                    // This container only has to exist; it is not kept in the binding.
                    if (ViewIdUtils.findChildViewById<LinearLayout>(view, R.id.ll_user_data_container) != null) {
                        missingId = R.id.progress
                        val progressView = ViewIdUtils.findChildViewById<View>(view, R.id.progress)
                        if (progressView != null) {
                            val progressLayout = progressView as RelativeLayout
                            // The same `RelativeLayout` fills both constructor arguments.
                            val progress = ProgressBinding(progressLayout, progressLayout)
                            missingId = R.id.top_bar
                            val topBarView = ViewIdUtils.findChildViewById<View>(view, R.id.top_bar)
                            if (topBarView != null) {
                                val topBar = TopBarBinding.bind(topBarView)
                                missingId = R.id.tv_login_forgot_password
                                val forgotPassword =
                                    ViewIdUtils.findChildViewById<TextView>(view, R.id.tv_login_forgot_password)
                                if (forgotPassword != null) {
                                    missingId = R.id.tv_user_name
                                    val userNameLabel = ViewIdUtils.findChildViewById<TextView>(view, R.id.tv_user_name)
                                    if (userNameLabel != null) {
                                        missingId = R.id.tv_user_password
                                        val passwordLabel =
                                            ViewIdUtils.findChildViewById<TextView>(view, R.id.tv_user_password)
                                        if (passwordLabel != null) {
                                            binding = LoginInputs(
                                                view,
                                                passwordInput,
                                                userNameInput,
                                                background,
                                                progress,
                                                topBar,
                                                forgotPassword,
                                                userNameLabel,
                                                passwordLabel
                                            )
                                            // The insets listener is attached to the root only
                                            // once the whole binding has been built.
                                            ViewSupport.setOnApplyWindowInsetsListener(view, InsetsListener())
                                            return this.binding!!.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // `getResourceName` turns the last id tried into a readable resource name for the message.
        // If `fail` returns, the method returns no view.
        Failures.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Focus is cleared from both inputs while the binding still exists; this needs
        // `onCreateView` to have succeeded.
        binding!!.userNameInput.clearFocus()
        binding!!.passwordInput.clearFocus()
        binding = null
        // The keyboard is hidden only if a view can still be reached at this point.
        view?.let { ViewHelper.hideKeyboard(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (resources.getBoolean(R.bool.is_tablet)) {
            // `OneShotPreDrawListener` runs once, just before the next draw, when the dialog's
            // decor view already has its final size.
            PreDrawListeners.add(view, ResizeDialogRunnable(view, this, view))
        }
        val binding = this.binding!!
        (binding.topBar.actionOne as TextView).text = translation.translate("Back")
        (binding.topBar.actionTwo as TextView).text = preferences.getMarket().second
        (binding.topBar.actionThree as TextView).text= translation.translate("Login")
        // OR-ing in the underline flag keeps any paint flags already set on the text.
        binding.forgotPassword.paintFlags = binding.forgotPassword.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // The coroutine runs in the view lifecycle's scope, so it is cancelled when that lifecycle
        // ends.
        viewLifecycleOwner.lifecycleScope.launch {
            fillSavedCredentials()
        }
        // Any exception while building the request or loading the image falls back to setting the
        // same drawable directly as a resource. `RGB_565` stores 2 bytes per pixel instead of 4
        // and keeps no alpha.
        runCatching {
            val request = ImageRequestSpec.forResource(R.drawable.bg_login_registration)
            val options = ImageDecodeSettings.newBuilder()
            options.bitmapConfig = Bitmap.Config.RGB_565
            request.decodeOptions = ImageDecodeSettings(options)
            DrawableLoader.load(request.build())
        }.onSuccess {
            this.binding?.background?.image?.setBackground(it)
        }.onFailure {
            this.binding?.background?.image?.setBackgroundResource(R.drawable.bg_login_registration)
        }
        (binding.topBar.actionOne as TextView).setOnClickListener { dismiss() }
        (binding.topBar.actionThree as TextView).setOnClickListener(LoginClickListener(this))
        binding.forgotPassword.setOnClickListener { NavHostFragment.findNavController(this).navigate(R.id.action_loginFragment_to_forgotPasswordFragment) }

        binding.userNameLabel.text = translation.translate("Username:")
        binding.userNameInput.hint = translation.translate("Enter username...")
        binding.passwordLabel.text = translation.translate("Password:")
        binding.passwordInput.hint = translation.translate("Enter password...")
        binding.forgotPassword.text = translation.translate("Forgotten username or password?")

        // The state is observed with the view lifecycle, so updates stop once the view is
        // destroyed.
        viewModel.liveState.observe(viewLifecycleOwner, ResultHandler(1, this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background means only the inflated layout's own drawing shows
        // around the content.
        dialog.window?.let {
            with(dialog.window) {
                this?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        return dialog
    }

    private suspend fun fillSavedCredentials() {
        // Nothing is loaded unless credentials are stored for this base URL.
        if (!accountStorage.checkCredentials(baseUrlForMasterServer.baseUrl)) return
        val result = accountStorage.loadCredentials(baseUrlForMasterServer.baseUrl)
        // The pair's first value goes into the user-name field and the second into the password
        // field.
        result.onSuccess {
            binding!!.userNameInput.setText(it.first)
            binding!!.passwordInput.setText(it.second)
        }.onFailure {
            // A failed load is only reported to Crashlytics, and both fields stay empty.
            CrashReporter.getInstance().recordException(it)
        }
    }

    /**
     * Makes the content view as large as the dialog's decor view and sizes its first child to 70
     * percent of each side. For example, a 1200x800 decor gives a 1200x800 content view and an
     * 840x560 child. The content must be a `ViewGroup` with at least one child, since `first()`
     * throws on an empty one.
     */
    private class ResizeDialogRunnable(
        private val anchorView: View,
        private val fragment: LoginFragment,
        private val contentView: View
    ) : Runnable {

        override fun run() {
            // Without a dialog or window nothing is resized.
            fragment.dialog?.window?.decorView?.let { topDialogView ->
                contentView.layoutParams.width = topDialogView.width
                contentView.layoutParams.height = topDialogView.height

                val viewGroup = contentView as ViewGroup
                val layoutParams = viewGroup.children.first().layoutParams
                layoutParams.width = (topDialogView.width * 0.7).toInt()
                layoutParams.height = (topDialogView.height * 0.7).toInt()
                // The sizes were changed in place on the existing layout params, so a layout pass
                // is requested for them to take effect.
                viewGroup.requestLayout()
            }
        }
    }
}
