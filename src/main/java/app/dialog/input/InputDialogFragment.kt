/*
 * Shows an AlertDialog with one text field and passes the entered text to a host kept through
 * setRef, which must implement InputDialogCallbacks to be notified. Title, message, initial text
 * and mode are read lazily from the arguments that create writes. The host's onInputSubmit serves
 * as the validator: it is asked on every text change to enable OK, and again before onInputEntered
 * is sent. Any cancellation reports onInputDismissed.
 */
package app.dialog.input

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.fragments.WeakRefFragment

/**
 * A dialog that prompts the user for text input and hands it to its host.
 */
class InputDialogFragment : WeakRefFragment(), DialogInterface.OnClickListener, InputListener {

    /**
     * Each value is computed once, on first access, by the reader object given to lazy.
     */
    private val initialText: String
            by lazy(InputHintReader(this))

    private val message: String
            by lazy(MessageReader(this))

    private val passwordMode: Boolean
            by lazy(SingleLineReader(this))

    private val title: String
            by lazy(TitleReader(this))

    /**
     * Set in onCreateDialog; everything that reads it runs only after the dialog exists.
     */
    private lateinit var viewWrapper: InputDialogContent

    override fun onStart() {
        super.onStart()
        // Comes after super.onStart, which shows the dialog; its buttons exist only from then on.
        updateOkButton()
    }

    private fun confirm() {
        val host = getRef() as? InputDialogCallbacks
        if (host != null) {
            val input = viewWrapper.text
            // Text is delivered only if the host still accepts it here.
            if (host.onInputSubmit(this, input)) {
                host.onInputEntered(this, input)
            }
        }
    }

    /**
     * Determines if the input is valid.
     * @return True if the input is valid, false otherwise.
     */
    private val isInputValid: Boolean
        get() {
            val host = getRef() as? InputDialogCallbacks
            return host != null && host.onInputSubmit(this, viewWrapper.text)
        }

    private fun updateOkButton() {
        // The cast holds because onCreateDialog returns an AlertDialog.
        val alertDialog = dialog as AlertDialog
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setEnabled(isInputValid)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (getRef() as? InputDialogCallbacks)?.onInputDismissed(this)
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> confirm()
            DialogInterface.BUTTON_NEGATIVE -> dialog?.cancel()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogTitle = title
        val dialogMessage = message

        viewWrapper = NonEmptyInputView(
            requireActivity().layoutInflater,
            null,
            initialText,
            passwordMode)
        viewWrapper.register(this)

        // AlertDialog closes itself after this listener runs, whether or not the host took the
        // text.
        val okListener =
            DialogInterface.OnClickListener { _, _ -> confirm() }

        return AlertDialog.Builder(requireContext()).setTitle(dialogTitle).setMessage(dialogMessage)
            .setView(viewWrapper.getRootView()).setNegativeButton("Cancel", this)
            .setPositiveButton("OK", okListener).create()
    }

    override fun onInputConfirmed(viewWrapper: InputDialogContent, userInput: String) {
        // Confirming from the input view only hands the text to the host and leaves the dialog
        // open.
        if (isInputValid) {
            confirm()
        }
    }

    override fun onInputTextChanged(viewWrapper: InputDialogContent, userInput: String) {
        updateOkButton()
    }

    companion object {
        fun create(callbacks: InputDialogCallbacks, title: String, message: String,
            passwordMode: Boolean, initialText: String? = null) = InputDialogFragment().also {
            it.setRef(callbacks)
            it.arguments = Bundle().apply { putString("title", title)
                      putString("message", message)
                      putString("hint", initialText)
                      // Stores the inverse of passwordMode.
                      putBoolean("isSingleLine", !passwordMode)
            }
        }

        /**
         * Same as the first overload with initialText set to null.
         */
        fun create(callbacks: InputDialogCallbacks,
                   title: String,
                   message: String,
                   passwordMode: Boolean) = create(callbacks, title, message,
            passwordMode, null)
    }
}
