/*
 * Wraps the inflated login layout as a ListeningFragment and turns user input into LoginCallbacks
 * events. Logo touches, login and biometrics button clicks, the IME done action on the password
 * field and username edits each fire a callback on every listener that implements LoginCallbacks.
 * Controller code drives the view back through the public setters and the enable and disable
 * methods. disableInputs and restoreInputs work as a pair, since restore reads the username state
 * that disable saved.
 */
package login

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.fragments.ListeningFragment
import app.photo.GridUtils
import com.galsabex.android.R

@SuppressLint("ClickableViewAccessibility")
 class  LoginFormView(
    inflater: LayoutInflater,
    private val resources: Resources,
    container: ViewGroup? = null
) : ListeningFragment(),
    View.OnClickListener,
    View.OnTouchListener,
    TextView.OnEditorActionListener,
    TextWatcher {

    /**
     * Inflated once with attachToRoot false, so the container only supplies layout params and the
     * view is not added to it here.
     */
    private val root: View = inflater.inflate(R.layout.login_activity, container, false)

    override fun getRootView(): View = root

    /**
     * Recomputed on every access, so listeners registered after construction still get events, and
     * listeners of other types are skipped.
     */
    private val loginCallbacks: List<LoginCallbacks>
        get() = listeners.filterIsInstance<LoginCallbacks>()

    /**
     * Stores the username field's enabled state captured by disableInputs so that restoreInputs
     * can put it back. init sets it to true before any disable call.
     */
    private var usernameWasEnabled = false
    

    init {
        // These view getters resolve through root, which is already set here because Kotlin runs
        // property initializers and init blocks in declaration order.
        logoImageView.setOnTouchListener(this)

        usernameInput.addTextChangedListener(this)

        passwordInput.setOnEditorActionListener(this)
        loginButton.setOnClickListener(this)
        biometricsButton.setOnClickListener(this)

        usernameWasEnabled = true
    }

    val password: String
        get() = passwordInput.text.toString()
    val username: String
        get() = usernameInput.text.toString()

    /**
     * Each of these getters calls findView on every access rather than caching the view.
     */
    private val loginButton: Button
        get() = findView(R.id.loginButton) as Button

    private val logoImageView: ImageView
        get() = findView(R.id.logoImageView) as ImageView

    private val passwordInput: EditText
        get() = findView(R.id.passwordInput) as EditText

    private val biometricsButton: Button
        get() = findView(R.id.useBiometricsButton) as Button

    private val usernameInput: AutoCompleteTextView
        get() = findView(R.id.usernameInput) as AutoCompleteTextView

    private fun showUsernameDropdown(view: View?, motionEvent: MotionEvent?): Boolean {
        usernameInput.showDropDown()
        // Returning false leaves the touch unconsumed, so the field still gets its normal focus
        // and cursor handling after the dropdown opens.
        return false
    }

    fun focusEmptyField() {
        // Picks the username field whenever it is enabled, whatever its text. Only a disabled
        // username field, as after disableUsernameInput, sends focus to the password field.
        val emptyField = if (this.usernameInput.isEnabled) usernameInput else passwordInput
        val inputMethodManager =
            hostContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        emptyField.requestFocus()
        inputMethodManager.showSoftInput(emptyField, InputMethodManager.SHOW_IMPLICIT)
    }

    fun disableBiometricsButton() {
        biometricsButton.setEnabled(false)
    }

    fun disableUsernameInput() {
        usernameInput.setEnabled(false)
    }

    fun enableBiometricsButton() {
        biometricsButton.setEnabled(true)
    }

    fun disableInputs() {
        // If disableUsernameInput ran earlier, this records false, so a later restoreInputs
        // re-enables only the password field.
        usernameWasEnabled = usernameInput.isEnabled
        usernameInput.setEnabled(false)
        passwordInput.setEnabled(false)
    }

    fun hideBiometricsButton() {
        biometricsButton.setVisibility(View.GONE)
    }

    fun submitLogin() {
        notifySubmit()
    }

    fun setPassword(password: String?) {
        passwordInput.setText(password)
    }

    fun setUsernameSuggestions(usernames: List<String?>) {
        val adapter = ArrayAdapter(hostContext, android.R.layout.simple_dropdown_item_1line, usernames)
        usernameInput.setAdapter(adapter)
        // From here on, touching the username field opens the suggestion list built from the
        // adapter above.
        usernameInput.setOnTouchListener(this::showUsernameDropdown)
    }

    fun setUsername(username: String?) {
        usernameInput.setText(username)
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is reported to listeners as an empty username.
        val username = s?.toString() ?: ""
        for (callbacks in loginCallbacks) {
            callbacks.onUsernameChanged(username)
        }
    }

    fun showBiometricsButton() {
        biometricsButton.setVisibility(View.VISIBLE)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    fun restoreInputs() {
        usernameInput.setEnabled(usernameWasEnabled)
        passwordInput.setEnabled(true)
    }

    fun showServerName(serverName: String, noServerLogo: Boolean) {
        val parent = findView(R.id.parent)
        val serverNameTv = findView(R.id.serverName) as TextView
        // When noServerLogo is true, the label is hidden and the parent background is cleared.
        // Otherwise the label shows over the fixed color below. The text is set in both cases.
        if (noServerLogo) {
            serverNameTv.setVisibility(View.GONE)
            parent.setBackgroundColor(Color.TRANSPARENT)
        } else {
            serverNameTv.setVisibility(View.VISIBLE)
            parent.setBackgroundColor(0x80FF0000.toInt())
        }
        serverNameTv.setText(serverName)
    }

    private fun notifyBiometricsTapped() {
        for (callbacks in loginCallbacks) {
            callbacks.onBiometricLoginClicked()
        }
    }

    private fun notifySubmit() {
        val loginUsername = username ?: return
        val password = password ?: return
        for (callbacks in loginCallbacks) {
            callbacks.onCredentialsEntered(loginUsername, password)
        }
    }

    override fun onClick(view: View?) {
        if (view == loginButton) {
            notifySubmit()
        } else if (view == biometricsButton) {
            notifyBiometricsTapped()
        }
    }

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only the done action from the password field submits. Returning true marks the action as
        // handled.
        if (view == passwordInput && GridUtils.isImeDoneAction(actionId, event)) {
            notifySubmit()
            return true
        }
        return false
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Only ACTION_DOWN notifies listeners, so one tap fires once, and returning true consumes
        // the whole gesture on the logo.
        if (event.action == MotionEvent.ACTION_DOWN) {
            for (callbacks in loginCallbacks) {
                callbacks.onServerNameTapped()
            }
        }
        return true
    }
}
