/*
 * Builds the login request body once, at construction, from credentials, an optional install id,
 * the messaging flag and device details nested under DeviceInfo. toJsonString returns the stored
 * object's text.
 */
package app.payload;

import app.errors.InternalClientException;
import app.photo.DeviceInfo;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoginPayload implements JsonPayload {

    private final JSONObject params;

    public LoginPayload(final String username,
                        final String password,
                        final String installId,
                        final boolean acceptingMessages,
                        final DeviceInfo deviceInfo) throws InternalClientException {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");

        // Any JSONException raised while filling the object is rethrown as InternalClientException, so
        // callers see one checked exception type.
        params = new JSONObject();

        try {
            params.put("Username", username);
            params.put("Password", password);
            // A null install id leaves the InstallID key out entirely.
            if (installId != null) {
                params.put("InstallID", installId);
            }
            params.put("AcceptingMessages", acceptingMessages);

            JSONObject deviceInfoJson = new JSONObject();
            // The appVersion key is filled from getDeviceName. Keys inside the nested object are
            // camel-case, while the outer keys are capitalised.
            deviceInfoJson.put("appVersion", deviceInfo.getDeviceName());
            deviceInfoJson.put("platform", deviceInfo.getOsName());
            deviceInfoJson.put("model", deviceInfo.getDeviceModel());
            deviceInfoJson.put("osVersion", deviceInfo.getOsVersion());
            // Nested as a JSONObject, so it serialises as an object rather than a quoted string.
            params.put("DeviceInfo", deviceInfoJson);
        } catch (JSONException ex) {
            throw new InternalClientException(ex);
        }
    }

    @Override
    public String toJsonString() {
        final String str = params.toString();
        Intrinsics.checkNotNullExpressionValue(str, "params.toString()");
        return str;
    }
}
