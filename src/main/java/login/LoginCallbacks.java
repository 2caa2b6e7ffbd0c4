package login;

/**
 * Events from the login screen to whatever drives the login.
 */
public interface LoginCallbacks {
    void onSubmit(String username, String password);

    void onCancel();

    void onError(String message);

    void onSuccess();
}
