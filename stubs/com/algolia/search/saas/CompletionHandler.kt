// Stand-in for the Algolia search client's result callback (see Client.kt).
package com.algolia.search.saas

import org.json.JSONObject

fun interface CompletionHandler {
    fun requestCompleted(content: JSONObject?, error: AlgoliaException?)
}
