/*
 * AutoValue token value with a status, a token string and an expiry, and builder() presets the
 * expiry to zero.
 */
package app.installations;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AuthToken {

  public static AuthTokenBuilder builder() {
    return new AuthTokenBuilderImpl().setExpiresIn(0L);
  }

  public abstract TokenStatus getStatus();
  public abstract String getToken();
  public abstract long getExpiresIn();
}
