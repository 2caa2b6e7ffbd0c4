/*
 * Wraps one stored Inspection row, together with the DAO provider and file locator, as the app's
 * inspection object, and derives all related records from tables keyed by the inspection id.
 * Server data comes in through Companion.findOrCreate or applyRemoteData. Both run applyRemote,
 * which moves the local status and sets the needs-download flag. applyRemoteData then copies the
 * server fields, saves the row, and replaces or updates forms, attachments, comments, events,
 * server images and photos. Local edits run through canEdit, which checks the time window,
 * excluded dates and weekdays, and the local status. Validation goes through validate and
 * updateReadyStatus into setLocalStatus, which creates a fresh upload id whenever the status
 * becomes READY_FOR_UPLOAD. Nearly every setter writes to the row and calls save() at once, so
 * each state change is stored as soon as it is made.
 */
package com.galsabex.android.model.activerecord;

import android.location.Location;

import app.errors.InvalidValueException;
import app.errors.UnrecognizedValueException;
import app.inspection.Attachment2;
import app.inspection.Comment;
import app.inspection.InspectionEvent2;
import app.inspection.InspectionSummary;
import app.inspection.PropertyPhoto;
import app.inspection.ServerImage;
import app.inspection.ServerInspection;
import app.inspection.VerifiedPhoto2;
import app.inspections.store.FileLocator;
import app.inspections.store.Md5FileHash;
import app.inspections.store.Orientation;
import app.inspections.store.PhotoSize;
import app.inspections.store.RequirementWithCount;
import app.inspections.store.ResolvedRequirement;
import app.payload.InspectionSource;
import app.photo.AppUtils;
import app.photo.DeviceInfo;
import app.photo.TimeOfDay;
import app.sync.Inspection2;
import app.util2.LocationUtilsKt;
import app.util2.StringSplitKt;
import database.dao.AppDatabase;

import com.google.android.gms.maps.model.LatLng;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Holds no state besides the row and the two providers, so each getter reads the row or queries
 * the DAOs again and sees changes made through any other wrapper of the same inspection.
 */
public final class InspectionW implements InspectionSource, Inspection2 {

  /**
   * Static lookups and creation of wrappers; instance code reaches it only through the Java bridge
   * below and findOrCreate.
   */
  public static final Companion Companion = new Companion();

  /**
   * For Kotlin callers, which see InspectionW.Companion as the nested class, not the field.
   */
  public static InspectionW findById(long id, AppDatabase daoProvider, FileLocator fileProvider) {
    return Companion.findById(id, daoProvider, fileProvider);
  }

  /**
   * The backing row. Flags are stored as 0/1 ints except vacant and photoRequired, which are
   * "1"/"0" strings, and -1 marks an unset limit or form id.
   */
  private final Inspection inspection_;
  private final AppDatabase daoProvider;
  private final FileLocator fileProvider;
  /**
   * Used only by formatDate to write assignmentDate; SimpleDateFormat formats in the device's
   * default time zone.
   */
  private final SimpleDateFormat dateTimeFormatter;

  public InspectionW(Inspection inspection_, AppDatabase daoProvider, FileLocator fileProvider) {
    Intrinsics.checkNotNullParameter(inspection_, "inspection_");
    Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
    Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
    this.inspection_ = inspection_;
    this.daoProvider = daoProvider;
    this.fileProvider = fileProvider;
    // Locale.US keeps the digits ASCII whatever the device language is, so stored text has the
    // same shape on every device.
    this.dateTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
  }

  @Override
  public long getInspectionId() {
    return inspection_.inspectionId;
  }

  public final String getLoanNumber() {
    return inspection_.loanNumber;
  }

  @Override
  public String getUploadId() {
    return inspection_.uploadId;
  }

  @Override
  public int getAttachmentCount() {
    // Counts only the signatures that are still pending upload, not the AttachmentW records.
    return getSignatures().size();
  }

  public final List<AttachmentW> getAttachments() {
    return AttachmentW.Companion.findByInspectionId(daoProvider, fileProvider, getInspectionId());
  }

  /**
   * Deletes the inspection row and all local data of this inspection and returns true. Returns
   * false, deleting nothing else, when the row could not be deleted.
   */
  public final boolean deleteAll() {
    // The row is deleted first; when that fails the method returns before touching forms, files or
    // child records.
    if (!inspection_.delete()) { return false; }

    // The main form and the new-event form are found through ids in the row object, which still
    // holds them in memory after the row delete.
    Form form = getRenderData();
    if (form != null) { form.delete(); }
    Form eventForm = getNewEventForm();
    if (eventForm != null) { eventForm.delete(); }

    // Delete Aspen Grove visit records
    for (ObviLixVisit aspenData : ObviLixVisit.Companion.loadVisitsForInspection(daoProvider, getInspectionId())) {
      // Each visit record of the inspection is signed out in turn; getObviLixVisit would return
      // only one of them.
      aspenData.signOutBuddies();
    }

    // Images: delete every local image file, then the image parent directory
    for (InspectionImageW image : getImages()) { image.deleteFile(); }
    // After the per-image file deletes, the whole image directory of this inspection id is removed
    // recursively.
    File eventDirectory = fileProvider.getInspectionImageDir(getInspectionId());
    AppUtils.INSTANCE.deleteRecursively(eventDirectory);

    // Signature files go only when already uploaded, and attachments only when no longer used, so
    // data still needed elsewhere survives.
    for (SignatureW sig : getAllSignatures()) { sig.deleteFileIfUploaded(); }
    for (AttachmentW attachment : getAttachments()) { attachment.deleteIfUnused(); }
    for (ImageLabelRequirementW req : getImageLabelRequirements()) { req.delete(); }
    for (InspectionCommentW comment : getComments()) { comment.delete(); }
    // Events go with their forms.
    for (InspectionEvent it : getEvents()) { it.reset(); }
    for (ServerInspectionImageW it : getServerImages()) { it.delete(); }
    for (ObviLixVisitAnswerW it : getVisitAnswers()) { it.delete(); }
    VerifiedPhotoW verifiedPhoto = getVerifiedPhoto();
    if (verifiedPhoto != null) { verifiedPhoto.deleteFile(); }
    CompanyPropertyPhoto companyPropertyPhoto = getPropertyPhoto();
    if (companyPropertyPhoto != null) { companyPropertyPhoto.deleteFile(); }

    return true;
  }

  /**
   * Returns the local account of the assigned inspector.
   * @return the inspector's account, or NULL if there is none.
   */
  public final Account getInspector() {
    // Null when no local account matches inspectorUserId; createEvent and createLabeledImage then
    // return null, and reset sets the status but writes no upload record.
    return Account.Companion.findAccountById(daoProvider, fileProvider, inspection_.inspectorUserId);
  }

  public final int getInspectorUserId() { return inspection_.inspectorUserId; }

  @Override
  public List<InspectionImageW> getImages() {
    // Each call runs a fresh query and builds new wrappers; the result reflects the tables at call
    // time.
    List<InspectionImage> inspectionImages = daoProvider.getInspectionImageDao().findByInspection(getInspectionId());
    List<InspectionImageW> results = new ArrayList<>();
    for (InspectionImage image : inspectionImages) {
      results.add(new InspectionImageW(image, daoProvider, fileProvider));
    }
    return results;
  }

  public final List<InspectionImageW> getAllImages() {
    // Runs the same query as getImages.
    List<InspectionImage> inspectionImages = daoProvider.getInspectionImageDao().findByInspection(getInspectionId());
    List<InspectionImageW> results = new ArrayList<>();
    for (InspectionImage image : inspectionImages) {
      results.add(new InspectionImageW(image, daoProvider, fileProvider));
    }
    return results;
  }

  public final List<InspectionEvent> getEvents() {
    return InspectionEvent.Companion.findByInspectionId(getInspectionId(), daoProvider, fileProvider);
  }

  public final Set<String> getImageHashes() {
    // Local hashes are read from the image files and skipped when null, so an image with no hash
    // adds nothing.
    List<String> localPhotoHashes = new ArrayList<>();
    for (InspectionImageW image : getImages()) {
      Md5FileHash hash = image.getHash();
      if (hash != null) {
        localPhotoHashes.add(hash.getHex());
      }
    }
    List<String> iaPhotoHashes = new ArrayList<>();
    for (ServerInspectionImageW image : getServerImages()) {
      iaPhotoHashes.add(image.getImageHash().getHex());
    }
    // The union collapses duplicates, so a photo present both locally and on the server counts
    // once: local {a, b} and server {b, c} give {a, b, c}, size 3.
    return CollectionsKt.toSet(CollectionsKt.plus(localPhotoHashes, iaPhotoHashes));
  }

  public final Set<String> getReferencedImageIds() {
    // Rows written by syncReferencedImageIds; hasMissingReferencedImages checks them against
    // getImageHashes.
    List<InspectionReferencedImageIdW> records = InspectionReferencedImageIdW.Companion.listByInspection(daoProvider, getInspectionId());
    List<String> imageIds = new ArrayList<>();
    for (InspectionReferencedImageIdW record : records) {
      imageIds.add(record.getGlobalImageId());
    }
    return CollectionsKt.toSet(imageIds);
  }

  @Override
  public int getPhotoCount() {
    return daoProvider.getInspectionImageDao().countAll(getInspectionId());
  }

  @Override
  public PhotoSize getStatus() {
    // Width, height and orientation as written by applyRemoteData; an unknown orientation value
    // reads back as ANY.
    return new PhotoSize(
            inspection_.photoWidth,
            inspection_.photoHeight,
            getPhotoOrientation()
    );
  }

  public final String getFormattedAddress() {
    // A null address1 returns null before city and state are read.
    String addr1 = getAddress1();
    if (addr1 == null) {
      return null;
    }
    String addr2 = inspection_.city;
    String addr3 = inspection_.state;
    // Empty address1 or the literal text "null" also gives null; city and state are each added
    // only when non-empty and not "null", so address1 "A", city "null", state "S" gives "A, S".
    if (addr1.length() != 0 && !Intrinsics.areEqual(addr1, "null")) {
      StringBuilder sb = new StringBuilder(addr1);
      if (addr2 != null && addr2.length() > 0 && !Intrinsics.areEqual(addr2, "null")) {
        sb.append(", ").append(addr2);
      }
      if (addr3 != null && addr3.length() > 0 && !Intrinsics.areEqual(addr3, "null")) {
        sb.append(", ").append(addr3);
      }
      return sb.toString();
    } else {
      return null;
    }
  }

  public final ObviLixVisit getObviLixVisit() {
    // findByInspection returns a single form even when several visits exist; getAspenData lists
    // them all.
    ObviLixForm visit = daoProvider.getFormDao().findByInspection(getInspectionId());
    return visit == null ? null : new ObviLixVisit(visit, daoProvider);
  }

  public final boolean isNoContact() {
    return inspection_.isNoContact == 1;
  }

