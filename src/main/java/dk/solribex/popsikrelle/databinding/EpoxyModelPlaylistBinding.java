/*
 * Defines the binding contract for a playlist row layout: five exposed views, the hours, minutes,
 * play button, title and video-count views, plus six bindable values. The values are the row
 * index, the title, boxed counts of videos, minutes and hours, and a click listener. The setters
 * are abstract for a subclass that formats the values into the views, and the getters return the
 * stored fields. The inflate and bind factories work as for the other bindings, using the playlist
 * layout resource.
 */
package dk.solribex.popsikrelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.solribex.popsikrelle.R;

public abstract class EpoxyModelPlaylistBinding extends ViewDataBinding {
  @NonNull
  public final TextView hours;

  @NonNull
  public final TextView minutes;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView playlistTitle;

  @NonNull
  public final TextView videos;

  /**
   * Row position; the implementation uses its parity to choose the row background.
   */
  @Bindable
  protected Integer mIndex;

  @Bindable
  protected String mTitle;

  /**
   * The counts are boxed so they can be null; the implementation hides the hours or minutes view
   * when its count is null.
   */
  @Bindable
  protected Integer mNumberOfVideos;

  @Bindable
  protected Integer mNumberOfMinutes;

  @Bindable
  protected Integer mNumberOfHours;

  /**
   * Listener that the implementation attaches to the whole row's root view.
   */
  @Bindable
  protected View.OnClickListener mOpenPlaylist;

  /**
   * The five views arrive already cast from the mapped layout and are kept as final public fields.
   */
  protected EpoxyModelPlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hours, TextView minutes, ImageView playButton, TextView playlistTitle,
      TextView videos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hours = hours;
    this.minutes = minutes;
    this.playButton = playButton;
    this.playlistTitle = playlistTitle;
    this.videos = videos;
  }

  /**
   * Implementations store into mIndex, so getIndex returns the new value before the views are
   * rebound.
   */
  public abstract void setIndex(@Nullable Integer index);

  @Nullable
  public Integer getIndex() {
    return mIndex;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setNumberOfVideos(@Nullable Integer numberOfVideos);

  @Nullable
  public Integer getNumberOfVideos() {
    return mNumberOfVideos;
  }

  public abstract void setNumberOfMinutes(@Nullable Integer numberOfMinutes);

  @Nullable
  public Integer getNumberOfMinutes() {
    return mNumberOfMinutes;
  }

  public abstract void setNumberOfHours(@Nullable Integer numberOfHours);

  @Nullable
  public Integer getNumberOfHours() {
    return mNumberOfHours;
  }

  public abstract void setOpenPlaylist(@Nullable View.OnClickListener openPlaylist);

  @Nullable
  public View.OnClickListener getOpenPlaylist() {
    return mOpenPlaylist;
  }

  @NonNull
  public static EpoxyModelPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpoxyModelPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the playlist layout and returns its binding; attachToRoot decides whether the view
    // is added to root.
    return ViewDataBinding.<EpoxyModelPlaylistBinding>inflateInternal(inflater, R.layout.epoxy_model_playlist, root, attachToRoot, component);
  }

  @NonNull
  public static EpoxyModelPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpoxyModelPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is not attached and the caller adds it.
    return ViewDataBinding.<EpoxyModelPlaylistBinding>inflateInternal(inflater, R.layout.epoxy_model_playlist, null, false, component);
  }

  public static EpoxyModelPlaylistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpoxyModelPlaylistBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for, or created on, a view inflated from the playlist layout.
    return (EpoxyModelPlaylistBinding)bind(component, view, R.layout.epoxy_model_playlist);
  }
}
