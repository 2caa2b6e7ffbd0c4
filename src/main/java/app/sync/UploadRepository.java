package app.sync;

import app.inspection.InspectionSummary;
import app.inspection.ServerInspection;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * The account's stored data as a download reads and updates it: what is still to fetch, and where
 * the server's answers are saved.
 */
public interface UploadRepository extends EditableInspection {
   Date getLabelsDate();

   Date getLabelGroupsDate();

   void saveImageLabels(List imageLabels, Date labelChangeDate);

   void saveImageLabelGroups(List imageLabelGroups, Date labelGroupChangeDate);

   /**
    * Modified routes that already have a global id.
    */
   List getValidRoutes();

   void syncServerRoutes(List serverRoutes);

   void refreshInspections();

   void applySummary(InspectionSummary summary);

   /**
    * Deletes every stored inspection whose id is not in the set.
    */
   void releaseUnmentioned(Set mentionedInspectionIds);

   void discardNotPresentInspections();

   List getInspectionsWithPendingChanges();

   void updateInspection(ServerInspection inspection);

   /**
    * Inspections that still lack coordinates after an update; geocoded at the end of a download.
    */
   List getPendingInspections();

   List getDistinctFormTemplates();

   List getInspectionsWithSecondaryForms();

   List getPendingEvents();

   List getInspectionEventForms();

   List getVerifiedPhotos();

   /**
    * Attachments whose file is missing.
    */
   List getPendingForms();

   /**
    * Company property photos whose file is out of date.
    */
   List getPendingRoutes();

   void setLastSync(long inspectionId);
}
