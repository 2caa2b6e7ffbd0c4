/*
 * AutoValue value type that holds an installation's id, refresh token, auth token, status and
 * error string, and instances are built through builder().
 */
package app.installations;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AuthSession {

  public static AuthSessionBuilder builder() {
    return new AuthSessionBuilderImpl();
  }

  public abstract String getInstallationId();

  public abstract String getRefreshToken();

  public abstract AuthToken getAuthToken();

  public abstract SessionStatus getStatus();

  public abstract String getFisError();
}
