/*
 * Parses the status fields every server response shares: a Success flag, an integer ErrorCode
 * mapped to ServerResponse.ErrorCode, and a Message string. Subclasses call this constructor first
 * and read their own payload only when isSuccess is true. Companion holds helpers for converting
 * date values found in responses.
 */
package app.inspection;

import kotlin.jvm.internal.Intrinsics;
import app.errors.ApiException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Date;
import com.galsabex.android.networking.galsabex.responses.ServerResponse;

public class BaseResponse {
    private final ServerResponse.ErrorCode errorCode;
    private final String message;
    private final boolean success;

    public static final Companion Companion = new Companion();

    public BaseResponse(JSONObject responseData)  throws ApiException {
        Intrinsics.checkNotNullParameter(responseData, "responseData");
        // Any Exception while reading the three fields, such as a missing key, a value of the
        // wrong type or a failure mapping the code, surfaces as an ApiException wrapping the
        // cause.
        try {
            this.success = responseData.getBoolean("Success");

            ServerResponse.ErrorCode errorCode2 = ServerResponse.ErrorCode.Companion.fromCode(responseData.getInt("ErrorCode"));

            this.errorCode = errorCode2;

            String string = responseData.getString("Message");

            Intrinsics.checkNotNullExpressionValue(string, "responseData.getString(\"Message\")");

            this.message = string;
        } catch (Exception error) {
            throw new ApiException((Throwable) error);
        }
    }


    public final ServerResponse.ErrorCode getErrorCode() {
        return this.errorCode;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    /**
     * Converters for the date fields the responses carry.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The server sends timestamps as seconds since the epoch.
         */
        public final Date fromTimestamp(long seconds) {
            // Seconds are scaled to the milliseconds Date expects, so 1500 seconds becomes 1500000
            // ms.
            return new Date(seconds * 1000);
        }

        /**
         * Null for a missing, empty or unparsable "yyyy-MM-dd" value.
         */
        public final LocalDate parseLocalDate(String value) {
            if (value == null || value.isEmpty()) {
                return null;
            }
            try {
                // LocalDate.parse takes ISO yyyy-MM-dd text; anything else ends in the null below.
                return LocalDate.parse(value);
            } catch (DateTimeParseException e) {
                return null;
            }
        }
    }
}
