// Stand-in for the Algolia search client (com.algolia:algoliasearch-android), whose served client
// can only call Algolia's hosts. Its indices are the arrays of the stand-in data file (stubdata).
package com.algolia.search.saas

class Client(applicationID: String, apiKey: String) {

    fun getIndex(indexName: String): Index = Index(indexName)
}
