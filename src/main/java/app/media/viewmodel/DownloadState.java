/*
 * Stages of one download run as posted to DownloadViewModel's stateData.
 */
package app.media.viewmodel;

public enum DownloadState {

    AUTHENTICATING,
    DOWNLOADING,
    COMPLETED,
    CANCELLED,
    ERROR
}
