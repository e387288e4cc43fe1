/*
 * Firestore collection names, as constant strings, used when querying playlists, games and videos.
 */
package dk.solribex.popsikrelle.service

object CollectionNames {
    const val COLLECTION_PLAYLISTS = "playlists"
    const val COLLECTION_PUZZLE_GAMES = "puzzleGames"
    const val COLLECTION_FIND_THE_RIGHT_ONES_GAMES = "findTheRightOneGames"
    const val COLLECTION_VIDEOS = "videos"
}