  public final boolean getPromptUserForCoordinates() {
    // Reads false whenever the inspection is not editable, whatever flag the server sent.
    if (!this.canEdit()) {
      return false;
    } else {
      return inspection_.promptUserForCoordinates == 1;
    }
  }

  public final void setPromptUserForCoordinates(boolean promptUserForCoordinates) {
    // Silently ignored when canEdit is false; applyRemoteData overwrites the flag on the next
    // download.
    if (canEdit()) {
      inspection_.promptUserForCoordinates = promptUserForCoordinates ? 1 : 0;
      inspection_.save();
    }
  }

  @Override
  public List<ObviLixVisitAnswerW> getVisitAnswers() {
    List<ObviLixVisitAnswer> answers = daoProvider.getVisitAnswerDao().findByInspection(getInspectionId());
    List<ObviLixVisitAnswerW> results = new ArrayList<>();
    for (ObviLixVisitAnswer answer : answers) {
      results.add(new ObviLixVisitAnswerW(answer));
    }
    return results;
  }

  /**
   * Creates a pending event for this inspection from a copy of the new-event form.
   * @return An InspectionEvent or NULL if we could not create the event.
   */
  public final InspectionEvent createEvent() {
    // The checks run in order and any failing one returns null; once an id has been taken from the
    // inspector, a missing new-event form still yields null.
    if (!canEdit()) { return null; }

    Account inspector = getInspector();
    if (inspector == null) { return null; }

    String eventId = inspector.nextGlobalId();
    if (eventId == null) { return null; }

    Form newEventFormTemplate = getNewEventForm();
    if (newEventFormTemplate == null) { return null; }

    // The event gets a duplicate of the template, so the stored new-event form stays as it is for
    // later events.
    Form form = newEventFormTemplate.duplicate();
    return InspectionEvent.Companion.createPendingEvent(
        eventId,
        getInspectionId(),
        inspector.getUserId(),
        inspector.getFirstName(),
        inspector.getLastName(),
        form
    );
  }

  /**
   * Starts a new Aspen Grove visit, discarding an existing visit that is not uploaded yet.
   */
  public final void startObviLixVisit(Location location, DeviceInfo deviceInfo, boolean startedManually) {
    Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
    // deviceInfo is checked before the edit gate, so a null fails even on a locked inspection.
    if (!canEdit()) { return; }

    ObviLixVisit visit = getObviLixVisit();
    // Only a visit that is not uploaded yet is signed out; an uploaded visit is kept alongside the
    // new one.
    if (visit != null && !visit.isUploaded()) {
      visit.signOutBuddies();
    }
    ObviLixVisit.Companion.createVisit(this, location, deviceInfo, startedManually);
    // The status is reset whatever it was before, so a READY_FOR_UPLOAD inspection drops back to
    // OPEN (or FOLLOW_UP_NEEDED) and must be validated again.
    if (isFollowUp()) {
      setLocalStatus(LocalStatus.FOLLOW_UP_NEEDED);
    } else {
      setLocalStatus(LocalStatus.OPEN);
    }
  }

  public final void addVisitAnswer(boolean answer) {
    // Stored as a new answer row on each call; earlier answers are kept.
    if (!canEdit()) { return; }
    ObviLixVisitAnswerW.Companion.create(daoProvider, getInspectionId(), answer);
  }

  public final LatLng getLatLng() {
    // Both coordinates must parse from the stored text; either failing gives null, not a partial
    // position.
    Double latitude = getLatitude();
    if (latitude != null) {
      Double longitude = getLongitude();
      if (longitude != null) {
        return new LatLng(latitude, longitude);
      }
    }
    return null;
  }

  public final boolean isVacant() {
    // vacant is stored as the string "1" or "0", so any other text reads as not vacant.
    return Intrinsics.areEqual(inspection_.vacant, "1");
  }

  /**
   * The street lines and the "city, state zip" line joined by separator; blank or "null" street
   * lines are left out.
   */
  public final String formatAddress(String separator) {
    StringBuilder sb = new StringBuilder();
    for (String line : new String[]{getAddress1(), getAddress2()}) {
      // Blank or "null" street lines are left out, but city, state and zip are appended as they
      // are: address1 "A", blank address2 and separator "\n" give "A\nC, S Z".
      if (line != null && !StringsKt.isBlank(line) && !Intrinsics.areEqual(line, "null")) {
        sb.append(line).append(separator);
      }
    }
    return sb.append(getFullAddressLine()).toString();
  }

  /**
   * The address handed to a map app for directions, e.g. "12 Main St, Springfield, IL 62701".
   */
  public final String getNavigationAddress() {
    return getAddress1() + ", " + getFullAddressLine();
  }

  public final String getFullAddressLine() {
    // No null or empty checks here, so a missing part appears as the text "null".
    return getCity() + ", " + getState() + " " + getZip();
  }

  public final Integer getMaxPendingEvents() {
    int i = inspection_.maxPendingEvents;
    // -1 is the stored marker for no limit and becomes null; applyRemoteData writes -1 when the
    // server sends no value.
    return i == -1 ? null : i;
  }

  public final boolean hasAllPendingEventsDone() {
    Integer maxPendingEvents = getMaxPendingEvents();
    // With no limit the answer is always false.
    if (maxPendingEvents == null) {
      return false;
    }

    int maxPending = maxPendingEvents;
    int pendingCount = 0;
    for (InspectionEvent event : getEvents()) {
      if (event.getStatus() == InspectionEvent.Status.PENDING) {
        pendingCount++;
      }
    }

    // Counts only PENDING events. With a limit of 2 and events PENDING, PENDING, UPLOADED the
    // count is 2 and the result true; a limit of 0 is always met.
    return pendingCount >= maxPending;
  }

  private Integer getMaxPhotoCount() {
    int maxCount = inspection_.maxPhotoCount;
    // Uses the same -1 marker as maxPendingEvents.
    return maxCount == -1 ? null : maxCount;
  }

  public final boolean isUnderPhotoLimit() {
    Integer maxCount = getMaxPhotoCount();
    // No limit means true; otherwise distinct local and server hashes are compared: limit 5, three
    // local and two server photos with one in common gives 4 < 5, true.
    return maxCount == null || getImageHashes().size() < maxCount;
  }

  public final void startWorkIfOpen() {
    // markWorkStarted sets the timestamp only once, so calling this again keeps the first start
    // time.
    if (getLocalStatus() == LocalStatus.OPEN || isFollowUp()) {
      markWorkStarted();
    }
  }

  @Override
  public InspectionMainForm getRenderData() {
    // mainFormLocalId is -1 until ensureMainForm runs on the first download, so this can be null
    // for a fresh row.
    return InspectionMainForm.Companion.find(inspection_.mainFormLocalId, this);
  }

  @Override
  public Form getNewEventForm() {
    // Same -1 rule for newEventFormLocalId, which clearNewEventForm also resets.
    return Form.Companion.findById(inspection_.newEventFormLocalId, daoProvider, fileProvider);
  }

  /**
   * Creates an image for the inspection (pending upload). This method tries to find an account for
   * the inspection, so it must only be called by the account holder.
   * @return the InspectionImage, or NULL if we could not create the image.
   */
  public final InspectionImageW createImage() {
    // Passes null label and notes, so all checks and status updates of createLabeledImage apply.
    return this.createLabeledImage(null, null);
  }

  /**
   * Creates an image for the inspection with the given label and notes. This method tries to find
   * an account for the inspection, so it must only be called by the account holder.
   * @param label The label, or NULL if the image is unlabeled.
   * @param notes Any notes, or NULL.
   * @return the InspectionImage, or NULL if we could not create the image.
   */
  public final InspectionImageW createLabeledImage(ImageLabelW label, String notes) {
    if (!canEdit()) { return null; }
    Account user = getInspector();
    if (user == null) { return null; }

    // The work-start time is set before the image exists, so it stays set even when image creation
    // fails afterwards.
    markWorkStarted();

    InspectionImageW image = InspectionImageW.Companion.create(user, this);
    image.setLabel(label, notes);
    // Only NEEDS_PHOTOS and READY_FOR_UPLOAD are re-evaluated, so a valid form waiting in
    // NEEDS_PHOTOS moves to READY_FOR_UPLOAD once it has a photo; OPEN stays OPEN until the form
    // is validated.
    if (getLocalStatus() == LocalStatus.NEEDS_PHOTOS || getLocalStatus() == LocalStatus.READY_FOR_UPLOAD) {
      updateReadyStatus(validate().isValid());
    }

    return image;
  }

  // -- Form Extensions

  public final ValidationResult validateMainForm(JSONObject mainFormData, boolean isFormValidated, String checklistId, boolean isPropertyOccupied, ResolvedRequirement[] imageLabelRequirements, Set<String> referencedImageIds) {
    // Saves the form data and requirements, validates the inspection and moves its status. Unlike
    // updateMainForm, it throws IllegalStateException when the inspection cannot be edited.
    Intrinsics.checkNotNullParameter(mainFormData, "mainFormData");
    Intrinsics.checkNotNullParameter(imageLabelRequirements, "imageLabelRequirements");
    Intrinsics.checkNotNullParameter(referencedImageIds, "referencedImageIds");
    if (!this.canEdit()) {
      throw new IllegalStateException("Cannot validate unmodifiable inspection.".toString());
    } else {
      applyMainFormData(mainFormData, isFormValidated, checklistId, isPropertyOccupied, imageLabelRequirements, referencedImageIds);
      ValidationResult validationResult = validate();
      // The status is updated from the result before the method returns, whether the result is
      // valid or not.
      updateReadyStatus(validationResult.isValid());
      if (validationResult.isValid()) {
        // Only a valid result stamps the validation time and time-zone offset; an invalid one
        // keeps the previous stamp.
        markValidated();
      }
      return validationResult;
    }
  }

  public final void updateMainForm(JSONObject mainFormData, boolean isFormValidated, String checklistId, boolean isPropertyOccupied, ResolvedRequirement[] imageLabelRequirements, Set<String> referencedImageIds) {
    // Stores the same data as validateMainForm without stamping a validation time, and does
    // nothing at all on a locked inspection.
    Intrinsics.checkNotNullParameter(mainFormData, "mainFormData");
    Intrinsics.checkNotNullParameter(imageLabelRequirements, "imageLabelRequirements");
    Intrinsics.checkNotNullParameter(referencedImageIds, "referencedImageIds");
    if (!this.canEdit()) {
      return;
    }
    applyMainFormData(mainFormData, isFormValidated, checklistId, isPropertyOccupied, imageLabelRequirements, referencedImageIds);
    // Moves the status only when it is already NEEDS_PHOTOS or READY_FOR_UPLOAD, so a save never
    // promotes an OPEN inspection.
    refreshReadyStatus();
  }

