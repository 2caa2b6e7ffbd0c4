package app.sync;

import java.io.File;

/**
 * A photo to upload: its inspection, global id, label text, row id, file and hash check.
 */
public interface UploadItem {
   long getInspectionId();

   String getGlobalId();

   String getLabelText();

   long getRecordId();

   boolean hasHashChanged();

   void markUploaded();

   File getFile();
}
