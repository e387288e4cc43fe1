/*
 * Holds the state for online and offline video search. Online queries are debounced on a Timer and
 * then sent to a search index. The JSON hits are parsed with Gson, their highlight tags become
 * background-colour spans, and they are sorted by title and posted to results. Offline filtering
 * reads allOfflineVideos and writes offlineVideos. The lock checks compare each item's premium
 * flag against a full-access preference.
 */
package dk.solribex.popsikrelle.feature.search

import android.content.SharedPreferences
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.algolia.search.saas.Client
import com.algolia.search.saas.Query
import com.pixplicity.easyprefs.library.Prefs

import dk.solribex.popsikrelle.models.Video

import java.util.Timer
import java.util.TimerTask
import java.util.TreeMap

import org.json.JSONObject

class SearchViewModel : ViewModel() {

    /**
     * offlineVideos is the filtered list shown to the user; allOfflineVideos is the unfiltered
     * source that searchFilter only reads.
     */
    val offlineVideos = MutableLiveData<List<Video>>()
    val allOfflineVideos = MutableLiveData<List<Video>>()
    val results = MutableLiveData<List<AlgoliaResponse.AlgoliaItem>>()

    private val prefs: SharedPreferences = Prefs.getPreferences()
    /**
     * A cancelled Timer cannot schedule again, so search swaps in a new one each time. With the
     * 100 ms delay, two calls 50 ms apart send only the second query.
     */
    private var timer = Timer()
    private val delay = 100L
    private val index = Client("YOUR_ALGOLIA_APP_ID", "YOUR_ALGOLIA_SEARCH_KEY").getIndex("videos")

    /**
     * This is read once when the ViewModel is created, so a later change to the preference is not
     * seen by this instance.
     */
    private var hasFullAccess: Boolean = prefs.getBoolean("full_access", false)

    // Restarts the timer so only the last query within the delay is sent
    fun search(query: String) {
        timer.cancel()
        timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                searchAsync(query)
            }
        }, delay)
    }

    private fun searchAsync(query: String) {
        // The callback may run off the main thread, hence postValue. If json is null (the search
        // failed), the results are emptied rather than left from the previous query.
        index.searchAsync(Query(query).setHitsPerPage(1000)) { json, e ->
            if (json != null) {
                // The titles are already spanned text with the tags removed, so toString sorts on
                // the plain visible title.
                val sortedResponse = toAlgoliaResponse(json).hits.sortedBy { it.title.toString() }
                results.postValue(sortedResponse)
            } else {
                results.postValue(emptyList())
            }
        }
    }

    /**
     * An item is locked only when the user lacks full access and the item is premium. For example,
     * a premium item without access gives true, and a free item gives false.
     */
    fun videoIsLocked(algoliaItem: AlgoliaResponse.AlgoliaItem): Boolean {
        return when {
            hasFullAccess -> false
            !hasFullAccess && algoliaItem.isPremium -> true
            !algoliaItem.isPremium -> false
            else -> true
        }
    }

    /**
     * This applies the same rule as the AlgoliaItem overload to a locally stored Video.
     */
    fun videoIsLocked(video: Video): Boolean {
        return when {
            hasFullAccess -> false
            !hasFullAccess && video.premium -> true
            !video.premium -> false
            else -> true
        }
    }

    // Json to AlgoliaResponse object
    private fun toAlgoliaResponse(json: JSONObject): AlgoliaResponse {
        val response = POKGson.gson.fromJson(
            json.toString(),
            AlgoliaResponse::class.java
        )

        // Add highlighted terms from Algolia's own highlighting functionality
        for (hit in response.hits) {
            val fixedHighlight = toSpannedText(hit._highlightResult.title)
            hit.title = fixedHighlight
        }

        return response
    }

    // Convert the Algolia specific highlighting format into a normal SpannableStringBuilder
    private fun toSpannedText(highlight: AlgoliaResponse.AlgoliaHighlightResult): CharSequence {
        val builder = SpannableStringBuilder(highlight.value)
        // The non-greedy group matches each tag pair on its own. Group offsets point into the
        // still-tagged text, which matches the builder's text until the removal loop runs.
        val regex = Regex(PRE_TAG + "(.*?)" + POST_TAG)
        val matchResults = regex.toPattern().matcher(highlight.value)

        // The TreeMap is keyed by start offset, so the descending pass removes the rightmost tags
        // first.
        val highlightRanges = TreeMap<Int, Int>()
        while (matchResults.find()) {
            val start = matchResults.start(1)
            val end = matchResults.end(1)
            highlightRanges[start] = end
            val highlightSpan =
                BackgroundColorSpan(Color.parseColor("#FFFFFF"))
            builder.setSpan(highlightSpan, start, end, 0)
        }
        // Remove the tags from the back so earlier offsets stay valid
        val keys: Set<Int> = highlightRanges.descendingMap().keys
        for (key in keys) {
            val end: Int = highlightRanges.descendingMap().getValue(key)
            builder.replace(end, end + POST_TAG.length, "")

            val tagStart = key - PRE_TAG.length
            // The builder shifts existing spans as text is cut. In "<em>ab</em>c" the span 4..6
            // ends as 0..2 in "abc".
            builder.replace(tagStart, key, "")
        }
        return builder
    }

    /**
     * Filters the full list in allOfflineVideos into offlineVideos. An empty word restores the full
     * list.
     */
    fun searchFilter(searchWord: String) {
        val filteredResults = mutableListOf<Video>()
        // The match is a case-insensitive substring test. Here the list is posted, while the
        // empty-word branch sets value directly, which requires the main thread.
        if (searchWord.isNotEmpty()) {
            // If allOfflineVideos holds null, nothing is added and an empty list is posted.
            allOfflineVideos.value?.forEach {
                if (containsIgnoreCase(it.title, searchWord)) {
                    filteredResults.add(it)
                }
            }
            offlineVideos.postValue(filteredResults)
        } else {
            offlineVideos.value = allOfflineVideos.value
        }
    }

    private fun containsIgnoreCase(title: String, soughtFor: String): Boolean {
        return title.contains(soughtFor, true)
    }

    companion object {
        private const val PRE_TAG = "<em>"
        private const val POST_TAG = "</em>"
    }
}