  public final boolean getNeedsVisitAttention() {
    // Before the window start date nothing needs attention, even when a visit is missing.
    if (!this.isDateValid()) {
      return false;
    }
    if (this.isMissingVisit()) {
      return true;
    }
    // An editable ObviLix inspection needs attention when it has no visit or its visit form data
    // is incomplete.
    if (this.isObviLix() && this.canEdit()) {
      ObviLixVisit aspenData = this.getObviLixVisit();
      if (aspenData == null || !aspenData.isFormDataComplete()) {
        return true;
      }
    }
    return false;
  }

  public final boolean getHasForm() {
    // Based on the new-event form, not the main form.
    return this.getNewEventForm() != null;
  }

  public final boolean isRush() {
    return inspection_.rush == 1;
  }

  public final boolean isFormValidated() {
    return inspection_.formValidated == 1;
  }

  public final boolean isDueToday() {
    LocalDate dueDate = this.getEstimatedCompletionDate();
    // True when the estimated date is today or later; a missing or unparseable date gives false.
    return dueDate != null && dueDate.compareTo(LocalDate.now()) >= 0;
  }

  public final boolean isDateValid() {
    // Gives the same answer as isWithinWindowStart: no start date, or a start date today or
    // earlier, is valid.
    LocalDate startDate = getWindowStartDate();
    if (startDate == null) {
      return true;
    }
    return startDate.compareTo(LocalDate.now()) <= 0;
  }

  @Override
  public LatLngSource getLatLngSource() {
    LatLngSource latLngSource;
    try {
      // A stored value that matches no source, such as 2, falls back to IA_SERVER rather than
      // failing.
      latLngSource = LatLngSource.Companion.fromRawValue(inspection_.latLngSource);
    } catch (UnrecognizedValueException e) {
      latLngSource = LatLngSource.IA_SERVER;
    }
    return latLngSource;
  }

  private boolean isPhotoLabelsRequired() {
    return inspection_.photoLabelsRequired == 1;
  }

  private boolean isPhotoSideLoadingAllowed() {
    return inspection_.isPhotoSideLoadingAllowed;
  }

  public final boolean isPhotoGeoRequired() {
    return inspection_.photoGeoRequired == 1;
  }

  public final boolean isPhotoRequired() {
    return Intrinsics.areEqual(inspection_.photoRequired, "1");
  }

  public final Location getClientExpectedLocation() {
    // Both coordinates must be present and pass isValidLocation; otherwise null.
    Double lat = inspection_.clientExpectedLatitude;
    if (lat == null) return null;
    Double lng = inspection_.clientExpectedLongitude;
    if (lng == null) return null;
    // The empty provider name only labels the Location and does not affect the coordinates.
    Location location = new Location("");
    location.setLatitude(lat);
    location.setLongitude(lng);
    if (!LocationUtilsKt.isValidLocation(location)) {
      return null;
    } else {
      return location;
    }
  }

  public final LocalDate getEstimatedCompletionDate() {
    String dateString = inspection_.estimatedCompletionDate;
    if (dateString == null) {
      return null;
    } else {
      LocalDate date;
      try {
        // Expects ISO yyyy-MM-dd, the form that the setter below writes with LocalDate.toString;
        // other text reads as null.
        date = LocalDate.parse(dateString);
      } catch (DateTimeParseException ex) {
        date = null;
      }

      return date;
    }
  }

  public final void setEstimatedCompletionDate(LocalDate date) {
    // Unlike most setters here, this one is not gated by canEdit; null clears the stored date.
    inspection_.estimatedCompletionDate = date != null ? date.toString() : null;
    inspection_.save();
  }

  public final Location getClosestCapturedLocation() {
    // Unlike getClientExpectedLocation, the stored point is returned without an isValidLocation
    // check.
    Double lat = inspection_.closestCapturedLatitude;
    if (lat == null) return null;
    Double lng = inspection_.closestCapturedLongitude;
    if (lng == null) return null;
    Location location = new Location("");
    location.setLatitude(lat);
    location.setLongitude(lng);
    return location;
  }

  public final void setClosestCapturedLocation(Location location) {
    if (canEdit()) {
      // A null location clears both coordinates; the change is dropped when the inspection cannot
      // be edited.
      inspection_.closestCapturedLatitude = location != null ? Double.valueOf(location.getLatitude()) : null;
      inspection_.closestCapturedLongitude = location != null ? Double.valueOf(location.getLongitude()) : null;
      inspection_.save();
    }
  }

  // -- SignableObject

  @Override
  public List<SignatureW> getSignatures() {
    // Only signatures still pending upload; getAllSignatures returns every one, which deleteAll
    // uses.
    return SignatureW.Companion.findPendingUpload(daoProvider, fileProvider, getInspectionId());
  }

  public final List<SignatureW> getAllSignatures() {
    return SignatureW.Companion.findAllByInspection(daoProvider, fileProvider, getInspectionId());
  }

  public final SignatureW createSignature(String inputName) {
    Intrinsics.checkNotNullParameter(inputName, "inputName");
    // Looked up by inspection id and input name, and created when none exists.
    return SignatureW.Companion.findOrCreate(daoProvider, fileProvider, getInspectionId(), inputName);
  }

  public final VerifiedPhotoW getVerifiedPhoto() {
    VerifiedPhoto verifiedPhoto = daoProvider.getVerifiedPhotoDao().findByInspection(getInspectionId());
    // The wrapper uses only the file locator, not the DAO provider.
    return verifiedPhoto == null ? null : new VerifiedPhotoW(verifiedPhoto, fileProvider);
  }

  public final boolean getBlockFaceUpDownPhoto() {
    return this.inspection_.blockFaceUpDownPhoto;
  }

  public final String getCity() {
    return this.inspection_.city;
  }

  public final String getState() {
    return this.inspection_.state;
  }

  public final Orientation getPhotoOrientation() {
    // An unknown stored value falls back to ANY, so getStatus never carries a null orientation.
    Orientation photoOrientation = Orientation.Companion.findByValue(inspection_.photoOrientation);
    return photoOrientation == null ? Orientation.ANY : photoOrientation;
  }

  public final List<InspectionCommentW> getComments() {
    return InspectionCommentW.Companion.listByInspection(daoProvider, getInspectionId());
  }

  public final List<WaypointW> getWaypoints() {
    return WaypointW.Companion.findByInspection(getInspectionId(), daoProvider, fileProvider);
  }

  public final String getAddress1() {
    return this.inspection_.address1;
  }

  public final String getAddress2() {
    return this.inspection_.address2;
  }

  public final String getZip() {
    return this.inspection_.zip;
  }

  public final String getPrice() {
    return inspection_.price;
  }

  public final String getOrderNumber() {
    return inspection_.orderNumber;
  }

  public final String getOwner() {
    return inspection_.owner;
  }

  public final String getMortgageCompany() {
    return inspection_.mortgageCompany;
  }

  public final String getInstructions() {
    return inspection_.instructions;
  }

  public final String getInfoAlert() {
    return inspection_.infoAlert;
  }

  public final String getEventTypeInputAddressedKey() {
    return inspection_.eventTypeInputAddressedKey;
  }

  public final String getEventsOnlyReason() {
    String eventsOnlyReason = inspection_.eventsOnlyReason;
    // Fails at once if the stored reason is null instead of passing the null on.
    Intrinsics.checkNotNullExpressionValue(eventsOnlyReason, "inspection_.eventsOnlyReason");
    return eventsOnlyReason;
  }

  public final boolean isEventsOnly() {
    return inspection_.isEventsOnly;
  }

  public final boolean isCancelled() {
    return inspection_.isCancelled == 1;
  }

  public final boolean isFollowUp() {
    return inspection_.isFollowUp == 1;
  }

  public final boolean isNew() {
    return inspection_.isNew;
  }

  public final boolean getNeedsDownload() {
    return inspection_.needsDownload == 1;
  }

  public final String getDoorCardMessage() {
    return this.inspection_.doorCardMessage;
  }

  public final String getCompanyInstructions() {
    String companyInstructions = this.inspection_.companyInstructions;
    // A missing value reads as an empty string.
    return companyInstructions == null ? "" : companyInstructions;
  }

  @Override
  public String getPropertyNote() {
    return inspection_.propertyNote;
  }

  public void setPropertyNote(String propertyNote) {
    // Gated by canEdit; applyRemoteData replaces the note with the server's value on each
    // download.
    if (canEdit()) {
      inspection_.propertyNote = propertyNote;
      inspection_.save();
    }
  }

  public final LocalDate getWindowStartDate() {
    String dateString;
    try {
      String windowStartDate = this.inspection_.windowStartDate;
      if (windowStartDate != null) {
        // Keeps the first ten characters, the yyyy-MM-dd part of a longer date-time. The text
        // "null", which String.valueOf writes for a missing server date, is only four characters,
        // so substring throws, the catch gives null and the method returns null.
        dateString = windowStartDate.substring(0, 10);
        Intrinsics.checkNotNullExpressionValue(dateString, "this as java.lang.String…ing(startIndex, endIndex)");
      } else {
        dateString = null;
      }
    } catch (Exception e) {
      dateString = null;
    }

    if (dateString == null) {
      return null;
    } else {
      LocalDate date;
      try {
        // Text of the right length that is not a valid date, such as "2x", also gives null.
        date = LocalDate.parse(dateString);
      } catch (DateTimeParseException e) {
        date = null;
      }

      return date;
    }
  }

  /**
   * True when the inspection has no window start date or it is today or earlier.
   */
  public final boolean isWithinWindowStart() {
    LocalDate start = getWindowStartDate();
    // Same answer as isDateValid.
    return start == null || !start.isAfter(LocalDate.now());
  }

  public final String getClientName() {
    return this.inspection_.clientName;
  }

  public final String getWorkCode() {
    return this.inspection_.workCode;
  }

  public final TimeOfDay getWindowStartTimeOfDay() {
    // Parsed from stored text on each call; a null result disables the time-window checks below.
    return TimeOfDay.Companion.parseTimeOfDay(this.inspection_.windowStartTimeOfDay);
  }

  public final TimeOfDay getWindowEndTimeOfDay() {
    return TimeOfDay.Companion.parseTimeOfDay(this.inspection_.windowEndTimeOfDay);
  }

  /**
   * Returns true when both window times are set and the current time of day is not between them.
   */
  public final boolean isOutsideTimeWindow() {
    TimeOfDay start = getWindowStartTimeOfDay();
    if (start == null) { return false; }
    TimeOfDay end = getWindowEndTimeOfDay();
    if (end == null) { return false; }
    // Only a fully set window can lock the inspection; canEdit uses this result.
    return !TimeOfDay.Companion.now().isBetween(start, end);
  }

  public final String getWindowStartEndLabel() {
    // Null when either end is missing or cannot be formatted; otherwise the short forms joined by
    // a plain dash.
    TimeOfDay start = getWindowStartTimeOfDay();
    if (start == null) { return null; }
    String startString = start.toShortString();
    if (startString == null) { return null; }
    TimeOfDay end = getWindowEndTimeOfDay();
    if (end == null) { return null; }
    String endString = end.toShortString();
    if (endString == null) { return null; }

    return startString + "-" + endString;
  }

