package app.inspection;

import app.collections.Intrinsics;
import app.errors.ApiException;
import app.json.JSONObject;
import com.galsabex.android.networking.galsabex.responses.ServerResponse$ErrorCode;

public class BaseResponse {
    private final ServerResponse$ErrorCode errorCode;
    private final String message;
    private final boolean success;

    public static final Companion2 Companion = new Companion2(null);

    /**
     * Every response must have "Success", "ErrorCode" and "Message"; a missing field or an unknown
     * error code makes the whole constructor fail with ApiException.
     */
    public BaseResponse(JSONObject responseData)  throws ApiException {
        Intrinsics.f(responseData, "responseData");
        try {
            this.success = responseData.b("Success");

            // fromCode throws for codes not in the enum, so a new server code fails parsing here.
            ServerResponse$ErrorCode errorCode2 = ServerResponse$ErrorCode.Companion.fromCode(responseData.d("ErrorCode"));

            this.errorCode = errorCode2;

            String string = responseData.i("Message");

            Intrinsics.e(string, "responseData.getString(\"Message\")");

            this.message = string;
        } catch (Exception error) {
            throw new ApiException((Throwable) error);
        }
    }


    public final ServerResponse$ErrorCode getErrorCode() {
        return this.errorCode;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean isSuccess() {
        return this.success;
    }
}
