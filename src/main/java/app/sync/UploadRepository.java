package app.sync;

import androidx.annotation.NonNull;

import app.inspection.InspectionData;
import app.inspection.ServerInspection;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Storage for upload sync: pending, updated and deleted items plus sync timestamps.
 */
public interface UploadRepository extends EditableInspection {
   List getPendingInspections();

   List getUpdatedInspections();

   List getDeletedInspections();

   void removeInspections(List inspections);

   List getRoutesToDelete();

   void saveInspection(InspectionData inspections);

   void saveServerInspection(ServerInspection serverInspection);

   /**
    * The synced date is stored with the saved routes.
    */
   void saveRoutes(@NonNull List routes, @NonNull Date synced);

   List getPendingRoutes();

   void clearPending();

   List getFormsToDelete();

   List getPendingForms();

   /**
    * The synced date is stored with the saved forms.
    */
   void saveForms(@NonNull List pendingForms, @NonNull Date synced);

   /**
    * Takes a long timestamp while getLastSync() returns a Date.
    */
   void setLastSync(long timestamp);

   Date getLastSync();

   Date getLastUpdate();

   List getPendingEvents();

   List getPendingImages();

   List getPendingAttachments();

   void clearUploaded();

   void markDeleted(Set ids);
}
