/*
 * Abstract download target giving a file name and size; subclasses construct it through the null
 * marker.
 */
package app.media.viewmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DownloadFileType {

    private DownloadFileType() {
    }

    public DownloadFileType(DefaultConstructorMarker marker) {
        this();
    }

    public abstract String getFileName();

    public abstract int getFileSize();
}
