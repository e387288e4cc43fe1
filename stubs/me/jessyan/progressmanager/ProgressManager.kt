// Stand-in for me.jessyan:progressmanager (not served): tracks the download progress of responses by their URL.
package me.jessyan.progressmanager

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import me.jessyan.progressmanager.body.ProgressResponseBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

class ProgressManager private constructor() {

    private val responseListeners = mutableMapOf<String, MutableList<ProgressListener>>()
    private val nextId = AtomicLong()

    /**
     * Adds an interceptor to the builder that wraps each response body whose URL has listeners, so
     * reading the body reports its progress to them.
     */
    fun with(builder: OkHttpClient.Builder): OkHttpClient.Builder =
        builder.addNetworkInterceptor { chain ->
            val response = chain.proceed(chain.request())
            val listeners = synchronized(responseListeners) {
                responseListeners[key(response.request.url.toString())]?.toList()
            }
            val body = response.body
            if (listeners.isNullOrEmpty() || body == null) response
            else response.newBuilder()
                .body(ProgressResponseBody(body, listeners, nextId.incrementAndGet()))
                .build()
        }

    fun addResponseListener(url: String, listener: ProgressListener) {
        synchronized(responseListeners) {
            responseListeners.getOrPut(key(url)) { CopyOnWriteArrayList() }.add(listener)
        }
    }

    private fun key(url: String) = url.toHttpUrlOrNull()?.toString() ?: url

    companion object {
        private val shared by lazy { ProgressManager() }

        @JvmStatic
        fun getInstance(): ProgressManager = shared
    }
}
