package dk.solribex.android_ktx

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Create a new [MediatorLiveData] that maps the values of a source [LiveData]
 *
 * Note: onUpdated lambda param type is inferred from the source LiveData
 *
 * @param T the type of the resulting data
 * @param source Source live data to observe changes in
 * @param initialValue Initial value posted to the [MediatorLiveData]
 * @param onUpdated lambda called when the source [LiveData] is updated
 */
fun <T, S> mediatorLiveDataOf(source: LiveData<S>, initialValue: T? = null, onUpdated: (S) -> T): MediatorLiveData<T> {
    return MediatorLiveData<T>().apply {
        // Post initial value, so it isn't null in case of lateinit properties
        postValue(initialValue)
        // postValue hands the value to the main thread later; if several posts happen before it
        // runs, only the last is delivered.
        addSource(source) { postValue(onUpdated(it)) }
    }
}

/**
 * Wait until [this] [LiveData] source has received a new value
 */
suspend fun LiveData<*>.waitUntilUpdated() {
    val initialValue = value
    return suspendCancellableCoroutine { continuation ->
        val observer = object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                // observeForever delivers the current value right away. Comparing against the
                // starting value ignores that delivery and any later update that is equal to it.
                if (t != initialValue) {
                    removeObserver(this)
                    if (continuation.isActive) continuation.resume(Unit)
                }
            }
        }
        observeForever(observer)
        // Cancellation may come on any thread; LiveData takes removals on the main thread only.
        continuation.invokeOnCancellation { Handler(Looper.getMainLooper()).post { removeObserver(observer) } }
    }
}