  public final String getWindowStartEndLabelDash() {
    // Same rules as the short label, with long forms joined by " - ".
    TimeOfDay start = getWindowStartTimeOfDay();
    if (start == null) { return null; }
    String startString = start.toLongString();
    if (startString == null) { return null; }
    TimeOfDay end = getWindowEndTimeOfDay();
    if (end == null) { return null; }
    String endString = end.toLongString();
    if (endString == null) { return null; }

    return startString + " - " + endString;
  }

  public final List<DayOfWeek> getExcludedDaysOfWeek() {
    String windowExcludedDaysOfWeek = inspection_.windowExcludedDaysOfWeek;
    // Fails on a null stored value; an empty string gives an empty list.
    Intrinsics.checkNotNullExpressionValue(windowExcludedDaysOfWeek, "inspection_.windowExcludedDaysOfWeek");
    List<Integer> parsedDaysOfWeek = new ArrayList<>();
    // Stored as ISO day numbers (1 = Monday, 7 = Sunday) by applyRemoteData. Parts that are not
    // numbers are skipped, so "1,x,7" gives Monday and Sunday, while a number outside 1 to 7 makes
    // DayOfWeek.of throw.
    for (String value : (List<String>) StringSplitKt.splitNonEmpty(windowExcludedDaysOfWeek, ",")) {
      Integer day = StringsKt.toIntOrNull(value);
      if (day != null) {
        parsedDaysOfWeek.add(day);
      }
    }
    List<DayOfWeek> daysOfWeek = new ArrayList<>();
    for (Integer day : parsedDaysOfWeek) {
      daysOfWeek.add(DayOfWeek.of(day));
    }
    return CollectionsKt.toList(daysOfWeek);
  }

  public final List<LocalDate> getExcludedDates() {
    String windowExcludedDates = inspection_.windowExcludedDates;
    // Fails on a null stored value, like the weekday list.
    Intrinsics.checkNotNullExpressionValue(windowExcludedDates, "inspection_.windowExcludedDates");
    List<LocalDate> dates = new ArrayList<>();
    for (String value : (List<String>) StringSplitKt.splitNonEmpty(windowExcludedDates, ",")) {
      // Each part must be an ISO date as written by applyRemoteData; a malformed part throws
      // DateTimeParseException from here and from canEdit.
      dates.add(LocalDate.parse(value));
    }
    return CollectionsKt.toList(dates);
  }

  public final boolean isExcludedDate() {
    // Compared with today in the device's default time zone.
    return getExcludedDates().contains(LocalDate.now());
  }

  public final boolean isExcludedDayOfWeek() {
    return getExcludedDaysOfWeek().contains(LocalDate.now().getDayOfWeek());
  }

  public final LocalDate getDueDate() {
    String dateString;
    try {
      String dueDate = this.inspection_.dueDate;
      if (dueDate != null) {
        // Same ten-character rule as getWindowStartDate, including the "null" text case that
        // yields null.
        dateString = dueDate.substring(0, 10);
        Intrinsics.checkNotNullExpressionValue(dateString, "this as java.lang.String…ing(startIndex, endIndex)");
      } else {
        dateString = null;
      }
    } catch (Exception ex) {
      dateString = null;
    }

    if (dateString == null) {
      return null;
    } else {
      LocalDate date;
      try {
        date = LocalDate.parse(dateString);
      } catch (DateTimeParseException ex) {
        date = null;
      }

      return date;
    }
  }

  // -- Server data

  public final void applyRemoteData(ServerInspection serverData) {
    Intrinsics.checkNotNullParameter(serverData, "serverData");
    // Must run before the field copies below. updateNeedsDownload compares the incoming version
    // with the stored inspectionVersion, and once that field is overwritten the two would always
    // match.
    applyRemote(new InspectionSummary(serverData));
    this.inspection_.inspectorUserId = serverData.getInspectorUserId();
    this.inspection_.inspectionVersion = serverData.getInspectionVersion();
    inspection_.labelGroupId = serverData.getLabelGroupId();
    // A null date stays null; otherwise it is stored as "yyyy-MM-dd HH:mm:ss" in device time.
    inspection_.assignmentDate = formatDate(serverData.getAssignmentDate());
    inspection_.address1 = serverData.getAddress1();
    inspection_.address2 = serverData.getAddress2();
    inspection_.city = serverData.getCity();
    inspection_.state = serverData.getState();
    inspection_.zip = serverData.getZip();
    inspection_.price = serverData.getPrice();
    inspection_.clientName = serverData.getClientName();
    inspection_.orderNumber = serverData.getOrderNumber();
    inspection_.workCode = serverData.getWorkCode();
    inspection_.owner = serverData.getOwner();
    inspection_.mortgageCompany = serverData.getMortgageCompany();
    inspection_.loanNumber = serverData.getLoanNumber();
    inspection_.instructions = serverData.getClientInstructions();
    inspection_.companyInstructions = serverData.getCompanyInstructions();
    inspection_.doorCardMessage = serverData.getDoorCardMessage();
    inspection_.propertyNote = serverData.getPropertyNote();
    // Server booleans are turned into the row's 0/1 ints, and into "1"/"0" strings for
    // photoRequired and vacant.
    inspection_.isObviLix = (serverData.getObviLix() ? 1 : 0);
    inspection_.photoRequired = serverData.isPhotoRequired() ? "1" : "0";
    inspection_.isPhotoSideLoadingAllowed = serverData.getAllowSideLoadingPhotos();
    inspection_.photoLabelsRequired = (serverData.isPhotoLabelsRequired() ? 1 : 0);
    inspection_.photoGeoRequired = (serverData.isPhotoGeoRequired() ? 1 : 0);
    inspection_.photoWidth = serverData.getPhotoWidth();
    inspection_.photoHeight = serverData.getPhotoHeight();
    inspection_.photoOrientation = serverData.getPhotoOrientation().getValue();
    inspection_.blockFaceUpDownPhoto = serverData.getBlockFaceUpDownPhoto();
    inspection_.rush = (serverData.isRush() ? 1 : 0);
    inspection_.vacant = serverData.isVacant() ? "1" : "0";
    inspection_.isNoContact = (serverData.isNoContact() ? 1 : 0);
    inspection_.promptUserForCoordinates = (serverData.isPromptUserForCoordinates() ? 1 : 0);
    inspection_.ecdRequired = serverData.getEcdRequired();
    inspection_.isEventsOnly = serverData.isEventsOnly();
    inspection_.eventsOnlyReason = serverData.getEventsOnlyReason();
    inspection_.infoAlert = serverData.getInfoAlert();
    // String.valueOf turns a missing date into the text "null", which getWindowStartDate and
    // getDueDate then read back as null.
    inspection_.windowStartDate = String.valueOf(serverData.getWindowStartDate());
    inspection_.windowEndDate = String.valueOf(serverData.getWindowEndDate());
    inspection_.windowStartTimeOfDay = serverData.getWindowStartTimeOfDay();
    inspection_.windowEndTimeOfDay = serverData.getWindowEndTimeOfDay();
    // Days are stored as ISO numbers joined by commas with no limit (-1), so Monday and Sunday
    // become "1,7".
    inspection_.windowExcludedDaysOfWeek = CollectionsKt.joinToString(serverData.getWindowExcludedDaysOfWeek(), ",", "", "", -1, "...", day -> String.valueOf(((DayOfWeek) day).getValue()));
    // Dates are joined as ISO strings for getExcludedDates to parse back.
    inspection_.windowExcludedDates = CollectionsKt.joinToString(serverData.getWindowExcludedDates(), ",", "", "", -1, "...", date -> date.toString());
    inspection_.dueDate = String.valueOf(serverData.getDueDate());
    // The server position is kept as text so restoreOriginalLatLng can bring it back later.
    inspection_.originalLatitude = serverData.getLatitude() == null ? null : serverData.getLatitude().toString();
    inspection_.originalLongitude = serverData.getLongitude() == null ? null : serverData.getLongitude().toString();
    inspection_.clientExpectedLatitude = serverData.getClientExpectedLatitude();
    inspection_.clientExpectedLongitude = serverData.getClientExpectedLongitude();
    // The current position is replaced only when it does not parse, so a GPS or pin-drop position
    // set locally survives later downloads.
    if (getLatitude() == null || getLongitude() == null) {
      inspection_.latitude = inspection_.originalLatitude;
      inspection_.longitude = inspection_.originalLongitude;
      inspection_.latLngSource = LatLngSource.IA_SERVER.getRawValue();
    }

    // A missing limit is stored as -1, which the getters turn back into null.
    inspection_.maxPhotoCount = serverData.getMaxPhotoCount() == null ? -1 : serverData.getMaxPhotoCount();
    inspection_.eventTypeInputAddressedKey = serverData.getEventTypeInputAddressedKey();

    inspection_.maxPendingEvents = serverData.getMaxPendingEvents() == null ? -1 : serverData.getMaxPendingEvents();

    // The download is complete, so the flag that applyRemote may have just set is cleared here.
    inspection_.needsDownload = 0;
    inspection_.lastDownloadTimestamp = new Date().getTime();
    // All copied fields are saved before the form and child syncs, which save the row again only
    // when they store a new form id.
    inspection_.save();
    ensureMainForm(serverData.getFormTemplateId(), serverData.getFormTemplateHash(), serverData.getRenderDataHash());
    // All three ids and hashes are needed; otherwise an existing new-event form is deleted and its
    // id reset to -1, so getHasForm turns false.
    if (serverData.getNewEventFormTemplateId() != null && serverData.getNewEventFormTemplateHash() != null && serverData.getNewEventFormRenderDataHash() != null) {
      ensureNewEventForm(serverData.getNewEventFormTemplateId(), serverData.getNewEventFormTemplateHash(), serverData.getNewEventFormRenderDataHash());
    } else {
      this.clearNewEventForm();
    }
    syncAttachments(serverData.getAttachments());
    syncComments(serverData.getComments());
    syncEvents(serverData.getEvents());
    syncServerImages(serverData.getServerImageManifest());
    syncVerifiedPhoto(serverData.getVerifiedPhoto());
    syncPropertyPhoto(serverData.getCompanyPropertyPhoto());
    // Checked after applyRemote has set the status, so this only happens when the server reports
    // FOLLOW_UP_NEEDED or the status already was that and did not change.
    if (getLocalStatus() == LocalStatus.FOLLOW_UP_NEEDED) {
      this.pruneOrphanImages();
    }
  }

  @Override
  public void reset() {
    // The status is set even when no inspector account is found; only the upload record needs the
    // account.
    this.setLocalStatus(LocalStatus.UPLOADED);
    Account user = getInspector();
    if (user == null) return;
    // A record is written unless upload tracking is switched OFF for the account.
    if (user.getServiceStatus(Account.Service.UPLOAD_TRACKING) != Account.ServiceStatus.OFF) {
      InspectionUploadRecord.Companion.create(this);
    }
  }

