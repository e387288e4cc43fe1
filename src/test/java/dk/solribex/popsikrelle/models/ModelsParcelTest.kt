/*
 * Writes each model into a Parcel and reads it back through its CREATOR, checking it comes back
 * equal.
 */
package dk.solribex.popsikrelle.models

import android.app.Application
import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The models travel between screens in parcels: each comes back equal, nested lists and nulls included. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModelsParcelTest {
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        // Rewinds the parcel so the creator reads from the start of what was written; the parcel
        // is recycled only after reading.
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun modelsSurviveParcelling() {
        val puzzle = PuzzleGame("p1", "Farm", false, "board", "preview", listOf(Brick(10, 20, "cow", 1, 2), Brick(3, 4, "pig", 5, 6)), "#FFAA00")
        assertEquals(puzzle, roundTrip(puzzle, PuzzleGame.CREATOR))

        // The first FindBrick passes a null and the second leaves its later fields at their
        // defaults, so nulls and defaults are covered too.
        val game = FindTheRightOneGame("f1", listOf(FindBrick("#FF0000", null, "Where is the cat?", listOf("a.mp3", "b.mp3")), FindBrick("#00FF00")), 1, "Animals", true, "preview", 3)
        assertEquals(game, roundTrip(game, FindTheRightOneGame.CREATOR))

        val playlist = Playlist("l1", 5400, "Songs", 12)
        assertEquals(playlist, roundTrip(playlist, Playlist.CREATOR))

        val video = Video("v1", "Song", false, "/offline.mp4", "https://example.invalid/v.m3u8", "preview.png").apply { isPlaying = true }
        val back = roundTrip(video, Video.CREATOR)
        assertEquals(video, back)
        // isPlaying is set on the original yet comes back false while equality holds, so it is
        // neither parcelled nor part of equals.
        assertFalse(back.isPlaying)
    }
}
