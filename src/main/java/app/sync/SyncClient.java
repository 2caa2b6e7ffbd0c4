/*
 * Defines the network operations the sync workers call: login, fetching label, label-group,
 * inspection-list and route responses, posting inspections, events and routes, uploading images
 * and signatures, transferring files against an Md5FileHash, and building URLs or paths from an id
 * and hash. Most calls declare connection and API failures; the file transfer calls declare
 * download and hash-mismatch failures instead.
 */
package app.sync;

import app.payload.InspectionEventPayload;
import app.payload.InspectionPayload;
import app.payload.RoutePayload;

import app.inspection.AuthResponse;
import app.inspection.BaseResponse;
import app.inspection.ImageLabelGroupsResponse;
import app.inspection.ImageLabelsResponse;
import app.inspection.InspectionDetailResponse;
import app.inspection.InspectionListResponse;
import app.inspection.RoutesResponse;

import app.inspections.store.Md5FileHash;
import app.inspections.store.ServerValidationRegistrar;

import app.photo.DeviceInfo;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Date;

import app.errors.ApiException;
import app.errors.ConnectionException;
import app.errors.DownloadException;
import app.errors.HashMismatchException;
import app.errors.InternalClientException;
public interface SyncClient {

    public abstract AuthResponse login(String email, String password, String gcmToken, boolean forceSync, DeviceInfo deviceInfo, ServerValidationRegistrar serverValidationRegistrar) throws ConnectionException, InternalClientException, ApiException;

    public abstract ImageLabelsResponse fetchChanges(Date changes) throws ConnectionException, ApiException;

    /**
     * InspectionUploader passes the inspection id, the item's global id and the image file in
     * these positions.
     */
    public abstract BaseResponse uploadTemplate(long file, String name, File recordId) throws UnsupportedEncodingException, ConnectionException, ApiException;

    /**
     * Called with a signature's record id first and its file second.
     */
    public abstract BaseResponse uploadSignature(long file, File recordId) throws ConnectionException, ApiException;

    public abstract ImageLabelGroupsResponse fetchUpdates(Date since) throws ConnectionException, ApiException;

    public abstract InspectionListResponse getConfig() throws ConnectionException, ApiException;

    public abstract BaseResponse saveRoute(RoutePayload routePayload) throws ConnectionException, ApiException;

    public abstract RoutesResponse getProfile() throws ConnectionException, ApiException;

    /**
     * The uploader treats a non-success reply, or a success without a server inspection, as a
     * server error.
     */
    public abstract InspectionDetailResponse fetchInspectionStatus(long inspectionId) throws ConnectionException, ApiException;

    /**
     * Submits an inspection record to the server.
     */
    public abstract BaseResponse submitInspection(InspectionPayload tinspection) throws ConnectionException, ApiException;

    /**
     * In InspectionUploader only a success reply marks the event uploaded; other replies are not
     * reported as errors there.
     */
    public abstract BaseResponse postEvent(InspectionEventPayload tinspectionEvent) throws ConnectionException, ApiException;

    public abstract void uploadPhoto(long id, File file, Md5FileHash recordId) throws ConnectionException, DownloadException, HashMismatchException;

    public abstract void downloadFile(long id, Md5FileHash params, File fileSize) throws ConnectionException, DownloadException, HashMismatchException;

    public abstract void uploadFile(String id, File file, Md5FileHash recordId, ProgressListener filePath) throws ConnectionException, DownloadException, HashMismatchException;

    public abstract void uploadFileById(long id, File file, Md5FileHash recordId, ProgressListener path) throws ConnectionException, DownloadException, HashMismatchException;

    /**
     * The uploader stores this result on a ready pending form, passing the inspection id and the
     * form's payload hash.
     */
    public abstract String buildUrl(long recordId, Md5FileHash id);

    public abstract String buildDownloadUrl(long recordId, Md5FileHash id);

    public abstract String buildPath(String id, Md5FileHash recordId);
}
