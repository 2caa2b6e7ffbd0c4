/*
 * Mutable search criteria with four optional fields: callers set the ones they need, and
 * toJsonString turns them into the JSON object sent as the request body.
 */
package app.contacts;

import app.payload.JsonPayload;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Aspen Grove contact search criteria; only the fields that are set are sent, and a contact must
 * match all of them.
 */
public final class ContactQuery implements JsonPayload {
    private String abcNumber;
    private String firstName;
    private String lastName;
    private Long organizationId;

    public final String getAbcNumber() {
        return this.abcNumber;
    }

    public final void setAbcNumber(String abcNumber) {
        this.abcNumber = abcNumber;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final Long getOrganizationId() {
        return this.organizationId;
    }

    public final void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    /**
     * putOpt skips null values, so unset fields are left out as keys rather than sent as JSON
     * null; e.g. only lastName "Smith" set gives {"LastName":"Smith"}, and an empty query gives
     * {}.
     */
    @Override
    public String toJsonString() throws JSONException {
        JSONObject json = new JSONObject();
        json.putOpt("AbcNumber", this.abcNumber);
        json.putOpt("FirstName", this.firstName);
        json.putOpt("LastName", this.lastName);
        // This key ends in a capitalised ID, unlike the naming of the other three keys.
        json.putOpt("OrganizationID", this.organizationId);
        return json.toString();
    }
}
