package app.inspections.store;

import app.inspection.AccountDescriptor;

/**
 * Takes the account a successful login confirmed, with the password that worked.
 */
public interface ServerValidationRegistrar {
    void validateAccountPassword(String password, AccountDescriptor accountDescriptor);
}
