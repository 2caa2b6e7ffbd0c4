package app.payload;

import app.client.InternalClientException;
import app.photo.DeviceInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the login request body. Username and password are always written, InstallID only when
 * present, and device details go in a nested DeviceInfo object.
 */
public final class LoginPayload implements JsonPayload {

    private final i7.e_2 params;

    public LoginPayload(final String username,
                        final String password,
                        final String installId,
                        final boolean acceptingMessages,
                        final DeviceInfo deviceInfo) throws InternalClientException {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");

        // Any i7.b_2 raised while filling the object is rethrown as InternalClientException, so
        // callers see one checked exception type.
        params = new i7.e_2();

        try {
            params.B("Username", username);
            params.B("Password", password);
            if (installId != null) {
                params.B("InstallID", installId);
            }
            params.C("AcceptingMessages", acceptingMessages);

            i7.e_2 deviceInfoJson = new i7.e_2();
            // The appVersion key takes getDeviceName() and platform takes getOsName(). The server
            // keys and the getter names differ, so keep this mapping as it is.
            deviceInfoJson.B("appVersion", deviceInfo.getDeviceName());
            deviceInfoJson.B("platform", deviceInfo.getOsName());
            deviceInfoJson.B("model", deviceInfo.getDeviceModel());
            deviceInfoJson.B("osVersion", deviceInfo.getOsVersion());
            params.B("DeviceInfo", deviceInfoJson);
        } catch (i7.b_2 ex) {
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
