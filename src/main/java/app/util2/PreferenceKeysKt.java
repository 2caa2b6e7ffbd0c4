/*
 * Adds named key paths to the KeyPath companion; each call builds a new path by appending a fixed
 * key to either the form data root path or its app path.
 */
package app.util2;

import kotlin.jvm.internal.Intrinsics;
import app.form.FormData;
import app.form.model.KeyPath;
import app.form.model.KeyPathCompanion;

public final class PreferenceKeysKt {
    public static final KeyPath getObviLixChecklist(KeyPathCompanion companion) {
        Intrinsics.checkNotNullParameter(companion, "<this>");
        // Root-level key; only this and getEcd hang off the root, the other three off the app
        // path.
        return FormData.Companion.getRootKeyPath().appendKey("ObviLixChecklist");
    }

    public static final KeyPath getClosestLatitude(KeyPathCompanion companion) {
        Intrinsics.checkNotNullParameter(companion, "<this>");
        // Latitude, longitude and distance keys share the app path prefix; changing a key string
        // points the path at a different key.
        return FormData.Companion.getAppKeyPath().appendKey("closestAppLatitude");
    }

    public static final KeyPath getClosestLongitude(KeyPathCompanion companion) {
        Intrinsics.checkNotNullParameter(companion, "<this>");
        return FormData.Companion.getAppKeyPath().appendKey("closestAppLongitude");
    }

    public static final KeyPath getDistanceFromExpected(KeyPathCompanion companion) {
        Intrinsics.checkNotNullParameter(companion, "<this>");
        return FormData.Companion.getAppKeyPath().appendKey("distanceFromExpectedCoordinates");
    }

    public static final KeyPath getEcd(KeyPathCompanion companion) {
        Intrinsics.checkNotNullParameter(companion, "<this>");
        return FormData.Companion.getRootKeyPath().appendKey("ecd");
    }
}
