package app.errors;

import com.galsabex.android.networking.galsabex.ServerSyncError.Context;

/**
 * The server answered, but its response could not be read as the expected data.
 */
public class ApiException extends CausedException {
    private final Context context;

    public ApiException(Throwable error) {
        this(error, null);
    }

    public ApiException(Throwable error, Context context) {
        super(error);
        this.context = context;
    }

    protected ApiException(String message, Throwable error) {
        super(message, error);
        this.context = null;
    }

    public final Throwable getError() {
        return getInnerError();
    }

    public final Context getContext() {
        return this.context;
    }
}
