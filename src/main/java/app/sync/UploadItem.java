package app.sync;

import java.io.File;

/**
 * A file to upload, with its completion state.
 */
public interface UploadItem {
   long getId();

   String getName();

   String getPath();

   long getSize();

   boolean isComplete();

   void clear();

   File getFile();
}
