/*
 * Gson maps search results into these classes, and each hit's id is read from the objectID JSON
 * key.
 */
package dk.solribex.popsikrelle.feature.search

import com.google.gson.annotations.SerializedName

data class AlgoliaResponse(
    val query: String,
    val hits: List<AlgoliaItem>,
    val page: Int,
    val nbHits: Int,
    val nbPages: Int,
    val hitsPerPage: Int
) {

    /**
     * Implements HasId through the overridden id property and is parcelable through
     * ParcelableModel.
     */
    data class AlgoliaItem(
        @SerializedName("objectID") override var id: String,
        var title: CharSequence,
        val isPremium: Boolean,
        val offlineUrl: String,
        val onlineUrl: String,
        val previewImageUrl: String,
        val _highlightResult: HighlightResultObject
    ) : ParcelableModel(), HasId {

        /**
         * Only the id is hashed, which stays consistent with equals because any two equal items
         * have the same id; items that differ only in title fall into the same hash bucket.
         */
        override fun hashCode(): Int {
            return id.hashCode()
        }

        /**
         * Equality needs both the id and the title to match, and any object that is not an
         * AlgoliaItem is never equal.
         */
        override fun equals(other: Any?): Boolean {
            if (other is AlgoliaItem) {
                return other.id == this.id && other.title == this.title
            }
            return false
        }

        override fun toString(): String {
            return "AlgoliaItem(" +
                    "id=$id, " +
                    "title=$title, " +
                    "isPremium=$isPremium, " +
                    "offlineUrl=$offlineUrl, " +
                    "onlineUrl=$onlineUrl, " +
                    "previewImageUrl=$previewImageUrl, " +
                    "_highlightResult=$_highlightResult)"
        }
    }

    /**
     * Holds the highlight results for the title and subtitle of a hit.
     */
    data class HighlightResultObject(
        val title: AlgoliaHighlightResult,
        val subtitle: AlgoliaHighlightResult
    )

    data class AlgoliaHighlightResult(
        val value: String,
        val matchLevel: MatchLevel,
        val matchedWords: List<String>,
        val fullyHighlighted: Boolean
    ) {
        enum class MatchLevel
    }
}
