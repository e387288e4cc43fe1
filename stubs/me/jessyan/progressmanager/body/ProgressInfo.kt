// Stand-in for me.jessyan:progressmanager (not served): one progress report, the bytes read so far against the body's length.
package me.jessyan.progressmanager.body

class ProgressInfo(val currentbytes: Long, val contentLength: Long) {
    /** Percent of the body read, 0 to 100; -1 while the length is unknown. */
    val percent: Int
        get() = if (contentLength <= 0) -1 else (currentbytes * 100 / contentLength).toInt()
}
