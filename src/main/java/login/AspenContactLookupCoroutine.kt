package login

import app.contacts.AspenContactSource
import app.contacts.ContactQuery
import app.contacts.ContactResult
import com.galsabex.android.model.ObviLixContactDescriptor
import com.galsabex.android.model.activerecord.Account
import com.galsabex.android.model.activerecord.ObviLixContactW

/**
 * Body of the coroutine launched by [LoginViewModel.retrieveAspenContactDetails]:
 * stores the contact whose organization id matches the account.
 */
fun lookupAspenContact(contactSource: AspenContactSource, contactQuery: ContactQuery, account: Account) {
    try {
        val contacts = contactSource.search(contactQuery)
        if (contacts.isSuccess) {
            // Unchecked cast; a data value that is not iterable throws and is swallowed by the
            // catch below.
            for (contact in contacts.data as Iterable<ObviLixContactDescriptor>) {

                // Ids are compared as strings, so a null organization id never matches a non-null
                // account id.
                if (contact.organizationId?.toString() == account.obviLixOrgId) {
                    account.obviLixContact = ObviLixContactW(contact)
                    // The first match wins; later contacts with the same id are ignored.
                    break
                }
            }
        }
    } catch (e: Exception) {
        // lookup failures are ignored
    }
}
