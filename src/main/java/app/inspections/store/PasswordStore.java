/*
 * Reads and saves passwords keyed by an account and scope string.
 */
package app.inspections.store;

public interface PasswordStore {
    String getPassword(String account, String scope);

    void storePassword(String account, String scope, String password);
}
