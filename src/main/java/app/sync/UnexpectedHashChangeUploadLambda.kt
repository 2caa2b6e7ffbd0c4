/*
 * Sends an image's original and uploaded EXIF bytes for an inspection to the inspector API; any
 * Exception is caught and ignored, so callers never see a failure.
 */
package app.sync

import app.webapi.InspectorApiClient

suspend fun unexpectedHashChangeUploadLambda(
    inspectionId: Long,
    globalImageId: String,
    originalExif: ByteArray,
    uploadedExif: ByteArray
) {
    try {
        val client = InspectorApiClient()
        client.sendExifMetadata(
            inspectionId = inspectionId,
            globalImageId = globalImageId,
            originalExif = originalExif,
            uploadedExif = uploadedExif,
        )

    } catch (e: Exception) {

    }
}
