/*
 * Outcomes of a local password check, plus a shared converter from account login statuses.
 */
package login;

public enum LocalAuthResult {
    SUCCESS,
    INVALID_PASSWORD,
    TOO_MANY_FAILED_ATTEMPTS,
    NO_LOCAL_PASSWORD,
    DATABASE_ERROR,
    NO_LOCAL_ACCOUNT;

    /**
     * Shared mapper from Account.LoginStatus. None of its branches yields NO_LOCAL_ACCOUNT.
     */
    public static final LoginStatusMapper mapper = new LoginStatusMapper(null);
}
