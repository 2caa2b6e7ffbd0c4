/*
 * Parses a contact search response: the base class reads the success state and error code, and on
 * success each entry of the Contacts array becomes an ObviLixContactDescriptor built from an
 * ObviLixContactW wrapper. getData is null after a failure, and getError is null after a success.
 */
package app.contacts;

import app.errors.ApiException;
import app.inspection.BaseResponse;
import app.util2.JsonUtilsKt;

import com.galsabex.android.model.ObviLixContactDescriptor;
import com.galsabex.android.model.activerecord.ObviLixContactW;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer to a contact search: the matching contacts, or the error code when the
 * search failed.
 */
public final class ContactResult extends BaseResponse {
    private final List<ObviLixContactDescriptor> data;

    public ContactResult(JSONObject serverData) throws ApiException {
        super(serverData);
        // A failed response leaves data null and returns before the Contacts array is read.
        if (!isSuccess()) {
            this.data = null;
            return;
        }
        try {
            JSONArray contacts = serverData.getJSONArray("Contacts");
            List<ObviLixContactDescriptor> list = new ArrayList<>();
            for (int i = 0; i < contacts.length(); i++) {
                JSONObject json = contacts.getJSONObject(i);
                ObviLixContactW contact = new ObviLixContactW(json);
                // AbcNumber is read from the entry's JSON directly, while every other field comes
                // through the wrapper.
                list.add(new ObviLixContactDescriptor(contact.getContactId(), JsonUtilsKt.getStringOrNull(json, "AbcNumber"),
                        contact.getOrganizationId(), contact.getFirstName(), contact.getLastName(), contact.getVendor(),
                        contact.getThumbnailData()));
            }
            this.data = list;
        } catch (JSONException e) {
            throw new ApiException(e);
        }
    }

    public final List<ObviLixContactDescriptor> getData() {
        return this.data;
    }

    public final Integer getError() {
        return isSuccess() ? null : getErrorCode().getCode();
    }
}
