// Stand-in for me.jessyan:progressmanager (not served): the listener that ProgressManager reports a download's progress to.
package me.jessyan.progressmanager

import me.jessyan.progressmanager.body.ProgressInfo

interface ProgressListener {
    fun onProgress(progressInfo: ProgressInfo?)

    fun onError(id: Long, e: Exception?)
}