  @Override
  public Integer getCompanyId() {
    Account user = getInspector();
    // Null when no inspector account is stored.
    return user != null ? Integer.valueOf(user.getCompanyId()) : null;
  }

  @Override
  public Double getLatitude() {
    try {
      // Double.valueOf throws on null or non-numeric text; both cases return null.
      return Double.valueOf(inspection_.latitude);
    } catch (Exception e) {
      return null;
    }
  }

  @Override
  public Double getLongitude() {
    try {
      return Double.valueOf(inspection_.longitude);
    } catch (Exception e) {
      return null;
    }
  }

  public final boolean hasCoordinates() {
    Double latitude = getLatitude();
    Double longitude = getLongitude();
    // Zero in either coordinate counts as no position, so latitude 0.0 with longitude 10.0 gives
    // false.
    return latitude != null && longitude != null && !Intrinsics.areEqual(latitude, 0.0) && !Intrinsics.areEqual(longitude, 0.0);
  }

  public final void setLatLng(double latitude, double longitude, LatLngSource latLngSource) {
    try {
      Intrinsics.checkNotNullParameter(latLngSource, "latLngSource");
      // On a locked inspection the call returns silently without checking the coordinates.
      if (!canEdit()) {
        return;
      }
      if (!AppUtils.INSTANCE.isValidCoordinate(latitude, longitude)) {
        // Out-of-range coordinates leave the row unchanged and throw the checked
        // InvalidValueException.
        throw new InvalidValueException("Invalid coordinates");
      }
      inspection_.latitude = String.valueOf(latitude);
      inspection_.longitude = String.valueOf(longitude);
      inspection_.latLngSource = latLngSource.getRawValue();
      inspection_.save();
    } catch (Throwable thrown) {
      // sneakyThrow passes the original exception on unchanged, so callers receive the checked
      // exception although no throws clause is declared.
      throw sneakyThrow(thrown);
    }
  }

  public final void restoreOriginalLatLng() {
    if (!canEdit()) {
      return;
    }
    // Copies the server position kept by applyRemoteData and marks it as server-sourced again.
    inspection_.latitude = inspection_.originalLatitude;
    inspection_.longitude = inspection_.originalLongitude;
    inspection_.latLngSource = LatLngSource.IA_SERVER.getRawValue();
    inspection_.save();
  }

  @Override
  public Date getWorkStartedDate() {
    Long workStartedTimestamp = inspection_.workStartedTimestamp;
    if (workStartedTimestamp == null) {
      return null;
    }
    // The timestamp is epoch milliseconds; null means work has not started or the timestamps were
    // reset.
    return new Date(workStartedTimestamp);
  }

  @Override
  public Date getValidationDate() {
    Long validationTimestamp = inspection_.validationTimestamp;
    if (validationTimestamp == null) {
      return null;
    }
    // Epoch milliseconds set by markValidated; null after resetTimestamps.
    return new Date(validationTimestamp);
  }

  @Override
  public Date getLastModifiedDate() {
    Long lastModificationTimestamp = inspection_.lastModificationTimestamp;
    if (lastModificationTimestamp == null) {
      return null;
    }
    // Set by markModified on each local change.
    return new Date(lastModificationTimestamp);
  }

  @Override
  public Long getValidationOffset() {
    // Milliseconds to add to UTC, captured with the validation time; resetTimestamps sets it to 0,
    // not null.
    return inspection_.validationTimestampLocalTimeZoneOffset;
  }

  public final CompanyPropertyPhoto getPropertyPhoto() {
    // Company Property Photo (ie: door-card placement photo)
    CompanyPropertyPhotoEntity companyPropertyPhoto = daoProvider.getPropertyPhotoDao().findByInspection(getInspectionId());
    return companyPropertyPhoto == null ? null : new CompanyPropertyPhoto(companyPropertyPhoto, fileProvider);
  }

  public final void clearNew() {
    // Saves the row at once; findOrCreate sets the flag again when the status changes.
    this.setNew(false);
  }

  public final AppDatabase getDaoProvider() {
    return daoProvider;
  }

  public final FileLocator getFileProvider() {
    return fileProvider;
  }

  public final List<ServerInspectionImageW> getServerImages() {
    return ServerInspectionImageW.Companion.findByInspectionId(daoProvider, getInspectionId());
  }

  public final List<ImageLabelRequirementW> getImageLabelRequirements() {
    return ImageLabelRequirementW.Companion.listByInspection(daoProvider, getInspectionId());
  }

  public final String getSingleLineAddress() {
    // joinAddress with ", " between the street lines and the city.
    return joinAddress(", ");
  }

  public final String joinAddress(String separator) {
    Intrinsics.checkNotNullParameter(separator, "separator");
    StringBuilder sb = new StringBuilder();
    String address1 = getAddress1();
    // Street lines are left out only when null or empty; the text "null" is not filtered here,
    // unlike formatAddress.
    if (address1 != null && address1.length() > 0) {
      sb.append(address1);
      sb.append(separator);
    }
    String address2 = getAddress2();
    if (address2 != null && address2.length() > 0) {
      sb.append(address2);
      sb.append(separator);
    }
    // City is appended without a check, state is added after ", " and zip after a space only when
    // non-empty: separator " | " gives "A | C, S Z".
    sb.append(getCity());
    String state = getState();
    if (state != null && state.length() > 0) {
      sb.append(", ");
      sb.append(state);
    }
    String zip = getZip();
    if (zip != null && zip.length() > 0) {
      sb.append(" ");
      sb.append(zip);
    }
    String result = sb.toString();
    Intrinsics.checkNotNullExpressionValue(result, "sb.toString()");
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Same layout as joinAddress, with a newline after each street line.
    String address1 = getAddress1();
    if (address1 != null && address1.length() > 0) {
      sb.append(address1);
      sb.append("\n");
    }
    String address2 = getAddress2();
    if (address2 != null && address2.length() > 0) {
      sb.append(address2);
      sb.append("\n");
    }
    sb.append(getCity());
    String state = getState();
    if (state != null && state.length() > 0) {
      sb.append(", ");
      sb.append(state);
    }
    String zip = getZip();
    if (zip != null && zip.length() > 0) {
      sb.append(" ");
      sb.append(zip);
    }
    String result = sb.toString();
    Intrinsics.checkNotNullExpressionValue(result, "sb.toString()");
    return result;
  }

  public final void markReadyAfterSave() {
    // Records the change, then re-evaluates only in READY_FOR_UPLOAD or NEEDS_PHOTOS; this does
    // the same as markReadyAfterEdit.
    markModified();
    if (getLocalStatus() == LocalStatus.READY_FOR_UPLOAD || getLocalStatus() == LocalStatus.NEEDS_PHOTOS) {
      updateReadyStatus(validate().isValid());
    }
  }

  public final void markReadyAfterEdit() {
    // Same steps as markReadyAfterSave.
    markModified();
    if (getLocalStatus() == LocalStatus.READY_FOR_UPLOAD || getLocalStatus() == LocalStatus.NEEDS_PHOTOS) {
      updateReadyStatus(validate().isValid());
    }
  }

  public final void markModifiedAndRevalidate() {
    markModified();
    // Only READY_FOR_UPLOAD is re-evaluated, so an inspection in NEEDS_PHOTOS keeps that status
    // here.
    if (getLocalStatus() == LocalStatus.READY_FOR_UPLOAD) {
      updateReadyStatus(validate().isValid());
    }
  }

  public final void markImagesChanged() {
    // The change time is recorded before the checks, whether or not the status changes.
    markModified();
    // A validated form that references images no longer present must be validated again.
    if (isFormValidated() && hasMissingReferencedImages()) {
      // Clearing the flag makes validate fail, so a READY_FOR_UPLOAD inspection whose referenced
      // image was removed falls back to OPEN or FOLLOW_UP_NEEDED below.
      inspection_.formValidated = 0;
      inspection_.save();
    }
    if (getLocalStatus() == LocalStatus.READY_FOR_UPLOAD) {
      updateReadyStatus(validate().isValid());
    }
  }

  public final void resetFormValidation() {
    inspection_.formValidated = 0;
    inspection_.save();
    // Moves an editable inspection to OPEN, or FOLLOW_UP_NEEDED for a follow-up, whatever its
    // status was before.
    updateReadyStatus(false);
  }

  public final List<Integer> getLabelIdsNeedingPhotos() {
    List<Integer> labelIds = new ArrayList<>();
    for (RequirementWithCount violation : getUnsatisfiedRequirements()) {
      // Only requirements below their minimum are listed; one over its maximum is not. Minimum 2
      // with 1 photo is included, maximum 3 with 4 photos is not.
      if (violation.getRequirement().getMin() > violation.getCount()) {
        ImageLabelW label = violation.getRequirement().getLabel();
        Integer labelId = label != null ? label.getLabelId() : null;
        // Requirements with no label cover the whole inspection and carry no id, so they are
        // skipped.
        if (labelId != null) {
          labelIds.add(labelId);
        }
      }
    }
    return labelIds;
  }

  public final int countPendingPhotos() {
    // Counts local images of this inspection that are still pending upload.
    return daoProvider.getInspectionImageDao().countPending(getInspectionId());
  }

