/*
 * Checks how ContactResult reads a search response: a successful reply with a Contacts array gives
 * contact descriptors and no error, a failed reply gives no data but its ErrorCode, and a success
 * without the Contacts key makes the constructor itself throw ApiException.
 */
package app.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.galsabex.android.model.ObviLixContactDescriptor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.errors.ApiException;

/**
 * The server's answer to an Aspen Grove contact search.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactResultTest {

    @Test
    public void contactsBecomeDescriptors() throws Exception {
        ContactResult result = new ContactResult(new JSONObject("{\"Success\":true,\"ErrorCode\":0,\"Message\":\"\","
                + "\"Contacts\":[{\"ContactID\":7,\"AbcNumber\":\"ABC123\",\"OrganizationID\":3,"
                + "\"FirstName\":\"Ann\",\"LastName\":\"Lee\",\"Vendor\":\"Acme\"}]}"));
        // The only element of the Contacts array becomes element 0, and fields absent from its
        // JSON, such as the thumbnail, come back null.
        ObviLixContactDescriptor contact = result.getData().get(0);
        assertEquals(7L, contact.getContactId());
        assertEquals("ABC123", contact.getAbcNumber());
        // The organization ID is compared as a boxed Long, while the contact ID above is compared
        // as a primitive long.
        assertEquals(Long.valueOf(3), contact.getOrganizationId());
        assertEquals("Lee", contact.getLastName());
        assertNull(contact.getThumbnailData());
        assertNull(result.getError());
    }

    @Test
    public void aFailedSearchCarriesTheErrorCode() throws Exception {
        ContactResult result = new ContactResult(new JSONObject("{\"Success\":false,\"ErrorCode\":3,\"Message\":\"expired\"}"));
        assertFalse(result.isSuccess());
        assertNull(result.getData());
        // The error is the ErrorCode as an Integer; the Message text is not checked.
        assertEquals(Integer.valueOf(3), result.getError());
    }

    @Test(expected = ApiException.class)
    public void aSuccessWithoutContactsIsAnInvalidResponse() throws Exception {
        // Throwing from the constructor is the whole expectation, so no result object is kept.
        new ContactResult(new JSONObject("{\"Success\":true,\"ErrorCode\":0,\"Message\":\"\"}"));
    }
}
