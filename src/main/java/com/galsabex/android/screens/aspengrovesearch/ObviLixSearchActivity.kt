/*
 * Lets a signed-in account search for contacts and add one as a buddy, either by picking a search
 * result or by typing a visitor by hand. Search criteria come from the input fields and go to
 * viewModel.search. The results, status codes and exceptions come back through three LiveData
 * observers set up in onCreate. Both ways of adding a contact end by finishing with RESULT_OK when
 * something was added or shown again, and RESULT_CANCELED otherwise. With no account the activity
 * finishes at once.
 */
package com.galsabex.android.screens.aspengrovesearch

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.SimpleAdapter
import androidx.appcompat.app.AppCompatActivity
import app.obvilix.ContactMapper
import app.binding.ObviLixSearchActivityBinding
import app.contacts.ContactQuery
import app.contacts.SearchCallback
import app.photo.AppUtils
import app.photo.GridUtils
import com.galsabex.android.R
import com.galsabex.android.model.ObviLixContactDescriptor
import com.galsabex.android.model.activerecord.Account
import com.galsabex.android.model.activerecord.ObviLixBuddyW
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class ObviLixSearchActivity : AppCompatActivity(), CoroutineScope by MainScope() {

    /**
     * The !! throws if the provider yields null.
     */
    private val viewModel by lazy { SearchViewModelProvider(this).invoke()!! }
    val maxResults by lazy { InspectorUserIdProvider(this).invoke() }
    private val account by lazy { AccountLoader(this).invoke() }
    private lateinit var binding: ObviLixSearchActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ObviLixSearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Finishing before the observers and listeners are registered means none of them run
        // without an account; each later use still checks account for null.
        if (account == null) {
            finish()
            return
        }

        setupItemClick()

        viewModel.resultsLiveData.observe(this, ::showResults)
        viewModel.statusErrorLiveData.observe(this, ::onStatusError)
        viewModel.errorLiveData.observe(this, ::onSearchException)

        binding.searchButton.setOnClickListener { runSearch() }
        binding.saveVisitorButton.setOnClickListener { saveBuddy() }

    }

    /**
     * Builds the search query or returns null after showing a dialog. A valid ABC number wins and
     * skips the organization id. A non-blank but invalid ABC number fails. Otherwise both first
     * and last name are required. For example, an ABC number together with names searches only by
     * the ABC number.
     */
    private fun buildSearchCriteria(): ContactQuery? {
        val criteria = ContactQuery()
        var forgeReason = ""
        var exec = true
        var valid: Boolean

        val hasAscii = binding.abcNumberInput.length() >= 1
        val isValidAscii = AppUtils.INSTANCE.isValidCode(binding.abcNumberInput.text.toString())
        val hasGivenName = binding.firstNameInput.length() >= 1
        val hasFamilyName = binding.lastNameInput.length() >= 1

        if (hasAscii && isValidAscii) {
            exec = false;
            criteria.abcNumber = binding.abcNumberInput.text.toString()
            valid = true
        } else if (hasAscii) {
            forgeReason += "Wrong ABC number format. "
            valid = false
        } else if (hasGivenName && hasFamilyName) {
            criteria.firstName = binding.firstNameInput.text.toString()
            criteria.lastName = binding.lastNameInput.text.toString()
            valid = true
        } else {
            forgeReason += "First and last name or ABC number required. "
            valid = false
        }

        // exec is false only on the valid ABC number branch, so a name search picks up the
        // account's organization id. A missing organization id is reported only when no ABC number
        // was typed, so an invalid ABC number shows just its format message.
        if (exec) {
            val organizationId = account?.obviLixContact?.organizationId
            if (organizationId != null) {
                criteria.organizationId = organizationId
            } else if (!hasAscii) {
                forgeReason += "No organization id set for user. "
                valid = false
            }
        }

        // forgeReason gathers every failing check, so one dialog lists all of them.
        if (!valid) {
            AppUtils.INSTANCE.showNotificationDialog(supportFragmentManager, "Invalid Search", forgeReason)
            return null
        }

        return criteria
    }

    private fun runSearch() {
        val criteria = buildSearchCriteria() ?: return

        viewModel.search(
            SearchCallback(this),
            criteria
        )
    }

    /**
     * Only 400 and 404 produce a dialog; any other code leaves the method through the else branch
     * without showing anything.
     */
    private fun onStatusError(statusCode: Int) {
        val exceptionTitle = resources.getString(R.string.aspen_grove_error)
        val exceptionMessage = when {
            statusCode == 400 -> "Unexpected search values"
            statusCode == 404 -> "No results found"
            else -> return
        }
        AppUtils.INSTANCE.showNotificationDialog(supportFragmentManager, exceptionTitle, exceptionMessage)
    }

    /**
     * When connected, the exception text is shown, or a generic line when it has none. When not
     * connected, the message depends on whether mobile data is enabled.
     */
    private fun onSearchException(e: Exception) {
        val exceptionTitle = resources.getString(R.string.aspen_grove_error)
        val exceptionMessage: String
        when {
            GridUtils.isNetworkConnected(this) -> exceptionMessage = e.message ?: "Unknown internet data error."
            !GridUtils.isMobileDataEnabled(this) -> exceptionMessage = "No internet connection enabled. Please check your settings."
            else -> exceptionMessage = "No internet data is available. You may be out of range."
        }
        AppUtils.INSTANCE.showNotificationDialog(supportFragmentManager, exceptionTitle, exceptionMessage)
    }

    private fun showResults(results: List<ObviLixContactDescriptor>) {
        populateResultsList(results)
        if (results.isNotEmpty()) {
            binding.searchResultHeader.visibility = View.VISIBLE
        } else {
            binding.searchResultHeader.visibility = View.GONE
        }
    }

    /**
     * Requires non-blank first name, last name and organization, where blank means only characters
     * up to ' '. An ABC number, if given, must pass isValidCode. Either failure shows a toast and
     * keeps the activity open.
     */
    private fun saveBuddy() {
        val account = this.account ?: return
        val inputBuddy = ArrayList<EditText>().apply {
            add(binding.visitorFirstNameInput)
            add(binding.visitorLastNameInput)
            add(binding.visitorOrganizationInput)
        }
        val inputOptional = ArrayList<EditText>().apply {
            add(binding.visitorAbcNumberInput)
            add(binding.visitorPhoneInput)
            add(binding.visitorEmailInput)
        }
        val visitorAscii = binding.visitorAbcNumberInput.text.toString().trim { it <= ' ' }
        var success = true

        if (inputBuddy.none { it.text.toString().trim { c -> c <= ' ' }.isEmpty() }) {
            // The emptiness check uses the raw text, while the validity check uses the trimmed
            // value.
            val incorrectAscii = binding.visitorAbcNumberInput.text.isNotEmpty()
                    && !AppUtils.INSTANCE.isValidCode(visitorAscii)
            if (incorrectAscii) {
                return runOnUiThread(IncorrectAbcNumberToast(this))
            }
            val buddyBasics = JSONObject()
            try {
                // JSON keys come from each field's view tag, and values are stored untrimmed;
                // optional fields are added only when they hold non-blank text.
                for (v in inputBuddy) {
                    buddyBasics.put(v.tag.toString(), v.text.toString())
                }
                for (v in inputOptional) {
                    if (v.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                        buddyBasics.put(v.tag.toString(), v.text.toString())
                    }
                }
                ObviLixBuddyW.create(account.daoProvider, account.userId, buddyBasics, true)
            } catch (e: Exception) {
                success = false;
            }
        } else {
            runOnUiThread(MissingFieldToast(this))
            return
        }

        finishWithResult(success)
    }

    private fun populateResultsList(results: List<ObviLixContactDescriptor>) {
        val columnNames = arrayOf(
            "FirstName",
            "LastName",
            "ThumbnailData",
            "Vendor"
        )
        // Paired by position with columnNames, so the two arrays must stay in the same order and
        // length.
        val viewIds = intArrayOf(
            R.id.aspen_grove_buddy_list_item_firstname,
            R.id.aspen_grove_buddy_list_item_lastname,
            R.id.aspen_grove_buddy_list_item_image,
            R.id.aspen_grove_buddy_list_item_vendor
        )
        val maps = results.map { ContactMapper.toMap(it) }
        val adapter = SimpleAdapter(this, maps, R.layout.aspen_grove_buddy_item, columnNames, viewIds)

        // A ByteArray bound to an ImageView is decoded into a bitmap. Returning false leaves every
        // other view to SimpleAdapter's own binding.
        adapter.viewBinder = SimpleAdapter.ViewBinder { view, data, textRepresentation ->
            if (view is ImageView && data is ByteArray) {
                val bytes = data
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                view.setImageBitmap(bitmap)
                true
            } else {
                false
            }
        }

        binding.searchResultsListView.adapter = adapter
    }

    private fun finishWithResult(addedContact: Boolean) {
        val result =
            if (addedContact) {
                RESULT_OK
            } else {
                RESULT_CANCELED
            }
        setResult(result)
        finish()
    }

    private fun setupItemClick() {
        // Each row is the map that ContactMapper produced for that result, and the ContactID it
        // holds picks the stored buddy.
        binding.searchResultsListView.setOnItemClickListener { parent, _, position, _ ->
            val account = this.account ?: return@setOnItemClickListener

            // Get selected contact
            val contact = parent.adapter as SimpleAdapter

            @Suppress("UNCHECKED_CAST")
            val buddyJson = contact.getItem(position) as HashMap<String, Any>
            // The !! throws if the map has no ContactID, and toInt below throws if its text is not
            // an integer.
            val contactId = buddyJson["ContactID"]!!

            val buddyFind = account.getObviLixBuddy(contactId.toString().toInt())
            val addedContact = if (buddyFind == null) {
                // Contact not stored yet: create a new buddy from it
                ObviLixBuddyW.create(account.daoProvider, account.userId, JSONObject(buddyJson), false)
                true
            } else {
                if (!buddyFind.isVisible) {
                    // Stored but hidden contact: show it again
                    buddyFind.show()
                    true
                } else {
                    // A contact that is already stored and visible changes nothing, so the
                    // activity finishes with RESULT_CANCELED.
                    false
                }
            }

            finishWithResult(addedContact)
        }
    }

}
