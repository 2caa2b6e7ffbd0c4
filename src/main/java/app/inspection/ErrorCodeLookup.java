package app.inspection;

import app.collections.DefaultConstructorMarker;
import app.collections.Intrinsics;
import app.errors.ErrorCodeNotFoundException;
import com.galsabex.android.networking.galsabex.responses.ServerResponse$ErrorCode;

public final class ErrorCodeLookup {
    private ErrorCodeLookup() {
    }

    public ErrorCodeLookup(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Linear search over the enum values; an unknown code throws ErrorCodeNotFoundException naming
     * the enum type and the code, rather than returning null.
     */
    public final ServerResponse$ErrorCode fromCode(int code) throws ErrorCodeNotFoundException {
        for (ServerResponse$ErrorCode errorCode : ServerResponse$ErrorCode.values()) {
            if (errorCode.getCode() == code) {
                return errorCode;
            }
        }

        String typeName = ServerResponse$ErrorCode.class.getSimpleName();

        Intrinsics.e(typeName, "ErrorCode::class.java.simpleName");

        throw new ErrorCodeNotFoundException(typeName, Integer.valueOf(code));
    }
}
