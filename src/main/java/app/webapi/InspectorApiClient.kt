package app.webapi

import app.errors.ApiException
import app.errors.ConnectionException
import app.photo.HexCodec
import i7.b_2
import i7.e_2
import java.io.BufferedWriter
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class InspectorApiClient {
    private fun post(
        path: String,
        params: Map<String, String>
    ): e_2 {
        // Malformed URLs become RuntimeException, I/O failures ConnectionException and b_2
        // failures ApiException, so callers can tell them apart.
        return try {
            URL("https://mobile.example/api/$path")
                .run { openConnection() as HttpURLConnection }
                .apply {
                    requestMethod = "POST"

                    doOutput = true
                    doInput = true

                    // The body is written and closed before connect(), so the request is sent with
                    // the complete encoded parameters.
                    BufferedWriter(OutputStreamWriter(outputStream, "UTF-8"))
                        .apply {
                            write(params.encodeParams())

                            flush()
                            close()
                        }

                    connect()
                }.readResponse()
        } catch (e: MalformedURLException) {
            throw RuntimeException(e)
        } catch (e: IOException) {
            throw ConnectionException(e)
        } catch (e: b_2) {
            throw ApiException(e)
        }
    }

    /**
     * The response is discarded; only failures reach the caller, as exceptions thrown by post.
     */
    fun sendDatabaseMetadata(userId: Int, password: String) {
        post(
            path = "addDatabaseMetadata",
            params = hashMapOf(
                "userid" to "$userId",
                "password" to password
            )
        )
    }

    fun sendExifMetadata(
        inspectionId: Long,
        globalImageId: String,
        originalExif: ByteArray,
        uploadedExif: ByteArray
    ) {
        // Both EXIF byte arrays are hex-encoded so they travel as text form parameters.
        post(
            path = "addExifMetadata",
            params = hashMapOf(
                "inspection_id" to "$inspectionId",
                "image_id" to globalImageId,
                "original_exif" to HexCodec.encodeHex(originalExif),
                "uploaded_exif" to HexCodec.encodeHex(uploadedExif)
            )
        )
    }
}