  public final boolean hasFormTemplateRequiringSignature() {
    Form form = getRenderData();
    if (form != null) {
      FormTemplate template = form.getTemplate();
      // True only when the main form's template file is missing locally; updateNeedsDownload then
      // forces a download.
      if (template != null && template.isFileMissing()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Reuses the existing main form and swaps its template and data hash in place, so its local id
   * and local data row stay; a new form is created and its id stored only the first time.
   */
  private void ensureMainForm(long formId, Md5FileHash formSource, Md5FileHash mainFormDataSource) {
    FormTemplate formTemplate = FormTemplate.Companion.findOrCreate(formId, formSource, daoProvider, fileProvider);

    Form mainForm = getRenderData();
    if (mainForm == null) {
      mainForm = InspectionMainForm.Companion.create(
              this,
              formTemplate,
              mainFormDataSource
      );
      inspection_.mainFormLocalId = mainForm.getId();
      inspection_.save();
    } else {
      mainForm.updateTemplate(formTemplate, mainFormDataSource);
    }
  }

  private void ensureNewEventForm(long formId, Md5FileHash formSource, Md5FileHash formDataSource) {
    // Same pattern as ensureMainForm for the new-event form, created without a link to this
    // inspection.
    FormTemplate formTemplate = FormTemplate.Companion.findOrCreate(formId, formSource, daoProvider, fileProvider);

    Form newEventForm = getNewEventForm();
    if (newEventForm == null) {
      newEventForm = Form.Companion.create(formTemplate, formDataSource);
      inspection_.newEventFormLocalId = newEventForm.getId();
      inspection_.save();
    } else {
      newEventForm.updateTemplate(formTemplate, formDataSource);
    }
  }

  private void clearNewEventForm() {
    // Does nothing when there is no form; otherwise the form is deleted and the id reset to the -1
    // marker.
    Form newEventForm = getNewEventForm();
    if (newEventForm == null) {
      return;
    }
    newEventForm.delete();
    inspection_.newEventFormLocalId = -1L;
    inspection_.save();
  }

  private void setNew(boolean isNew) {
    // Saves at once; the flag marks the inspection as new to the user.
    inspection_.isNew = isNew;
    inspection_.save();
  }

  private void setFollowUp(boolean followUp) {
    boolean oldFollowUp = isFollowUp();
    inspection_.isFollowUp = followUp ? 1 : 0;
    inspection_.save();
    // Timestamps are cleared only on the change from not-follow-up to follow-up, so repeated
    // FOLLOW_UP_NEEDED downloads keep the work times.
    if (!oldFollowUp && isFollowUp()) {
      resetTimestamps();
    }
  }

  public final LocalStatus getLocalStatus() {
    try {
      // An unknown stored value reads as OPEN, so status switches always get a known case.
      return LocalStatus.Companion.fromRawValue(inspection_.localStatus);
    } catch (UnrecognizedValueException e) {
      return LocalStatus.OPEN;
    }
  }

  private String formatDate(Date date) {
    return date == null ? null : dateTimeFormatter.format(date);
  }

  private void setLocalStatus(LocalStatus status) {
    // Each entry into READY_FOR_UPLOAD creates a new upload id, also when already READY. A
    // completion later reported for the older id then goes to CANNOT_UPLOAD in handleCompleted.
    if (status == LocalStatus.READY_FOR_UPLOAD) {
      generateUploadId();
    }
    inspection_.localStatus = status.getRawValue();
    inspection_.save();
  }

  // -- Form Local Syncing

  private void resetTimestamps() {
    // Work, modification and validation times are cleared together so a follow-up round starts
    // with a clean record.
    inspection_.workStartedTimestamp = null;
    inspection_.lastModificationTimestamp = null;
    inspection_.validationTimestamp = null;
    inspection_.validationTimestampLocalTimeZoneOffset = 0L;
    inspection_.save();
  }

  private void applyMainFormData(JSONObject mainFormData, boolean isFormValidated, String checklistId, boolean isPropertyOccupied, ResolvedRequirement[] imageLabelRequirements, Set<String> referencedImageIds) {
    // Silently does nothing on a locked inspection; validateMainForm checks this before calling.
    if (!this.canEdit()) { return; }

    markModified();
    Form mainForm = getRenderData();
    // Throws when no main form exists yet, for instance before the first full download stored
    // mainFormLocalId.
    Intrinsics.checkNotNull(mainForm);
    mainForm.setLocalFormData(mainFormData);
    this.applyValidation(isFormValidated, checklistId, isPropertyOccupied, imageLabelRequirements, referencedImageIds);
  }

  private int countPhotoRecords() {
    return daoProvider.getInspectionImageDao().countOtherLabelWithoutText(getInspectionId());
  }

  private int countLabeledPhotoRecords() {
    return daoProvider.getInspectionImageDao().countUnlabeled(getInspectionId());
  }

  private void markWorkStarted() {
    // Only the first call sets the time; later calls return without saving.
    if (inspection_.workStartedTimestamp != null) { return; }

    inspection_.workStartedTimestamp = new Date().getTime();
    inspection_.save();
  }

  private void generateUploadId() {
    // The id is the current time in epoch milliseconds as decimal text.
    inspection_.uploadId = String.valueOf(new Date().getTime());
    inspection_.save();
  }

  private void markModified() {
    // Called before most status changes so the modification time always moves with an edit.
    inspection_.lastModificationTimestamp = new Date().getTime();
    inspection_.save();
  }

  private void handleCompleted(String uploadId) {
    // An OPEN inspection with no validated form and no pending photos has no local work, so it
    // becomes NOT_PRESENT.
    if (getLocalStatus() == LocalStatus.OPEN && !isFormValidated() && countPendingPhotos() == 0) {
      setLocalStatus(LocalStatus.NOT_PRESENT);
    } else {
      LocalStatus status = getLocalStatus();
      switch (status) {
        case OPEN:
        case FOLLOW_UP_NEEDED:
        case NEEDS_PHOTOS:
          // Local work that never reached READY_FOR_UPLOAD can no longer be sent, so it becomes
          // CANNOT_UPLOAD.
          setLocalStatus(LocalStatus.CANNOT_UPLOAD);
          break;
        case READY_FOR_UPLOAD:
        case UPDATE_ON_WEB:
          // Only the upload made from this record counts as uploaded
          if (Objects.equals(uploadId, getUploadId())) {
            // Objects.equals is null-safe: matching ids give UPLOADED, while a null or different
            // id from the server gives CANNOT_UPLOAD.
            setLocalStatus(LocalStatus.UPLOADED);
          } else {
            setLocalStatus(LocalStatus.CANNOT_UPLOAD);
          }
          break;
        default:
          break;
      }
    }
  }

  private void handleCancelled() {
    LocalStatus localStatus = getLocalStatus();
    switch (localStatus) {
      case OPEN:
      case FOLLOW_UP_NEEDED:
      case NEEDS_PHOTOS:
      case READY_FOR_UPLOAD:
      case UPDATE_ON_WEB:
      case CANNOT_UPLOAD:
        // Only the flag is set and the status stays the same; the flag is saved by applyRemote
        // after the switch.
        inspection_.isCancelled = 1;
        break;
      default:
        break;
    }
  }

  private void handleCancelledUnpaid() {
    LocalStatus localStatus = getLocalStatus();
    switch (localStatus) {
      case OPEN:
      case FOLLOW_UP_NEEDED:
      case NEEDS_PHOTOS:
      case READY_FOR_UPLOAD:
      case UPDATE_ON_WEB:
      case CANNOT_UPLOAD:
        inspection_.isCancelled = 1;
        // Unlike a plain cancel, the status also moves to CANNOT_UPLOAD, which saves the flag with
        // it.
        setLocalStatus(LocalStatus.CANNOT_UPLOAD);
        break;
      default:
        break;
    }
  }

  private void handleAssigned() {
    if (getLocalStatus() == LocalStatus.NOT_PRESENT) {
      // An inspection not yet on the device must be downloaded; the flag is saved by the status
      // change below.
      inspection_.needsDownload = 1;
    }
    // Reassignment reopens finished or blocked work, so an UPLOADED inspection that is assigned
    // again becomes OPEN.
    if (CollectionsKt.listOf(new LocalStatus[]{
            LocalStatus.NOT_PRESENT,
            LocalStatus.FOLLOW_UP_NEEDED,
            LocalStatus.UPLOADED,
            LocalStatus.UPDATE_ON_WEB,
            LocalStatus.CANNOT_UPLOAD}).contains(getLocalStatus())) {
      setLocalStatus(LocalStatus.OPEN);
    }
  }

  private void handleFollowUpNeeded() {
    if (getLocalStatus() == LocalStatus.NOT_PRESENT) {
      inspection_.needsDownload = 1;
    }
    // Marking follow-up first clears the timestamps on the change, before the status is set.
    setFollowUp(true);
    setLocalStatus(LocalStatus.FOLLOW_UP_NEEDED);
  }

  private void handleUpdateOnWeb() {
    if (getLocalStatus() == LocalStatus.NOT_PRESENT) {
      inspection_.needsDownload = 1;
    }
    // The status is set whatever it was, which also makes canEdit false.
    setLocalStatus(LocalStatus.UPDATE_ON_WEB);
  }

  private void updateNeedsDownload(RemoteStatus remoteStatus, int inspectionVersion, long formTemplateId, Long newEventFormTemplateId) {
    // Only these four remote statuses, and only the local statuses below as they stand after the
    // handler ran, can set the flag. The flag is never cleared here; applyRemoteData clears it.
    switch (remoteStatus) {
      case ASSIGNED:
      case CANCELLED:
      case FOLLOW_UP_NEEDED:
      case UPDATE_ON_WEB: {
        LocalStatus localStatus = getLocalStatus();
        switch (localStatus) {
          case OPEN:
          case FOLLOW_UP_NEEDED:
          case UPDATE_ON_WEB:
          case CANNOT_UPLOAD: {
            // No download is needed when the version and both form templates are unchanged
            if (inspectionVersion <= getInspectionVersion()) {
              Form renderData = getRenderData();
              FormTemplate mainTemplate = renderData != null ? renderData.getTemplate() : null;
              // With stored version 3, an incoming 4 needs a download; 3 with the same main
              // template id goes on to the new-event check.
              if (mainTemplate != null && formTemplateId == mainTemplate.getRecordId()) {
                Form newEventForm = getNewEventForm();
                FormTemplate newEventTemplate = newEventForm != null ? newEventForm.getTemplate() : null;
                Long newEventTemplateId = newEventTemplate != null ? newEventTemplate.getRecordId() : null;
                // Two null new-event template ids count as equal, so an inspection with no
                // new-event form on either side stays up to date.
                if (Intrinsics.areEqual(newEventFormTemplateId, newEventTemplateId) && !hasFormTemplateRequiringSignature()) {
                  return;
                }
              }
            }
            this.inspection_.needsDownload = 1;
            return;
          }
          default:
            return;
        }
      }
      default:
        break;
    }
  }

  private void applyRemote(InspectionSummary summary) {
    RemoteStatus remoteStatus = summary.getStatus();
    // The handler runs first, so updateNeedsDownload below sees the status that the handler just
    // set.
    switch (remoteStatus) {
      case ASSIGNED:
        handleAssigned();
        break;
      case CANCELLED:
        handleCancelled();
        break;
      case CANCELLED_UNPAID:
        handleCancelledUnpaid();
        break;
      case FOLLOW_UP_NEEDED:
        handleFollowUpNeeded();
        break;
      case UPDATE_ON_WEB:
        handleUpdateOnWeb();
        break;
      case COMPLETED_PENDING_APPROVAL:
      case SUBMITTED_TO_CLIENT:
      case FOLLOW_UP_COMPLETED:
      case COMPLETED_APPROVED:
      case COMPLETED_REJECTED:
        handleCompleted(summary.getUploadId());
        break;
      default:
        break;
    }

    int inspectionVersion = summary.getInspectionVersion();
    long formTemplateId = summary.getFormTemplateId();
    Long newEventFormTemplateId = summary.getNewEventFormTemplateId();
    updateNeedsDownload(remoteStatus, inspectionVersion, formTemplateId, newEventFormTemplateId);

    inspection_.inspectorUserId = summary.getInspectorUserId();
    // This save also stores flags that the handlers set without saving, such as isCancelled and
    // needsDownload.
    inspection_.save();
  }

  private void syncAttachments(List<Attachment2> serverAttachments) {
    // Server attachments are keyed by their content hash in hex.
    HashSet<String> serverKeys = new HashSet<>();
    for (Attachment2 attachment : serverAttachments) {
      serverKeys.add(attachment.getHash().getHex());
    }

    List<AttachmentW> localAttachments = getAttachments();
    HashSet<String> localHashes = new HashSet<>();
    for (AttachmentW attachment : localAttachments) {
      // Local and server attachments are matched by content hash. Unmatched local ones are deleted
      // only if unused.
      if (!serverKeys.contains(attachment.getFormat().getHex())) {
        attachment.deleteIfUnused();
      } else {
        localHashes.add(attachment.getFormat().getHex());
      }
    }
    // Server attachments with no local hash are created; server {h1, h2} against local {h2, h3}
    // creates h1 and offers h3 to deleteIfUnused.
    for (Attachment2 attachment : serverAttachments) {
      if (!localHashes.contains(attachment.getHash().getHex())) {
        AttachmentW.Companion.create(
                daoProvider,
                fileProvider,
                attachment.getId(),
                getInspectionId(),
                attachment.getFilename(),
                attachment.getHash(),
                attachment.getSize()
        );
      }
    }
  }

  private void syncComments(List<Comment> serverComments) {
    // Comments are replaced as a whole: every local comment is deleted, then the server list is
    // stored again.
    for (InspectionCommentW comment : getComments()) {
      comment.delete();
    }
    for (Comment next : serverComments) {
      InspectionCommentW.Companion.create(daoProvider, getInspectionId(), next.getTimestamp(), next.getText(), next.isFollowUpReason());
    }
  }

  private void syncPropertyPhoto(PropertyPhoto serverPhoto) {
    CompanyPropertyPhoto propertyPhoto = getPropertyPhoto();
    if (propertyPhoto != null) {
      // The local photo's file is deleted before the server's photo, if any, is stored; a null
      // server photo leaves no new record.
      propertyPhoto.deleteFile();
    }
    if (serverPhoto != null) {
      CompanyPropertyPhoto.Companion.create(daoProvider, fileProvider, getInspectionId(), serverPhoto);
    }
  }

  private void syncVerifiedPhoto(VerifiedPhoto2 serverPhoto) {
    VerifiedPhotoW verifiedPhoto = getVerifiedPhoto();
    if (verifiedPhoto != null) {
      // Same replace pattern as the property photo.
      verifiedPhoto.deleteFile();
    }
    if (serverPhoto != null) {
      VerifiedPhotoW.Companion.create(daoProvider, fileProvider, getInspectionId(), serverPhoto);
    }
  }

  private void syncEvents(List<InspectionEvent2> serverEvents) {
    // A null list leaves events alone; events not on the server are not removed here.
    if (serverEvents == null) { return; }
    for (InspectionEvent2 next : serverEvents) {
      InspectionEvent.Companion.importFromServer(this, next);
    }
  }

  private void applyValidation(boolean isFormValidated, String checklistId, boolean isPropertyOccupied, ResolvedRequirement[] imageLabelRequirements, Set<String> referencedImageIds) {
    // Requirements and referenced ids are replaced before the flag is set, so validate sees all
    // three together.
    syncImageLabelRequirements(imageLabelRequirements);
    syncReferencedImageIds(referencedImageIds);
    if (isObviLix()) {
      // For ObviLix inspections the form counts as validated only when the property is also
      // occupied: validated true with occupied false stores 0.
      inspection_.formValidated = (isFormValidated && isPropertyOccupied ? 1 : 0);
    } else {
      inspection_.formValidated = (isFormValidated ? 1 : 0);
    }
    ObviLixVisit visit = getObviLixVisit();
    // The checklist is applied only when both an id and a visit exist.
    if (checklistId != null && visit != null) {
      visit.setChecklist(checklistId, isPropertyOccupied);
    }
    inspection_.save();
  }

  private void markValidated() {
    Date currentDate = new Date();
    inspection_.validationTimestamp = currentDate.getTime();
    // TimeZone.getOffset gives the zone's offset at that moment including daylight saving, such as
    // -18000000 for UTC-5.
    inspection_.validationTimestampLocalTimeZoneOffset = (long) TimeZone.getDefault().getOffset(currentDate.getTime());
    inspection_.save();
  }

  private ValidationResult validate() {
    List<InspectionImageW> images = getImages();
    List<RequirementWithCount> imageLabelRequirementViolations = getUnsatisfiedRequirements();

    // Any local or server image is enough for the minimum.
    boolean hasMinimumPhotos = !images.isEmpty() || !getServerImages().isEmpty();
    // Labels are sufficient when no image misses the label (or label text) it needs.
    boolean hasEnoughPhotoLabels = !hasPhotosOrLabels();
    // With no local images, side-loading also lets unmet label requirements pass.
    boolean isImageLabelRequirementsMet = imageLabelRequirementViolations.isEmpty() || (images.isEmpty() && isPhotoSideLoadingAllowed());
    // Photos count as sufficient when any exist, when they are not required, or when side-loading
    // is allowed.
    boolean hasEnoughPhotos = hasMinimumPhotos || !isPhotoRequired() || isPhotoSideLoadingAllowed();

    boolean allEventsCompleted = true;
    for (InspectionEvent event : getEvents()) {
      // Each event must be uploaded or ready for upload; the first that is neither fails the check
      // and stops the loop.
      if (!event.isUploaded() && !event.isReadyForUpload()) {
        allEventsCompleted = false;
        break;
      }
    }

    // All five conditions must hold; the result also carries the parts so callers can show which
    // one failed.
    boolean isValid = isFormValidated() && hasEnoughPhotoLabels && isImageLabelRequirementsMet && hasEnoughPhotos && allEventsCompleted;
    return new ValidationResult(isValid, hasEnoughPhotos, hasEnoughPhotoLabels, imageLabelRequirementViolations, allEventsCompleted);
  }

  private void syncServerImages(List<ServerImage> serverImages) {
    // Server image records are replaced wholesale from the manifest.
    for (ServerInspectionImageW it : getServerImages()) {
      it.delete();
    }
    for (ServerImage next : serverImages) {
      ServerInspectionImageW.Companion.create(daoProvider, next.getImageId(), getInspectionId(), next.getImageHash(), next.getLabelId());
    }
  }

  private void syncImageLabelRequirements(ResolvedRequirement[] requirements) {
    for (ImageLabelRequirementW req : getImageLabelRequirements()) {
      req.delete();
    }

    List<ImageLabelW> labels = getLabelsForGroup();
    for (ResolvedRequirement req : requirements) {
      // Requirements for labels outside the inspection's label group are skipped
      if (req.getLabel() == null || labels.contains(req.getLabel())) {
        ImageLabelRequirementW.Companion.create(this, req);
      }
    }
  }

  private void pruneOrphanImages() {
    List<Md5FileHash> serverHashes = new ArrayList<>();
    for (ServerInspectionImageW it : getServerImages()) {
      serverHashes.add(it.getImageHash());
    }

    // Local images whose hash is not in the server manifest, including ones with a null hash, are
    // marked uploaded, not deleted.
    for (InspectionImageW image : getImages()) {
      if (!serverHashes.contains(image.getHash())) {
        image.markUploaded();
      }
    }
  }

  private void refreshReadyStatus() {
    // Leaves every other status untouched, as the public mark methods do.
    if (getLocalStatus() == LocalStatus.READY_FOR_UPLOAD || getLocalStatus() == LocalStatus.NEEDS_PHOTOS) {
      updateReadyStatus(validate().isValid());
    }
  }

  private void updateReadyStatus(boolean isValid) {
    // The status never moves on a locked inspection.
    if (!this.canEdit()) { return; }

    if (isValid) {
      boolean hasPhotos = !getImages().isEmpty() || !getServerImages().isEmpty();
      // validate can pass through side-loading with no photo at all; when photos are required such
      // an inspection goes to NEEDS_PHOTOS, not READY_FOR_UPLOAD.
      if (!hasPhotos && isPhotoRequired()) {
        setLocalStatus(LocalStatus.NEEDS_PHOTOS);
      } else {
        setLocalStatus(LocalStatus.READY_FOR_UPLOAD);
      }
    } else if (isFollowUp()) {
      setLocalStatus(LocalStatus.FOLLOW_UP_NEEDED);
    } else {
      setLocalStatus(LocalStatus.OPEN);
    }
  }

  private boolean hasMissingReferencedImages() {
    // An empty referenced set gives false; any referenced id missing from the local and server
    // hashes gives true.
    return !getImageHashes().containsAll(this.getReferencedImageIds());
  }

  private void syncReferencedImageIds(Set<String> imageHashes) {
    List<InspectionReferencedImageIdW> existingRecords = InspectionReferencedImageIdW.Companion.listByInspection(daoProvider, getInspectionId());

    // The stored ids are replaced with the new set, which may be empty.
    for (InspectionReferencedImageIdW record : existingRecords) {
      record.delete();
    }

    for (String id : imageHashes) {
      InspectionReferencedImageIdW.Companion.create(daoProvider, inspection_.inspectionId, id);
    }
  }

  private int getInspectionVersion() {
    return inspection_.inspectionVersion;
  }

  public final boolean canEdit() {
    // A locked time window, an excluded date or weekday, or an UPLOADED, CANNOT_UPLOAD or
    // UPDATE_ON_WEB status each block editing, and nearly every setter then does nothing. A
    // malformed excluded date makes this throw.
    return !isOutsideTimeWindow() && !isExcludedDate() && !isExcludedDayOfWeek() && !CollectionsKt.listOf(new LocalStatus[]{
            LocalStatus.UPLOADED,
            LocalStatus.CANNOT_UPLOAD,
            LocalStatus.UPDATE_ON_WEB}).contains(getLocalStatus());
  }

  public final boolean isMissingVisit() {
    // Only an editable ObviLix inspection with no visit counts as missing one.
    return isObviLix() && canEdit() && getObviLixVisit() == null;
  }

  /**
   * validate reads a true result here as labels being insufficient.
   */
  public final boolean hasPhotosOrLabels() {
    // True when an image has the "other" label without its text, or, when labels are required,
    // when an image has no label.
    return countPhotoRecords() > 0 || isPhotoLabelsRequired() && countLabeledPhotoRecords() > 0;
  }

  public boolean isObviLix() {
    return inspection_.isObviLix == 1;
  }

  public final List<RequirementWithCount> getUnsatisfiedRequirements() {
    List<RequirementWithCount> violations = new ArrayList<>();
    for (ImageLabelRequirementW req : getImageLabelRequirements()) {
      ImageLabelW label = req.getLabel();
      List<InspectionImage> inspectionImages;
      List<ServerInspectionImage> serverImages;
      if (label != null) {
        // A labelled requirement counts local and server images with that label id.
        inspectionImages = daoProvider.getInspectionImageDao().findByLabel(getInspectionId(), label.getLabelId());
        serverImages = daoProvider.getServerImageDao().getByInspectionAndType(getInspectionId(), label.getLabelId());
      } else {
        // An unlabelled requirement counts every image of the inspection.
        inspectionImages = daoProvider.getInspectionImageDao().findByInspection(getInspectionId());
        serverImages = daoProvider.getServerImageDao().getByInspection(getInspectionId());
      }

      List<String> localHashes = new ArrayList<>();
      for (InspectionImage image : inspectionImages) {
        localHashes.add(image.integrityHash);
      }
      List<String> remoteHashes = new ArrayList<>();
      for (ServerInspectionImage image : serverImages) {
        remoteHashes.add(image.imageFileHash);
      }

      // Distinct hashes are counted across both lists: local {a, a} and server {a} count as 1.
      int count = CollectionsKt.toSet(CollectionsKt.plus(localHashes, remoteHashes)).size();
      Integer max = req.getMax();
      // Both bounds are inclusive and a null maximum means no upper limit; minimum 2 with count 1
      // is a violation.
      if (count >= req.getMin() && (max == null || max >= count)) {
        continue;
      }
      violations.add(new RequirementWithCount(req, count));
    }

    return violations;
  }

  public final List<ImageLabelW> getLabelsForGroup() {
    ImageLabelGroup group = getLabelGroup();
    if (group == null) {
      // Without a group there are no labels, so syncImageLabelRequirements keeps only unlabelled
      // requirements.
      return CollectionsKt.emptyList();
    }
    List<ImageLabelW> labels = new ArrayList<>();
    for (Number labelId : group.getLabelIds()) {
      ImageLabelW label = ImageLabelW.Companion.findById(daoProvider, labelId.intValue());
      // Ids with no stored label are skipped.
      if (label != null) {
        labels.add(label);
      }
    }
    return labels;
  }

  private ImageLabelGroup getLabelGroup() {
    return ImageLabelGroup.Companion.findById(daoProvider, inspection_.labelGroupId);
  }

  public final List<ImageLabelW> getSelectableLabels() {
    // The no-label entry comes first when present, followed by the group's labels except the
    // "other" label.
    List<ImageLabelW> noLabel = CollectionsKt.listOfNotNull(ImageLabelW.Companion.getNoLabel());
    List<ImageLabelW> groupLabels = new ArrayList<>();
    for (ImageLabelW label : getLabelsForGroup()) {
      if (!label.isOtherLabel()) {
        groupLabels.add(label);
      }
    }
    return CollectionsKt.plus(noLabel, groupLabels);
  }

  @Override
  public void markSynced() {
    // Marks every visit of the inspection uploaded, not only the one getObviLixVisit returns.
    completeVisits();
  }

  private void completeVisits() {
    for (ObviLixVisit visit : getAspenData()) {
      visit.markUploaded();
    }
  }

  @Override
  public List<ObviLixVisit> getAspenData() {
    List<ObviLixForm> forms = daoProvider.getFormDao().listByInspection(getInspectionId());
    List<ObviLixVisit> visits = new ArrayList<>();
    for (ObviLixForm form : forms) {
      visits.add(new ObviLixVisit(form, daoProvider));
    }
    return visits;
  }

  /**
   * The cast is unchecked after erasure, so the original throwable leaves as it is; the return
   * type only lets callers write throw sneakyThrow(...), and the method never returns.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * The raw values are what the row stores; changing one would make stored rows read back as a
   * different status or as OPEN.
   */
  public enum LocalStatus {
    NOT_PRESENT(0),
    OPEN(1),
    NEEDS_PHOTOS(2),
    READY_FOR_UPLOAD(3),
    UPLOADED(4),
    FOLLOW_UP_NEEDED(5),
    CANNOT_UPLOAD(6),
    UPDATE_ON_WEB(7);

    public static final Companion Companion = new Companion();
    private final int rawValue;

    LocalStatus(int rawValue) {
      this.rawValue = rawValue;
    }

    public final int getRawValue() {
      return this.rawValue;
    }

    public static final class Companion {
      private Companion() {}

      /**
       * Unknown values throw; getLocalStatus turns that into OPEN.
       */
      public final LocalStatus fromRawValue(int rawValue) throws UnrecognizedValueException {
        for (LocalStatus status : LocalStatus.values()) {
          if (status.getRawValue() == rawValue) {
            return status;
          }
        }
        String simpleName = LocalStatus.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "LocalStatus::class.java.simpleName");
        throw new UnrecognizedValueException(simpleName, rawValue);
      }
    }
  }

  /**
   * Raw value 2 is not used, so a stored 2 reads as IA_SERVER through the fallback in
   * getLatLngSource.
   */
  public enum LatLngSource {
    IA_SERVER(0),
    GPS(1),
    GOOGLE_GEOCODING(3),
    PIN_DROP(4);

    public static final Companion Companion = new Companion();
    private final int rawValue;

    LatLngSource(int rawValue) {
      this.rawValue = rawValue;
    }

    public final int getRawValue() {
      return this.rawValue;
    }

    public static final class Companion {
      private Companion() {}

      /**
       * Throws for unknown values, such as 2.
       */
      public final LatLngSource fromRawValue(int value) throws UnrecognizedValueException {
        for (LatLngSource source : LatLngSource.values()) {
          if (source.getRawValue() == value) {
            return source;
          }
        }
        String simpleName = LatLngSource.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "LatLngSource::class.java.simpleName");
        throw new UnrecognizedValueException(simpleName, value);
      }
    }
  }

  /**
   * Server status codes; 4, 11 and 12 have no entry, and applyRemote ignores nothing here because
   * every constant reaches a case or the default.
   */
  public enum RemoteStatus {
    ASSIGNED(1),
    COMPLETED_PENDING_APPROVAL(2),
    SUBMITTED_TO_CLIENT(3),
    CANCELLED(5),
    CANCELLED_UNPAID(6),
    FOLLOW_UP_NEEDED(7),
    FOLLOW_UP_COMPLETED(8),
    COMPLETED_APPROVED(9),
    COMPLETED_REJECTED(10),
    UPDATE_ON_WEB(13);

    public static final Companion Companion = new Companion();
    private final int code;

    RemoteStatus(int code) {
      this.code = code;
    }

    public static final class Companion {
      private Companion() {}

      /**
       * Unknown codes throw UnrecognizedValueException.
       */
      public final RemoteStatus fromCode(int code) throws UnrecognizedValueException {
        for (RemoteStatus status : RemoteStatus.values()) {
          if (status.code == code) {
            return status;
          }
        }
        String simpleName = RemoteStatus.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "RemoteStatus::class.java.simpleName");
        throw new UnrecognizedValueException(simpleName, code);
      }
    }
  }

