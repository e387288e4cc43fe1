// Stand-in for the Algolia search client's Index (see Client.kt). The index named "x" holds the
// objects of the stand-in data file's array "x"; the "id" of an object is its objectID. A query
// matches an object when each of its words starts a word of the title; the answer has Algolia's
// JSON shape (hits with objectID, the fields and _highlightResult with <em> marks, page, nbHits,
// nbPages, hitsPerPage, query). As with Algolia, the search runs off the main thread and the
// handler is called on the main thread.
package com.algolia.search.saas

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject
import stubdata.StubData

class Index internal constructor(val indexName: String) {

    fun searchAsync(query: Query, completionHandler: CompletionHandler) {
        executor.execute {
            val content = try {
                search(query)
            } catch (e: Exception) {
                Handler(Looper.getMainLooper()).post { completionHandler.requestCompleted(null, AlgoliaException(e.message ?: "Search failed", e)) }
                return@execute
            }
            Handler(Looper.getMainLooper()).post { completionHandler.requestCompleted(content, null) }
        }
    }

    private fun search(query: Query): JSONObject {
        val text = query.query.orEmpty()
        val queryWords = words(text).map { it.second.lowercase() }
        val objects = StubData.json.optJSONArray(indexName)
            ?: throw AlgoliaException("Index $indexName does not exist")
        val hits = (0 until objects.length()).mapNotNull { i -> hit(objects.getJSONObject(i), queryWords) }
        val hitsPerPage = query.hitsPerPageValue
        return JSONObject()
            .put("hits", JSONArray(hits.take(hitsPerPage)))
            .put("nbHits", hits.size)
            .put("page", 0)
            .put("nbPages", if (hitsPerPage > 0) (hits.size + hitsPerPage - 1) / hitsPerPage else 0)
            .put("hitsPerPage", hitsPerPage)
            .put("query", text)
    }

    /** The object as a hit, or null when a query word starts no word of its title. */
    private fun hit(record: JSONObject, queryWords: List<String>): JSONObject? {
        val title = record.optString("title")
        // Each title word with the length of its longest prefix that a query word equals
        val marked = words(title).map { (start, word) ->
            start to (queryWords.filter { word.lowercase().startsWith(it) }.maxOfOrNull { it.length } ?: 0)
        }
        val matched = queryWords.filter { q -> words(title).any { it.second.lowercase().startsWith(q) } }
        if (matched.size < queryWords.size) return null

        val highlighted = StringBuilder(title)
        for ((start, length) in marked.reversed()) {
            if (length > 0) {
                highlighted.insert(start + length, POST_TAG)
                highlighted.insert(start, PRE_TAG)
            }
        }
        val titleHighlight = JSONObject()
            .put("value", highlighted.toString())
            .put("matchLevel", if (queryWords.isEmpty()) "none" else "full")
            .put("matchedWords", JSONArray(matched.distinct()))
            .put("fullyHighlighted", queryWords.isNotEmpty() && highlighted.toString() == PRE_TAG + title + POST_TAG)

        val hit = JSONObject(record.toString())
        hit.remove("id")
        return hit.put("objectID", record.optString("id"))
            .put("_highlightResult", JSONObject().put("title", titleHighlight))
    }

    /** The words of a text (runs of letters and digits) with their start offsets. */
    private fun words(text: String): List<Pair<Int, String>> =
        Regex("[\\p{L}\\p{N}]+").findAll(text).map { it.range.first to it.value }.toList()

    companion object {
        private const val PRE_TAG = "<em>"
        private const val POST_TAG = "</em>"
        private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "search").apply { isDaemon = true } }
    }
}
