package app.inspection;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.errors.UnrecognizedValueException;
import com.galsabex.android.networking.galsabex.responses.ServerResponse;

public final class ErrorCodeLookup {
    private ErrorCodeLookup() {
    }

    public ErrorCodeLookup(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Linear search over the enum values; an unknown code throws UnrecognizedValueException naming
     * the enum type and the code, rather than returning null.
     */
    public final ServerResponse.ErrorCode fromCode(int code) throws UnrecognizedValueException {
        for (ServerResponse.ErrorCode errorCode : ServerResponse.ErrorCode.values()) {
            if (errorCode.getCode() == code) {
                return errorCode;
            }
        }

        String typeName = ServerResponse.ErrorCode.class.getSimpleName();

        Intrinsics.checkNotNullExpressionValue(typeName, "ErrorCode::class.java.simpleName");

        throw new UnrecognizedValueException(typeName, Integer.valueOf(code));
    }
}