  /**
   * Immutable outcome of validate; isValid is the AND of the form flag, label check, requirement
   * check, photo check and event check.
   */
  public static final class ValidationResult {
    private final boolean isValid;
    private final boolean hasEnoughPhotos;
    private final boolean hasEnoughPhotoLabels;
    private final List<RequirementWithCount> imageLabelRequirementViolations;
    private final boolean allEventsCompleted;

    public ValidationResult(boolean isValid, boolean hasEnoughPhotos, boolean hasEnoughPhotoLabels, List<RequirementWithCount> imageLabelRequirementViolations, boolean allEventsCompleted) {
      Intrinsics.checkNotNullParameter(imageLabelRequirementViolations, "imageLabelRequirementViolations");
      this.isValid = isValid;
      this.hasEnoughPhotos = hasEnoughPhotos;
      this.hasEnoughPhotoLabels = hasEnoughPhotoLabels;
      this.imageLabelRequirementViolations = imageLabelRequirementViolations;
      this.allEventsCompleted = allEventsCompleted;
    }

    public final boolean allEventsCompleted() {
      return this.allEventsCompleted;
    }

    public final boolean hasEnoughPhotoLabels() {
      return this.hasEnoughPhotoLabels;
    }

    public final boolean hasEnoughPhotos() {
      return this.hasEnoughPhotos;
    }

