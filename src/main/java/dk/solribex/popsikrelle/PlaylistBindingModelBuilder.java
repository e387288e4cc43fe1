/*
 * Lists the chainable setters for a playlist row model: ids, layout and span size, the row's
 * index, title and counts of videos, minutes and hours, a click handler, and four lifecycle
 * callbacks. Each method returns the builder, so a caller can set several values in one
 * expression.
 */
package dk.solribex.popsikrelle;

import android.view.View;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface PlaylistBindingModelBuilder {
  /**
   * The six id overloads accept a string key, numbers or both; the key arguments are annotated as
   * nullable.
   */
  PlaylistBindingModelBuilder id(@androidx.annotation.Nullable CharSequence key);

  PlaylistBindingModelBuilder id(@androidx.annotation.Nullable CharSequence key,
      long secondaryId);

  PlaylistBindingModelBuilder id(long id);

  PlaylistBindingModelBuilder id(long id1, long id2);

  PlaylistBindingModelBuilder id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys);

  PlaylistBindingModelBuilder id(@androidx.annotation.Nullable Number... ids);

  PlaylistBindingModelBuilder layout(@androidx.annotation.LayoutRes int layoutRes);

  PlaylistBindingModelBuilder spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Counts and the index take a boxed Integer rather than an int.
   */
  PlaylistBindingModelBuilder index(Integer index);

  PlaylistBindingModelBuilder title(String title);

  PlaylistBindingModelBuilder numberOfVideos(Integer numberOfVideos);

  PlaylistBindingModelBuilder numberOfMinutes(Integer numberOfMinutes);

  PlaylistBindingModelBuilder numberOfHours(Integer numberOfHours);

  /**
   * Two overloads set the same handler: a plain view listener, or a model click listener that also
   * receives the playlist model and its holder.
   */
  PlaylistBindingModelBuilder openPlaylist(View.OnClickListener openPlaylist);

  PlaylistBindingModelBuilder openPlaylist(
      OnModelClickListener<PlaylistBindingModel_, DataBindingEpoxyModel.DataBindingHolder> openPlaylist);

  /**
   * Lifecycle callbacks receive the playlist model typed as PlaylistBindingModel_ together with
   * its data binding holder.
   */
  PlaylistBindingModelBuilder onBind(
      OnModelBoundListener<PlaylistBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener);

  PlaylistBindingModelBuilder onUnbind(
      OnModelUnboundListener<PlaylistBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener);

  PlaylistBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PlaylistBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener);

  PlaylistBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<PlaylistBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener);
}
