package app.inspections.store;

import java.util.Date;

/**
 * The app settings a download reads and writes: whether every attachment is downloaded, and the
 * server's last change dates of the photo labels and label groups.
 */
public interface PersistedAppState {
    boolean isDownloadAllAttachments();

    Date getLastLabelUpdateDate();

    void setLastLabelUpdateDate(Date date);

    Date getLastLabelGroupUpdateDate();

    void setLastLabelGroupUpdateDate(Date date);
}
