/*
 * Builds an account from a JSON object of the authentication response, reading a required id and
 * username, optional text and numbers with defaults, and an error code mapped through
 * ServerResponse.ErrorCode. Associated accounts are parsed by calling this same constructor on
 * each array element, so nesting of any depth becomes a tree of items. Apart from the items list,
 * which is filled once during construction, every field is final.
 */
package app.inspection;

import com.galsabex.android.networking.galsabex.responses.ServerResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.errors.UnrecognizedValueException;

/**
 * The account the server logged in, as the "Account" object of the authentication response; its
 * associated accounts are the items, each with the server's error code for it.
 */
public final class AccountDescriptor {
    private final int userId;
    private final String username;
    private final String firstName;
    private final String lastName;
    private final String abcNumber;
    private final int companyId;
    private final int umbrellaAccountId;
    private final String obviLixOrgId;
    private final String services;
    private final String installId;
    private final ServerResponse.ErrorCode errorCode;
    private final List<AccountDescriptor> items = new ArrayList<>();

    public AccountDescriptor(JSONObject json) throws JSONException, UnrecognizedValueException {
        // UserID and Username use the throwing getters, so a missing one aborts the whole parse
        // with JSONException; the remaining fields fall back to "" or 0.
        this.userId = json.getInt("UserID");
        this.username = json.getString("Username");
        this.firstName = json.optString("FirstName", "");
        this.lastName = json.optString("LastName", "");
        this.abcNumber = json.optString("AbcNumber", "");
        this.companyId = json.optInt("CompanyID");
        this.umbrellaAccountId = json.optInt("UmbrellaAccountID");
        this.obviLixOrgId = json.optString("ObviLixOrgID", "");
        this.services = json.optString("Services", "");
        // isNull is true both for an absent key and for a JSON null, so either case leaves
        // installId null instead of throwing.
        this.installId = json.isNull("InstallID") ? null : json.getString("InstallID");
        // With no ErrorCode key optInt yields 0, which is then mapped like any other code.
        this.errorCode = ServerResponse.ErrorCode.Companion.fromCode(json.optInt("ErrorCode"));
        JSONArray associated = json.optJSONArray("AssociatedAccounts");
        // A missing AssociatedAccounts array leaves items empty; a malformed nested entry throws
        // and fails the parent as well.
        for (int i = 0; associated != null && i < associated.length(); i++) {
            this.items.add(new AccountDescriptor(associated.getJSONObject(i)));
        }
    }

    public final int getUserId() {
        return this.userId;
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getAbcNumber() {
        return this.abcNumber;
    }

    public final int getCompanyId() {
        return this.companyId;
    }

    public final int getUmbrellaAccountId() {
        return this.umbrellaAccountId;
    }

    public final String getObviLixOrgId() {
        return this.obviLixOrgId;
    }

    public final String getServices() {
        return this.services;
    }

    public final String getInstallId() {
        return this.installId;
    }

    public final ServerResponse.ErrorCode getErrorCode() {
        return this.errorCode;
    }

    public final List<AccountDescriptor> getItems() {
        return this.items;
    }
}
