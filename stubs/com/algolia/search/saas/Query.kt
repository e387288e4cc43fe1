// Stand-in for the Algolia search client's Query (see Client.kt): the query text and hits per page.
package com.algolia.search.saas

class Query(val query: String? = null) {

    internal var hitsPerPageValue: Int = 20
        private set

    fun setHitsPerPage(nbHitsPerPage: Int): Query {
        hitsPerPageValue = nbHitsPerPage
        return this
    }
}
