/*
 * Fills an Epoxy controller with one binding model per video, showing the video's preview image
 * and locked state. The builder is a function object that the fragment can hand to a
 * TypedEpoxyController. Each row's click handler reads the fragment's state when the row is
 * clicked. A locked video only shows a toast. While a playlist is playing, the video is cast or
 * played at once. Otherwise the row bounces, and after a short delay the video is cast, streamed
 * fullscreen with its playlist reloaded, or played offline.
 */
package dk.solribex.popsikrelle.feature.video

import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.airbnb.epoxy.TypedEpoxyController

import dk.solribex.popsikrelle.R
import dk.solribex.popsikrelle.VideoBindingModel_
import dk.solribex.popsikrelle.models.Video
import dk.solribex.popsikrelle.util.MyBounceInterpolator

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoListBuilder(
    private val fragment: VideoPlayerFragment,
) : (TypedEpoxyController<List<Video>>, List<Video>) -> Unit {

    override fun invoke(controller: TypedEpoxyController<List<Video>>, videos: List<Video>) {
        controller.apply {

            // Models are added in list order. They are keyed by video.id so Epoxy can match rows
            // across rebuilds, which means ids should be unique within one list.
            videos.map { video ->
                VideoBindingModel_()
                    .id(video.id)
                    .imageUrl(video.previewImageUrl)
                    .isPremium(fragment.viewModel.videoIsLocked(video))
                    .onBind { _, holder, _ ->
                        holder.dataBinding.root.setOnClickListener {
                            val bounce =
                                AnimationUtils.loadAnimation(
                                    fragment.requireContext(),
                                    R.anim.button_bounce
                                )
                            bounce.interpolator =
                                MyBounceInterpolator(0.5, 20.0)

                            // The lock is checked again on each click rather than reusing the
                            // value bound into isPremium, so a change since binding takes effect.
                            if (fragment.viewModel.videoIsLocked(video)) {
                                Toast.makeText(
                                    fragment.requireContext(),
                                    "Du har ikke adgang til denne video",
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                // In playlist mode the switch happens at once, with no bounce or
                                // delay, and loadNewPlaylist is false.
                                if (fragment.playingPlaylist)    {
                                    if (fragment.isCasting.value == true) {
                                        fragment.prepareCast(
                                            video,
                                            loadNewPlaylist = false,
                                            playingPlaylist = true
                                        )
                                    } else {
                                        fragment.playOnlineVideo(
                                            video,
                                            loadNewPlaylist = false
                                        )
                                    }
                                } else {
                                    it.startAnimation(bounce)
                                    // The coroutine runs in lifecycleScope, so the switch is
                                    // dropped if the fragment is destroyed during the 250 ms wait.
                                    fragment.lifecycleScope.launch {
                                        // Let the bounce animation play before switching video
                                        delay(250)
                                        // isOnline is read after the delay, so the branch follows
                                        // connectivity at that moment.
                                        if (fragment.isOnline) {
                                            if (fragment.isCasting.value == true) {
                                                fragment.prepareCast(video)
                                            } else {
                                                fragment.playOnlineVideo(
                                                    video,
                                                    goFullscreen = true
                                                )
                                                // A video argument such as "playlist+42" loads the
                                                // selected playlist "42", the text after the first
                                                // plus. Any other argument fetches the playlist for
                                                // the clicked video's id.
                                                if (fragment.args.video?.startsWith("playlist") == true)
                                                    fragment.viewModel.getSelectedPlaylist(
                                                        fragment.args.video!!.substringAfter("+")
                                                    )
                                                else
                                                    fragment.viewModel.getPlayList(video.id)
                                            }
                                        } else fragment.playOfflineVideo(video, true)
                                    }
                                }
                            }
                        }
                    }
            }.forEach(this::add)

        }

    }
}
