package app.inspection;

import org.json.JSONObject;

import app.errors.ApiException;

/**
 * Answer to "aspen-data": the company name, city and zip the Aspen (ObviLix) contact search needs.
 */
public final class AspenDataResponse extends BaseResponse {
    private final String companyName;
    private final String city;
    private final String zip;

    public AspenDataResponse(JSONObject serverData) throws ApiException {
        super(serverData);
        this.companyName = serverData.optString("CompanyName", "");
        this.city = serverData.optString("City", "");
        this.zip = serverData.optString("Zip", "");
    }

    /**
     * A successful answer with all three values present.
     */
    public final boolean isValid() {
        return isSuccess() && !this.companyName.isEmpty() && !this.city.isEmpty() && !this.zip.isEmpty();
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getZip() {
        return this.zip;
    }
}
