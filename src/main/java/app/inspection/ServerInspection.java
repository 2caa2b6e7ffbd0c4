/*
 * Parses a full inspection record from server JSON into an immutable object in one constructor
 * pass, reading keys in field order. The core IDs, status, version, form template ID, both form
 * hashes and the assignment timestamp are required. Most other keys fall back to an empty string,
 * false, a fixed number, an empty list or null. Nested arrays and objects go through the private
 * parse helpers, which build Attachment2, Comment, ServerImage, InspectionEvent2, VerifiedPhoto2
 * and PropertyPhoto values. Any Exception raised while parsing, including those from the nested
 * constructors, is rethrown as ApiException.
 */
package app.inspection;

import app.errors.ApiException;
import app.inspections.store.Md5FileHash;
import app.inspections.store.Orientation;
import app.photo.ClosureUtilsKt;
import app.sync.ApiClient2;
import app.util2.IndexedListKt;
import app.util2.JsonUtilsKt;
import com.galsabex.android.model.activerecord.InspectionW;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerInspection {
    private final int id;
    private final int inspectorUserId;
    private final int clientId;
    /**
     * Mapped from the integer Status key through InspectionW.RemoteStatus.Companion.fromCode.
     */
    private final InspectionW.RemoteStatus remoteStatus;
    private final int inspectionVersion;
    private final long labelGroupId;
    private final long formTemplateId;
    /**
     * Required: the constructor throws when Md5FileHash.factory cannot parse the string, so this
     * and renderDataHash are never null.
     */
    private final Md5FileHash formTemplateHash;
    private final Md5FileHash renderDataHash;
    /**
     * Never null, because a null from ApiClient2.Companion.parseDate aborts construction.
     */
    private final Date assignmentDate;
    /**
     * This field and every text field through propertyNote default to the empty string when the
     * key is absent, so they are never null.
     */
    private final String address1;
    private final String address2;
    private final String city;
    private final String state;
    private final String zip;
    private final String price;
    private final String clientName;
    private final String orderNumber;
    private final String workCode;
    private final String owner;
    private final String mortgageCompany;
    private final String loanNumber;
    private final String clientInstructions;
    private final String companyInstructions;
    private final String doorCardMessage;
    private final String propertyNote;
    /**
     * Attachment2 values in server order. The list is empty rather than null when Attachments is
     * absent or not an array.
     */
    private final List attachments;
    /**
     * Comment values, empty when Comments is absent.
     */
    private final List comments;
    /**
     * ServerImage values, empty when ServerImageManifest is absent.
     */
    private final List serverImageManifest;
    private final boolean obviLix;
    private final boolean photoRequired;
    private final boolean allowSideLoadingPhotos;
    private final boolean photoLabelsRequired;
    private final boolean photoGeoRequired;
    /**
     * Defaults to 640 by 480 when PhotoDimensions is absent. Each side also falls back on its own
     * when only one key is missing.
     */
    private final int photoWidth;
    private final int photoHeight;
    /**
     * PORTRAIT or LANDSCAPE only for the exact lowercase strings. Anything else, including an
     * absent key, gives ANY.
     */
    private final Orientation photoOrientation;
    private final boolean blockFaceUpDownPhoto;
    private final boolean rush;
    private final boolean vacant;
    private final boolean noContact;
    private final boolean promptUserForCoordinates;
    private final boolean ecdRequired;
    private final boolean eventsOnly;
    private final String eventsOnlyReason;
    private final String infoAlert;
    private final LocalDate windowStartDate;
    private final LocalDate windowEndDate;
    private final String windowStartTimeOfDay;
    private final String windowEndTimeOfDay;
    /**
     * DayOfWeek values kept after filtering. The list is empty when the key is absent.
     */
    private final List windowExcludedDaysOfWeek;
    /**
     * LocalDate values kept after filtering. The list is empty when the key is absent.
     */
    private final List windowExcludedDates;
    private final LocalDate dueDate;
    /**
     * Null both when the key is absent and when the server sends exactly 0.0. Longitude follows
     * the same rule.
     */
    private final Double latitude;
    private final Double longitude;
    /**
     * Unlike latitude and longitude, the client expected coordinates are stored as read, with no
     * 0.0 filtering.
     */
    private final Double clientExpectedLatitude;
    private final Double clientExpectedLongitude;
    private final VerifiedPhoto2 verifiedPhoto;
    private final PropertyPhoto companyPropertyPhoto;
    private final Long newEventFormTemplateId;
    private final Md5FileHash newEventFormTemplateHash;
    private final Md5FileHash newEventFormRenderDataHash;
    private final String eventTypeInputAddressedKey;
    /**
     * InspectionEvent2 values. This list is null, not empty, when the Events key is absent, unlike
     * the other lists.
     */
    private final List events;
    private final Integer maxPendingEvents;
    private final String uploadId;
    private final Integer maxPhotoCount;

    public ServerInspection(JSONObject serverData) {
        try {
            // A null argument fails here, outside the inner try. It is therefore rethrown as is,
            // not wrapped in ApiException.
            Intrinsics.checkNotNullParameter(serverData, "serverData");
            try {
                // Each get call throws JSONException when its key is missing or cannot be
                // converted, and the catch below wraps that in ApiException.
                this.id = serverData.getInt("ID");
                this.inspectorUserId = serverData.getInt("InspectorUserID");
                this.clientId = serverData.getInt("ClientID");
                this.remoteStatus = InspectionW.RemoteStatus.Companion.fromCode(serverData.getInt("Status"));
                this.inspectionVersion = serverData.getInt("InspectionVersion");
                this.labelGroupId = serverData.getLong("LabelGroupID");
                this.formTemplateId = serverData.getLong("FormTemplateID");
                this.formTemplateHash = Md5FileHash.factory.fromHexString(serverData.getString("FormTemplateHash"));
                // The factory signals an unparseable hex string with null. Turning that into an
                // exception keeps both required hashes non-null.
                if (this.formTemplateHash == null) {
                    throw new Exception("Invalid form hash value.");
                } else {
                    this.renderDataHash = Md5FileHash.factory.fromHexString(serverData.getString("RenderDataHash"));
                    if (this.renderDataHash == null) {
                        throw new Exception("Invalid render data hash value.");
                    } else {
                        // Read with optString, so a missing key reaches parseDate as the library
                        // default instead of failing here. A null result aborts construction.
                        final Date date = ApiClient2.Companion.parseDate(serverData.optString("AssignmentTimestamp"));
                        if (date == null) {
                            throw new Exception("AssignmentTimestamp is missing");
                        } else {
                            this.assignmentDate = date;
                            // From here on, text fields use optString with an empty default, so
                            // absent keys give empty strings. checkNotNullExpressionValue asserts
                            // the library returned a non-null value.
                            String value = serverData.optString("Address1", "");
                            Intrinsics.checkNotNullExpressionValue(value, "serverData.optString(\"Address1\", \"\")");
                            this.address1 = value;
                            value = serverData.optString("Address2", "");
                            Intrinsics.checkNotNullExpressionValue(value, "serverData.optString(\"Address2\", \"\")");
                            this.address2 = value;
                            value = serverData.optString("City", "");
                            Intrinsics.checkNotNullExpressionValue(value, "serverData.optString(\"City\", \"\")");
                            this.city = value;
                            value = serverData.optString("State", "");
                            Intrinsics.checkNotNullExpressionValue(value, "serverData.optString(\"State\", \"\")");
                            this.state = value;
                            value = serverData.optString("Zip", "");
                            Intrinsics.checkNotNullExpressionValue(value, "serverData.optString(\"Zip\", \"\")");
                            this.zip = value;
                            value = serverData.optString("Price", "");
                            Intrinsics.checkNotNullExpressionValue(value, "serverData.optString(\"Price\", \"\")");
                            this.price = value;
                            value = serverData.optString("ClientName", "");
                            Intrinsics.checkNotNullExpressionValue(value, "serverData.optString(\"ClientName\", \"\")");
                            this.clientName = value;
                            value = serverData.optString("OrderNumber", "");
                            Intrinsics.checkNotNullExpressionValue(value, "serverData.optString(\"OrderNumber\", \"\")");
                            this.orderNumber = value;
                            value = serverData.optString("WorkCode", "");
                            Intrinsics.checkNotNullExpressionValue(value, "serverData.optString(\"WorkCode\", \"\")");
                            this.workCode = value;
                            value = serverData.optString("Owner", "");
                            Intrinsics.checkNotNullExpressionValue(value, "serverData.optString(\"Owner\", \"\")");
                            this.owner = value;
                            value = serverData.optString("MortgageCompany", "");
                            Intrinsics.checkNotNullExpressionValue(value, "serverData.optString(\"MortgageCompany\", \"\")");
                            this.mortgageCompany = value;
                            value = serverData.optString("LoanNumber", "");
                            Intrinsics.checkNotNullExpressionValue(value, "serverData.optString(\"LoanNumber\", \"\")");
                            this.loanNumber = value;
                            value = serverData.optString("ClientInstructions", "");
                            Intrinsics.checkNotNullExpressionValue(value, "serverData.optString(\"ClientInstructions\", \"\")");
                            this.clientInstructions = value;
                            value = serverData.optString("CompanyInstructions", "");
                            Intrinsics.checkNotNullExpressionValue(value, "serverData.optString(\"CompanyInstructions\", \"\")");
                            this.companyInstructions = value;
                            value = serverData.optString("DoorCardMessage", "");
                            Intrinsics.checkNotNullExpressionValue(value, "serverData.optString(\"DoorCardMessage\", \"\")");
                            this.doorCardMessage = value;
                            value = serverData.optString("PropertyNote", "");
                            Intrinsics.checkNotNullExpressionValue(value, "serverData.optString(\"PropertyNote\", \"\")");
                            this.propertyNote = value;
                            // Nested collections are parsed eagerly. One bad element in any of
                            // them throws and fails the whole inspection, not just that element.
                            this.attachments = this.parseAttachments(serverData.optJSONArray("Attachments"));
                            this.comments = this.parseComments(serverData.optJSONArray("Comments"));
                            this.serverImageManifest = this.parseServerImageManifest(serverData.optJSONArray("ServerImageManifest"));
                            // Flags default to false when absent. The one exception is
                            // AllowSideLoadingPhotos, which defaults to true.
                            this.obviLix = serverData.optBoolean("IsObviLix", false);
                            this.photoRequired = serverData.optBoolean("PhotoRequired", false);
                            this.allowSideLoadingPhotos = serverData.optBoolean("AllowSideLoadingPhotos", true);
                            this.photoLabelsRequired = serverData.optBoolean("PhotoLabelsRequired", false);
                            this.photoGeoRequired = serverData.optBoolean("PhotoGeoRequired", false);
                            // Example: PhotoDimensions {"Width": 1024} gives 1024 by 480, and no
                            // PhotoDimensions object at all gives 640 by 480.
                            JSONObject dimensions = serverData.optJSONObject("PhotoDimensions");
                            if (dimensions != null) {
                                this.photoWidth = dimensions.optInt("Width", 640);
                                this.photoHeight = dimensions.optInt("Height", 480);
                            } else {
                                this.photoWidth = 640;
                                this.photoHeight = 480;
                            }
                            String photoOrientationString = JsonUtilsKt.getStringOrNull(serverData, "PhotoOrientation");
                            // Matching is exact and case-sensitive. "Portrait", "LANDSCAPE" or a
                            // missing key all give ANY.
                            this.photoOrientation = Intrinsics.areEqual(photoOrientationString, "portrait") ? Orientation.PORTRAIT : (
                                Intrinsics.areEqual(photoOrientationString, "landscape") ? Orientation.LANDSCAPE : Orientation.ANY
                            );
                            this.blockFaceUpDownPhoto = serverData.optBoolean("BlockFaceUpDownPhoto", false);
                            this.rush = serverData.optBoolean("Rush", false);
                            this.vacant = serverData.optBoolean("Vacant", false);
                            this.noContact = serverData.optBoolean("NoContact", false);
                            this.promptUserForCoordinates = serverData.optBoolean("PromptUserForCoordinates", false);
                            this.ecdRequired = serverData.optBoolean("EcdRequired", false);
                            this.eventsOnly = serverData.optBoolean("EventsOnly", false);
                            value = serverData.optString("EventsOnlyReason", "");
                            Intrinsics.checkNotNullExpressionValue(value, "serverData.optString(\"EventsOnlyReason\", \"\")");
                            this.eventsOnlyReason = value;
                            this.infoAlert = JsonUtilsKt.getStringOrNull(serverData, "InfoAlert");
                            final BaseResponse.Companion dateConverter = BaseResponse.Companion;
                            // Both window dates pass optString output to parseLocalDate, so an
                            // absent key reaches the parser as optString's default.
                            this.windowStartDate = dateConverter.parseLocalDate(serverData.optString("WindowStartDate"));
                            this.windowEndDate = dateConverter.parseLocalDate(serverData.optString("WindowEndDate"));
                            this.windowStartTimeOfDay = JsonUtilsKt.getStringOrNull(serverData, "WindowStartTimeOfDay");
                            this.windowEndTimeOfDay = JsonUtilsKt.getStringOrNull(serverData, "WindowEndTimeOfDay");
                            // Each integer goes through DayOfWeekSupplier and invokeOrNull, and
                            // only non-null results are kept, so the list can be shorter than the
                            // JSON array. DayOfWeek.of throws outside 1..7, so for [6, 7, 9] the 9
                            // never becomes a day.
                            JSONArray excludedDaysJSON = serverData.optJSONArray("WindowExcludedDaysOfWeek");
                            List dayValues;
                            List excludedDays;
                            if (excludedDaysJSON != null && (dayValues = IndexedListKt.toIntList(excludedDaysJSON)) != null) {
                                Iterable dayValueIterable = (Iterable) dayValues;
                                excludedDays = (List) (new ArrayList());
                                Iterator dayIterator = dayValueIterable.iterator();

                                while (dayIterator.hasNext()) {
                                    int dayValue = ((Number) dayIterator.next()).intValue();
                                    DayOfWeek day = (DayOfWeek) ClosureUtilsKt.invokeOrNull(new DayOfWeekSupplier(dayValue));
                                    if (day != null) {
                                        excludedDays.add(day);
                                    }
                                }
                            } else {
                                // An absent array and a null from toIntList both give an empty
                                // list.
                                excludedDays = CollectionsKt.emptyList();
                            }
                            this.windowExcludedDaysOfWeek = excludedDays;

                            // Each string goes through LocalDateSupplier and invokeOrNull, and
                            // null results are dropped. A string that LocalDate.parse rejects is
                            // therefore never stored as a date.
                            JSONArray excludedDatesJSON = serverData.optJSONArray("WindowExcludedDates");
                            List dateStrings;
                            List excludedDates;
                            if (excludedDatesJSON != null && (dateStrings = IndexedListKt.toStringList(excludedDatesJSON)) != null) {
                                Iterable dateStringIterable = (Iterable) dateStrings;
                                excludedDates = (List) (new ArrayList());
                                Iterator dateIterator = dateStringIterable.iterator();

                                while (dateIterator.hasNext()) {
                                    String dateString = (String) dateIterator.next();
                                    LocalDate excludedDate = (LocalDate) ClosureUtilsKt.invokeOrNull(new LocalDateSupplier(dateString));
                                    if (excludedDate != null) {
                                        excludedDates.add(excludedDate);
                                    }
                                }
                            } else {
                                excludedDates = CollectionsKt.emptyList();
                            }
                            this.windowExcludedDates = excludedDates;

                            this.dueDate = BaseResponse.Companion.parseLocalDate(serverData.optString("DueDate"));
                            Double latitudeValue = JsonUtilsKt.getDoubleOrNull(serverData, "Latitude");
                            // A coordinate of exactly 0.0 is treated as missing. Latitude 0.0
                            // becomes null while 12.5 is kept. The longitude line tests equality
                            // the other way round but applies the same rule.
                            this.latitude = Intrinsics.areEqual(latitudeValue, 0.0) ? null : latitudeValue;
                            Double longitudeValue = JsonUtilsKt.getDoubleOrNull(serverData, "Longitude");
                            this.longitude = !Intrinsics.areEqual(longitudeValue, 0.0) ? longitudeValue : null;

                            this.clientExpectedLatitude = JsonUtilsKt.getDoubleOrNull(serverData, "ClientExpectedLatitude");
                            this.clientExpectedLongitude = JsonUtilsKt.getDoubleOrNull(serverData, "ClientExpectedLongitude");
                            // optJSONObject gives null for an absent object, and the helpers then
                            // return null without parsing. Both photos are therefore optional.
                            this.verifiedPhoto = this.parseVerifiedPhoto(serverData.optJSONObject("VerifiedPhoto"));
                            this.companyPropertyPhoto = this.parseCompanyPropertyPhoto(serverData.optJSONObject("CompanyPropertyPhoto"));
                            this.newEventFormTemplateId = JsonUtilsKt.getLongOrNull(serverData, "NewEventFormTemplateID");
                            // These two hashes are optional. Unlike the required form hashes, a
                            // null from the factory is stored rather than rejected.
                            this.newEventFormTemplateHash = Md5FileHash.factory.fromHexString(serverData.optString("NewEventFormTemplateHash"));
                            this.newEventFormRenderDataHash = Md5FileHash.factory.fromHexString(serverData.optString("NewEventFormRenderDataHash"));
                            this.eventTypeInputAddressedKey = serverData.optString("EventTypeInputAddressedKey");
                            // Events stays null when the key is absent (see parseEvents).
                            this.events = this.parseEvents(serverData.optJSONArray("Events"));
                            this.maxPendingEvents = JsonUtilsKt.getIntOrNull(serverData, "MaxPendingEvents");
                            this.uploadId = JsonUtilsKt.getStringOrNull(serverData, "UploadID");
                            this.maxPhotoCount = JsonUtilsKt.getIntOrNull(serverData, "MaxPhotoCount");
                        }
                    }
                }
            } catch (Exception e) {
                // Wrapping every Exception gives callers one failure type, ApiException. This
                // covers the plain ones thrown above and those from nested constructors.
                throw new ApiException(e);
            }
        } catch (Throwable thrown) {
            // Only what escapes the inner catch arrives here: the ApiException, the null-argument
            // failure, or an Error. All are rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds one ServerImage per element, in array order. A missing array gives an empty list. A
     * non-object element throws JSONException, and a failing ServerImage constructor propagates
     * its exception.
     */
    private final List parseServerImageManifest(JSONArray manifestJSON) throws JSONException {
        ArrayList manifest = new ArrayList();
        if (manifestJSON == null) {
            return manifest;
        } else {
            int count = manifestJSON.length();

            for (int i = 0; i < count; ++i) {
                JSONObject jsonObject = manifestJSON.getJSONObject(i);
                Intrinsics.checkNotNullExpressionValue(jsonObject, "manifestJSON.getJSONObject(i)");
                manifest.add(new ServerImage(jsonObject));
            }

            return manifest;
        }
    }

    /**
     * Follows the same pattern for Attachment2: an empty list for a missing array, otherwise one
     * entry per element in order.
     */
    private final List parseAttachments(JSONArray attachmentsJSON) throws JSONException {
        ArrayList attachmentList = new ArrayList();
        if (attachmentsJSON == null) {
            return attachmentList;
        } else {
            int count = attachmentsJSON.length();

            for (int i = 0; i < count; ++i) {
                JSONObject jsonObject = attachmentsJSON.getJSONObject(i);
                Intrinsics.checkNotNullExpressionValue(jsonObject, "attachmentsJSON.getJSONObject(i)");
                attachmentList.add(new Attachment2(jsonObject));
            }

            return attachmentList;
        }
    }

    /**
     * Returns null when VerifiedPhoto is absent, which is why getVerifiedPhoto can return null.
     */
    private final VerifiedPhoto2 parseVerifiedPhoto(JSONObject photoJSON) {
        return photoJSON == null ? null : new VerifiedPhoto2(photoJSON);
    }

    /**
     * Follows the same pattern for Comment: an empty list for a missing array, otherwise one
     * Comment per element in order.
     */
    private final List parseComments(JSONArray commentsJSON) throws JSONException {
        ArrayList commentList = new ArrayList();
        if (commentsJSON == null) {
            return commentList;
        } else {
            int count = commentsJSON.length();

            for (int i = 0; i < count; ++i) {
                JSONObject jsonObject = commentsJSON.getJSONObject(i);
                Intrinsics.checkNotNullExpressionValue(jsonObject, "commentsJSON.getJSONObject(i)");
                commentList.add(new Comment(jsonObject));
            }

            return commentList;
        }
    }

    /**
     * Returns null when CompanyPropertyPhoto is absent, which is why getCompanyPropertyPhoto can
     * return null.
     */
    private final PropertyPhoto parseCompanyPropertyPhoto(JSONObject photoJSON) {
        return photoJSON == null ? null : new PropertyPhoto(photoJSON);
    }

    /**
     * Returns null rather than an empty list for an absent array, unlike the other list helpers.
     * Otherwise it walks indices 0 to length minus 1 and builds one InspectionEvent2 per element.
     * An empty Events array gives an empty list, so callers can tell absent from empty.
     */
    private final List parseEvents(JSONArray jsonArray) throws JSONException {
        if (jsonArray == null) {
            return null;
        } else {
            Iterable indices = (Iterable) RangesKt.until(0, jsonArray.length());
            // collectionSizeOrDefault falls back to 10 here because an IntRange is not a
            // Collection. It only sets the initial capacity.
            Collection eventList = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10)));
            Iterator iterator = indices.iterator();

            while (iterator.hasNext()) {
                // The iterator of an int range is an IntIterator, so nextInt reads each index
                // without boxing.
                JSONObject eventJSON = jsonArray.getJSONObject(((IntIterator) iterator).nextInt());
                Intrinsics.checkNotNullExpressionValue(eventJSON, "jsonArray.getJSONObject(index)");
                eventList.add(new InspectionEvent2(eventJSON));
            }

            return (List) eventList;
        }
    }

    public final int getId() {
        return id;
    }

    public final LocalDate getWindowEndDate() {
        return windowEndDate;
    }

    public final String getDoorCardMessage() {
        return doorCardMessage;
    }

    public final boolean isNoContact() {
        return noContact;
    }

    public final String getMortgageCompany() {
        return mortgageCompany;
    }

    public final String getOrderNumber() {
        return orderNumber;
    }

    public final List getComments() {
        return comments;
    }

    public final Double getClientExpectedLatitude() {
        return clientExpectedLatitude;
    }

    public final String getClientInstructions() {
        return clientInstructions;
    }

    public final List getAttachments() {
        return attachments;
    }

    public final LocalDate getWindowStartDate() {
        return windowStartDate;
    }

    public final String getOwner() {
        return owner;
    }

    /**
     * Null when the server sent no Events key.
     */
    public final List getEvents() {
        return events;
    }

    public final boolean isPhotoLabelsRequired() {
        return photoLabelsRequired;
    }

    /**
     * True unless the server explicitly sends false.
     */
    public final boolean getAllowSideLoadingPhotos() {
        return allowSideLoadingPhotos;
    }

    public final List getWindowExcludedDates() {
        return windowExcludedDates;
    }

    public final List getServerImageManifest() {
        return serverImageManifest;
    }

    public final boolean getEcdRequired() {
        return ecdRequired;
    }

    public final Md5FileHash getNewEventFormRenderDataHash() {
        return newEventFormRenderDataHash;
    }

    public final VerifiedPhoto2 getVerifiedPhoto() {
        return verifiedPhoto;
    }

    public final LocalDate getDueDate() {
        return dueDate;
    }

    public final Integer getMaxPhotoCount() {
        return maxPhotoCount;
    }

    public final boolean isRush() {
        return rush;
    }

    public final String getLoanNumber() {
        return loanNumber;
    }

    public final boolean isVacant() {
        return vacant;
    }

    /**
     * Null when absent or exactly 0.0.
     */
    public final Double getLatitude() {
        return latitude;
    }

    public final Orientation getPhotoOrientation() {
        return photoOrientation;
    }

    public final Long getNewEventFormTemplateId() {
        return newEventFormTemplateId;
    }

    public final boolean isEventsOnly() {
        return eventsOnly;
    }

    public final String getInfoAlert() {
        return infoAlert;
    }

    public final String getAddress1() {
        return address1;
    }

    public final int getInspectorUserId() {
        return inspectorUserId;
    }

    public final String getUploadId() {
        return uploadId;
    }

    public final String getPrice() {
        return price;
    }

    public final String getEventTypeInputAddressedKey() {
        return eventTypeInputAddressedKey;
    }

    public final boolean isPhotoGeoRequired() {
        return photoGeoRequired;
    }

    public final int getInspectionVersion() {
        return inspectionVersion;
    }

    public final Md5FileHash getFormTemplateHash() {
        return formTemplateHash;
    }

    public final String getClientName() {
        return clientName;
    }

    public final PropertyPhoto getCompanyPropertyPhoto() {
        return companyPropertyPhoto;
    }

    public final List getWindowExcludedDaysOfWeek() {
        return windowExcludedDaysOfWeek;
    }

    public final boolean getObviLix() {
        return obviLix;
    }

    public final int getPhotoHeight() {
        return photoHeight;
    }

    public final String getWindowStartTimeOfDay() {
        return windowStartTimeOfDay;
    }

    public final Md5FileHash getNewEventFormTemplateHash() {
        return newEventFormTemplateHash;
    }

    public final String getCompanyInstructions() {
        return companyInstructions;
    }

    public final Double getClientExpectedLongitude() {
        return clientExpectedLongitude;
    }

    public final long getFormTemplateId() {
        return formTemplateId;
    }

    public final String getWindowEndTimeOfDay() {
        return windowEndTimeOfDay;
    }

    public final String getCity() {
        return city;
    }

    public final Md5FileHash getRenderDataHash() {
        return renderDataHash;
    }

    public final int getPhotoWidth() {
        return photoWidth;
    }

    public final boolean isPhotoRequired() {
        return photoRequired;
    }

    public final Integer getMaxPendingEvents() {
        return maxPendingEvents;
    }

    public final String getZip() {
        return zip;
    }

    public final Date getAssignmentDate() {
        return assignmentDate;
    }

    public final boolean isPromptUserForCoordinates() {
        return promptUserForCoordinates;
    }

    public final String getState() {
        return state;
    }

    public final InspectionW.RemoteStatus getRemoteStatus() {
        return remoteStatus;
    }

    public final String getPropertyNote() {
        return propertyNote;
    }

    public final Double getLongitude() {
        return longitude;
    }

    public final String getWorkCode() {
        return workCode;
    }

    public final String getAddress2() {
        return address2;
    }

    public final boolean getBlockFaceUpDownPhoto() {
        return blockFaceUpDownPhoto;
    }

    public final long getLabelGroupId() {
        return labelGroupId;
    }

    public final String getEventsOnlyReason() {
        return eventsOnlyReason;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
