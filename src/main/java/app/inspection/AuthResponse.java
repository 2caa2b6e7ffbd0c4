/*
 * Parses the authentication answer after BaseResponse has read the common fields, then reads the
 * token, the account, the messages and two last-change dates. Any failure while reading, including
 * one from the nested account parse, is rethrown as ApiException.
 */
package app.inspection;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.errors.ApiException;
import app.sync.ApiClient2;

/**
 * Answer to "authenticate": the session token, the account with its associated accounts, the
 * messages for the user and the dates the label lists last changed. All but the base fields are
 * null when the login failed.
 */
public final class AuthResponse extends BaseResponse {
    private final String authToken;
    private final AccountDescriptor accountDescriptor;
    private final List<String> messages = new ArrayList<>();
    private final Date labelsDate;
    private final Date labelGroupsDate;

    public AuthResponse(JSONObject serverData) throws ApiException {
        super(serverData);
        try {
            // The token is read whatever the success flag says; an absent key or a JSON null gives
            // null.
            this.authToken = serverData.isNull("Token") ? null : serverData.getString("Token");
            JSONObject account = serverData.optJSONObject("Account");
            // isSuccess relies on super having run first; on failure, or without an Account
            // object, the descriptor stays null.
            this.accountDescriptor = isSuccess() && account != null ? new AccountDescriptor(account) : null;
            JSONArray list = serverData.optJSONArray("Messages");
            // messages starts empty and stays empty when Messages is missing, so getMessages never
            // returns null.
            for (int i = 0; list != null && i < list.length(); i++) {
                this.messages.add(list.getString(i));
            }
            // A missing key passes null to parseDate.
            this.labelsDate = ApiClient2.Companion.parseDate(serverData.optString("LabelsLastModified", null));
            this.labelGroupsDate = ApiClient2.Companion.parseDate(serverData.optString("LabelGroupsLastModified", null));
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }

    public final String getAuthToken() {
        return this.authToken;
    }

    public final AccountDescriptor getAccountDescriptor() {
        return this.accountDescriptor;
    }

    public final List<String> getMessages() {
        return this.messages;
    }

    public final Date getLabelsDate() {
        return this.labelsDate;
    }

    public final Date getLabelGroupsDate() {
        return this.labelGroupsDate;
    }
}
