/*
 * Declares the binding contract for the video player screen layout: a final reference to each view
 * the code needs, and a nullable property for each value the layout shows, such as cast state,
 * progress, duration and title. Callers get an instance from the static inflate or bind factories,
 * which hand the layout resource to the data binding library. Values go in through the abstract
 * setters, and a subclass decides how each value marks views for refresh. The getters only return
 * the stored field, so they reflect the last setter call and nothing read back from the views.
 */
package dk.solribex.popsikrelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;

import com.airbnb.epoxy.EpoxyRecyclerView;

import dk.solribex.popsikrelle.R;
import dk.solribex.videoplayer.ui.VideoPlayerView;

/**
 * View references are final, set once by the constructor from the inflated hierarchy and shared
 * with any code that holds the binding.
 */
public abstract class FragmentVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout castOverlay;

  @NonNull
  public final ImageView castPause;

  @NonNull
  public final ImageView castPlay;

  @NonNull
  public final AppCompatSeekBar castProgress;

  @NonNull
  public final LinearLayout castProgressContainer;

  @NonNull
  public final ImageView downloadFinished;

  @NonNull
  public final EpoxyRecyclerView epoxyRecycler;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final Spinner more;

  @NonNull
  public final ImageView nextVideo;

  @NonNull
  public final ImageView previousVideo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView sound;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final VideoPlayerView videoView;

  @NonNull
  public final SeekBar volume;

  /**
   * Backing fields for the bindable properties start null and are written only through the
   * subclass setters, so a getter returns null until its setter has run.
   */
  @Bindable
  protected Boolean mTimeout;

  @Bindable
  protected Boolean mDevicesAvailable;

  @Bindable
  protected Boolean mCastPlaying;

  @Bindable
  protected Integer mProgress;

  @Bindable
  protected Integer mDuration;

  @Bindable
  protected String mTitle;

  @Bindable
  protected Boolean mEnableCastOverlay;

  /**
   * Views arrive positionally in the same order as the fields; swapping two parameters of the same
   * type, such as the ImageViews, would compile and silently bind the wrong view.
   */
  protected FragmentVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, ConstraintLayout castOverlay, ImageView castPause, ImageView castPlay,
      AppCompatSeekBar castProgress, LinearLayout castProgressContainer,
      ImageView downloadFinished, EpoxyRecyclerView epoxyRecycler, MediaRouteButton mediaRouteButton,
      Spinner more, ImageView nextVideo, ImageView previousVideo, ProgressBar progressBar,
      ImageView sound, TextView videoTitle, VideoPlayerView videoView, SeekBar volume) {
    // The local field count sizes the base class's tracking of observable fields used for change
    // listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.castOverlay = castOverlay;
    this.castPause = castPause;
    this.castPlay = castPlay;
    this.castProgress = castProgress;
    this.castProgressContainer = castProgressContainer;
    this.downloadFinished = downloadFinished;
    this.epoxyRecycler = epoxyRecycler;
    this.mediaRouteButton = mediaRouteButton;
    this.more = more;
    this.nextVideo = nextVideo;
    this.previousVideo = previousVideo;
    this.progressBar = progressBar;
    this.sound = sound;
    this.videoTitle = videoTitle;
    this.videoView = videoView;
    this.volume = volume;
  }

  /**
   * Null is accepted by every setter, and the matching getter then returns null.
   */
  public abstract void setTimeout(@Nullable Boolean timeout);

  @Nullable
  public Boolean getTimeout() {
    return mTimeout;
  }

  public abstract void setDevicesAvailable(@Nullable Boolean devicesAvailable);

  @Nullable
  public Boolean getDevicesAvailable() {
    return mDevicesAvailable;
  }

  public abstract void setCastPlaying(@Nullable Boolean castPlaying);

  @Nullable
  public Boolean getCastPlaying() {
    return mCastPlaying;
  }

  public abstract void setProgress(@Nullable Integer progress);

  @Nullable
  public Integer getProgress() {
    return mProgress;
  }

  public abstract void setDuration(@Nullable Integer duration);

  @Nullable
  public Integer getDuration() {
    return mDuration;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setEnableCastOverlay(@Nullable Boolean enableCastOverlay);

  @Nullable
  public Boolean getEnableCastOverlay() {
    return mEnableCastOverlay;
  }

  /**
   * Uses the process-wide default binding component held by DataBindingUtil.
   */
  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the video player layout with the given parent and attach flag, with the same
    // meaning as in LayoutInflater, and returns the binding built for it.
    return ViewDataBinding.<FragmentVideoPlayerBinding>inflateInternal(inflater, R.layout.fragment_video_player, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<FragmentVideoPlayerBinding>inflateInternal(inflater, R.layout.fragment_video_player, null, false, component);
  }

  /**
   * Meant for a hierarchy already inflated from the video player layout, with the view being that
   * layout's root.
   */
  public static FragmentVideoPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general ViewDataBinding type, so the result is cast here.
    return (FragmentVideoPlayerBinding)bind(component, view, R.layout.fragment_video_player);
  }
}
