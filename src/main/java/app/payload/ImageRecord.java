/*
 * Read-only data for one inspection image, which InspectionPayloadBuilder turns into an
 * ImageManifest entry. Nullable getters mark fields that may be left out.
 */
package app.payload;

import app.inspections.store.Md5FileHash;

public interface ImageRecord {

    String getGlobalId();

    String getLatitude();

    String getLongitude();

    String getGpsAccuracy();

    Long getGpsTimestamp();

    Md5FileHash getHash();

    long getTimestamp();

    Integer getLabelId();

    String getLabelOtherText();

    boolean hasLabel();
}
