// Stand-in for me.jessyan:progressmanager (not served): a response body that counts the bytes read from it.
package me.jessyan.progressmanager.body

import me.jessyan.progressmanager.ProgressListener
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/**
 * Reports to the listeners each time the read share of the body reaches a new percent, and once
 * more when the body is fully read.
 */
class ProgressResponseBody(
    private val delegate: ResponseBody,
    private val listeners: List<ProgressListener>,
    private val id: Long
) : ResponseBody() {

    private val source: BufferedSource by lazy {
        object : ForwardingSource(delegate.source()) {
            private var readBytes = 0L
            private var lastPercent = Int.MIN_VALUE

            override fun read(sink: Buffer, byteCount: Long): Long {
                val read = try {
                    super.read(sink, byteCount)
                } catch (e: Exception) {
                    listeners.forEach { it.onError(id, e) }
                    throw e
                }
                val length = contentLength()
                if (read != -1L) readBytes += read
                val info = ProgressInfo(readBytes, if (read == -1L && length <= 0) readBytes else length)
                if (info.percent != lastPercent) {
                    lastPercent = info.percent
                    listeners.forEach { it.onProgress(info) }
                }
                return read
            }
        }.buffer()
    }

    override fun contentType(): MediaType? = delegate.contentType()

    override fun contentLength(): Long = delegate.contentLength()

    override fun source(): BufferedSource = source
}
