/*
 * Opens an HTTP connection for a URL and sets its connect and read timeouts, given in seconds, as
 * milliseconds: 30 becomes 30000.
 */
package app.sync

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

internal class TimeoutConnectionFactory : HttpConnectionFactory {
	@Throws(IOException::class)
	override fun openConnection(
		url: URL,
		connectionTimeout: Int,
		responseTimeout: Int
	): HttpURLConnection {
		val httpUrlConnection = url.openConnection() as HttpURLConnection
		httpUrlConnection.connectTimeout = connectionTimeout * 1000
		httpUrlConnection.readTimeout = responseTimeout * 1000
		return httpUrlConnection
	}
}
