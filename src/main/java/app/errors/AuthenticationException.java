package app.errors;

import app.inspection.BaseResponse;

/**
 * The server refused the request; the response carries its error code and message.
 */
public final class AuthenticationException extends Exception {
    private final BaseResponse response;

    public AuthenticationException(BaseResponse response) {
        super(response.getMessage());
        this.response = response;
    }

    public final BaseResponse getResponse() {
        return this.response;
    }
}
