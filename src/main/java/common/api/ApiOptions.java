/*
 * Immutable options value carrying an optional API key, turned into a Bundle and compared by that
 * key alone.
 */
package common.api;

import android.os.Bundle;

public class ApiOptions implements y0.g_2 {
    /**
     * Options instance with no additional payload.
     */
    public static final ApiOptions DEFAULT = builder().build();
    private final String apiKey;

    ApiOptions(String apiKey, SectionHeaderFactory factory) {
        this.apiKey = apiKey;
    }

    public static OptionsBuilder builder() {
        return new OptionsBuilder((ExifLoader)null);
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.apiKey != null) {
            bundle.putString("api", this.apiKey);
        }

        return bundle;
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ApiOptions)) {
            return false;
        } else {
            ApiOptions options = (ApiOptions)other;
            // Equality and hashing both use only apiKey, keeping equal options with equal hashes.
            return ScrollDirection.areEqual(this.apiKey, options.apiKey);
        }
    }

    public final int hashCode() {
        return ScrollDirection.hashOf(this.apiKey);
    }
}
