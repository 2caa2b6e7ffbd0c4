/*
 * Sends form-encoded POST requests to the mobile API and parses a JSON object reply, for uploading
 * database metadata and EXIF metadata. Each public method builds a parameter map and hands it to
 * post, which writes the body, connects and reads the response. Both callers discard the parsed
 * reply, so they report failure only by throwing.
 */
package app.webapi

import app.errors.ApiException
import app.errors.ConnectionException
import app.photo.HexCodec
import app.sync.ServerEndpoints
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedWriter
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder

class InspectorApiClient {
    private fun post(
        path: String,
        params: Map<String, String>
    ): JSONObject {
        // Malformed URLs become RuntimeException, I/O failures ConnectionException and JSONException
        // failures ApiException, so callers can tell them apart.
        return try {
            // The path is concatenated onto the base URL with no separator added.
            URL(ServerEndpoints.getMobileApiUrl() + path)
                .run { openConnection() as HttpURLConnection }
                .apply {
                    requestMethod = "POST"

                    // doOutput must be true before outputStream is requested, or that call throws.
                    doOutput = true
                    doInput = true

                    // Requesting the output stream already opens the connection, so the later
                    // connect call has no further effect.
                    BufferedWriter(OutputStreamWriter(outputStream, "UTF-8"))
                        .apply {
                            write(params.encodeParams())

                            flush()
                            // Closing the writer also closes the connection's output stream,
                            // completing the request body.
                            close()
                        }

                    connect()
                }.readResponse()
        } catch (e: MalformedURLException) {
            throw RuntimeException(e)
        } catch (e: IOException) {
            throw ConnectionException(e)
        } catch (e: JSONException) {
            throw ApiException(e)
        }
    }

    /**
     * The userId is sent as its decimal string.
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
        // Both EXIF byte arrays are hex-encoded so they fit in the text form body.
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

/**
 * Keys and values are percent-encoded as UTF-8 and joined with &. For example, the key a b with
 * the value x&y becomes a+b=x%26y. The map's iteration order decides the pair order.
 */
private fun Map<String, String>.encodeParams(): String =
    entries.joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }

/**
 * The error body, when there is one, is read in place of the regular body and reported as a failure.
 */
private fun HttpURLConnection.readResponse(): JSONObject {
    // The reader is closed by use.
    val body = (errorStream ?: inputStream).bufferedReader().use { it.readText() }
    // Status 400 and above becomes an IOException carrying the body, which post turns into
    // ConnectionException.
    if (responseCode >= HttpURLConnection.HTTP_BAD_REQUEST) throw IOException("HTTP $responseCode: $body")
    // A body that is not a JSON object throws JSONException, which post maps to ApiException.
    return JSONObject(body)
}
