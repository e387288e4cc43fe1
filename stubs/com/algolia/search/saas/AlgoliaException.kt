// Stand-in for the Algolia search client's error (see Client.kt).
package com.algolia.search.saas

class AlgoliaException(message: String, cause: Throwable? = null) : Exception(message, cause)
