/*
 * Storage contract for sync: lists of pending inspections, events, photos and signatures, saving
 * server inspections, and clearing and flushing.
 */
package app.sync;

import java.util.List;

import app.imagecache.ImageCache;
import app.inspection.ServerInspection;

public interface SyncStore extends EditableInspection {
   ImageCache getDao();

   void saveResponse(ServerInspection response);

   List getPendingInspections();

   void clearPending();

   List getPendingEvents();

   List getPendingPhotos();

   List getPendingSignatures();

   void flush();
}
