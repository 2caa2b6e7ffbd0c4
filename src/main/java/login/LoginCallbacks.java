package login;

/**
 * Events a login screen reports: entered credentials, taps and username edits.
 */
public interface LoginCallbacks {
    void onCredentialsEntered(String username, String password);

    void onBiometricLoginClicked();

    void onUsernameChanged(String username);

    void onServerNameTapped();
}
