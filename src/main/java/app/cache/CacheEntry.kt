/*
 * Stores the metadata of a cached HTTP response as line-based text and reads it back. One
 * constructor parses that text from a source, the other copies it from a live response, and
 * writeTo emits the layout the source constructor expects: sent time, received time, a handshake
 * flag, a header count, then one "name: value" line per header. The content type and length are
 * parsed lazily from the stored headers.
 */
package app.cache

import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okio.BufferedSink
import okio.BufferedSource
import java.io.IOException

class CacheEntry {
    /**
     * PUBLICATION mode lets racing first reads each compute the value while only one is kept; the
     * value is null when the header is missing or cannot be parsed.
     */
    val contentType: MediaType? by lazy(LazyThreadSafetyMode.PUBLICATION) { responseHeaders["Content-Type"]?.toMediaTypeOrNull() }
    /**
     * Null when the header is absent or not a valid Long, for example "abc".
     */
    val contentLength: Long? by lazy(LazyThreadSafetyMode.PUBLICATION) { responseHeaders["Content-Length"]?.toLongOrNull() }

    /**
     * The cached response headers.
     */
    val responseHeaders: Headers

    /**
     * The time the request to fetch this response was sent.
     */
    val sentRequestAtMillis: Long

    /**
     * The time the response to this request was received.
     */
    val receivedResponseAtMillis: Long

    /**
     * Records only whether a handshake existed; no handshake details are kept.
     */
    val hasHandshake: Boolean

    /**
     * Fields must be read in the exact order writeTo writes them. A missing newline makes
     * readUtf8LineStrict throw, and non-numeric lines make toLong or toInt throw.
     */
    constructor(source: BufferedSource) {
        sentRequestAtMillis = source.readUtf8LineStrict().toLong()
        receivedResponseAtMillis = source.readUtf8LineStrict().toLong()
        // Any positive number counts as true; writeTo only ever writes 1 or 0.
        hasHandshake = source.readUtf8LineStrict().toInt() > 0
        val headersLineCount = source.readUtf8LineStrict().toInt()
        val headersBuilder = Headers.Builder()
        for (i in 0 until headersLineCount) {
            val headerLine = source.readUtf8LineStrict()
            // Each line is "name: value"; the name is trimmed, the value is kept as written.
            val index = headerLine.indexOf(':')
            // A line with no colon fails with IllegalArgumentException.
            require(index != -1) { "Unexpected header: $headerLine" }
            val name = headerLine.substring(0, index).trim()
            val value = headerLine.substring(index + 1)
            // Accepts non-ASCII characters in values, which the regular add would reject.
            headersBuilder.addUnsafeNonAscii(name, value)
        }
        responseHeaders = headersBuilder.build()
    }

    constructor(response: Response) {
        sentRequestAtMillis = response.sentRequestAtMillis
        receivedResponseAtMillis = response.receivedResponseAtMillis
        this.hasHandshake = response.handshake != null
        this.responseHeaders = response.headers
    }

    /**
     * Neither flushes nor closes the sink; that stays with the caller.
     */
    @Throws(IOException::class)
    fun writeTo(sink: BufferedSink) {
        sink.writeDecimalLong(sentRequestAtMillis)
            .writeByte('\n'.code)
        sink.writeDecimalLong(receivedResponseAtMillis)
            .writeByte('\n'.code)
        sink.writeDecimalLong(if (hasHandshake) 1L else 0L)
            .writeByte('\n'.code)
        // The count goes first so the reader knows how many header lines follow.
        sink.writeDecimalLong(responseHeaders.size.toLong()).writeByte('\n'.code)
        for (i in 0 until responseHeaders.size) {
            sink.writeUtf8(responseHeaders.name(i))
                .writeUtf8(": ")
                .writeUtf8(responseHeaders.value(i))
                .writeByte('\n'.code)
        }
    }
}