    public final List<RequirementWithCount> imageLabelRequirementViolations() {
      return this.imageLabelRequirementViolations;
    }

    public final boolean isValid() {
      return this.isValid;
    }
  }

  public static final class Companion {
    private Companion() {}

    private InspectionW create(AppDatabase daoProvider, FileLocator fileProvider, Account account, long id) {
      // New rows start with both form ids at the -1 marker, marked new, and owned by the given
      // account.
      Inspection inspection = new Inspection();
      inspection.inspectorUserId = account.getUserId();
      // The long id is narrowed to int to fit the row field.
      inspection.inspectionId = (int) id;
      inspection.mainFormLocalId = -1L;
      inspection.newEventFormLocalId = -1L;
      inspection.isNew = true;
      daoProvider.getInspectionDao().insert(inspection);
      InspectionW w = new InspectionW(inspection, daoProvider, fileProvider);
      // The status is set after the insert because setLocalStatus saves the row.
      w.setLocalStatus(LocalStatus.NOT_PRESENT);
      return w;
    }

    public final InspectionW findOrCreate(Account account, InspectionSummary summary) {
      Intrinsics.checkNotNullParameter(account, "account");
      Intrinsics.checkNotNullParameter(summary, "summary");
      AppDatabase dao = account.getDaoProvider();
      FileLocator fileProvider = account.getFileProvider();
      // Reuses the stored row when one exists, so local edits and files stay.
      InspectionW inspection = findById(summary.getInspectionId(), dao, fileProvider);
      if (inspection == null) {
        inspection = create(dao, fileProvider, account, summary.getInspectionId());
      }

      LocalStatus status = inspection.getLocalStatus();
      inspection.applyRemote(summary);
      // Any status change from the server marks the inspection new again, for instance OPEN to
      // CANNOT_UPLOAD.
      if (status != inspection.getLocalStatus()) {
        inspection.setNew(true);
      }

      return inspection;
    }

    public final List<InspectionW> findAll(AppDatabase daoProvider, FileLocator fileProvider) {
      Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
      Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
      // Loads every stored inspection, wrapping each with the same providers.
      List<Inspection> inspections = daoProvider.getInspectionDao().loadAll();
      List<InspectionW> results = new ArrayList<>();
      for (Inspection it : inspections) {
        results.add(new InspectionW(it, daoProvider, fileProvider));
      }
      return results;
    }

    public final InspectionW findById(long id, AppDatabase daoProvider, FileLocator fileProvider) {
      Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
      Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
      // Null when no row has this id.
      Inspection it = daoProvider.getInspectionDao().findById(id);
      if (it == null) {
        return null;
      }
      return new InspectionW(it, daoProvider, fileProvider);
    }

    public final InspectionW findByForm(Form form, AppDatabase daoProvider, FileLocator fileProvider) {
      Intrinsics.checkNotNullParameter(form, "form");
      Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
      Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
      // Finds the inspection that owns the form through its local form id; null when none does.
      Inspection it = daoProvider.getInspectionDao().findByFormId(form.getId());
      if (it == null) {
        return null;
      }
      return new InspectionW(it, daoProvider, fileProvider);
    }
  }
}
