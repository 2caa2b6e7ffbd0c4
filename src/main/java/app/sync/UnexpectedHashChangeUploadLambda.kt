package app.sync

import app.webapi.InspectorApiClient

suspend fun unexpectedHashChangeUploadLambda(
    now: Long,
    localPath: String,
    bodyBytes: ByteArray,
    signatureBytes: ByteArray
) {
    // Any failure of the upload is swallowed, so a caller never sees an exception from this call.
    try {
        val client = InspectorApiClient()
        client.sendExifMetadata(
            localPath = localPath,
            now = now,
            bodyBytes = bodyBytes,
            signatureBytes = signatureBytes,
        )

    } catch (e: Exception) {

    }
}
