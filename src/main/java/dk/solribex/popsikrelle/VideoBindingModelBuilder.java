package dk.solribex.popsikrelle;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface with setters for the attributes of the video model.
 */
public interface VideoBindingModelBuilder {
  /**
   * @param id
   * @return This model instance.
   */
  VideoBindingModelBuilder id(long id);

  /**
   * @param id
   * @return This model instance.
   */
  VideoBindingModelBuilder id(CharSequence id);

  /**
   * @param keys
   * @return This model instance.
   */
  VideoBindingModelBuilder id(Number... keys);

  /**
   * @param key1
   * @param key2
   * @return This model instance.
   */
  VideoBindingModelBuilder id(long key1, long key2);

  /**
   * @param key1
   * @param keys
   * @return This model instance.
   */
  VideoBindingModelBuilder id(CharSequence key1, CharSequence... keys);

  /**
   * @param key
   * @param diff
   * @return This model instance.
   */
  VideoBindingModelBuilder id(CharSequence key, long diff);

  /**
   * @param layoutRes
   * @return This model instance.
   */
  VideoBindingModelBuilder layout(int layoutRes);

  /**
   * Add a listener that will be called when a model is bound to a view.
   */
  VideoBindingModelBuilder onBind(
      OnModelBoundListener<VideoBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  /**
   * Add a listener that will be called when a model is unbound from a view.
   */
  VideoBindingModelBuilder onUnbind(
      OnModelUnboundListener<VideoBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  /**
   * Add a listener that will be called when a model's visibility state changes.
   */
  VideoBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VideoBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  /**
   * Add a listener that will be called when a model's visibility changes.
   */
  VideoBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<VideoBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  /**
   * Set a span size override callback for this model.
   */
  VideoBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

  /**
   * @param imageUrl Picture url string.
   * @return This model instance.
   */
  VideoBindingModelBuilder imageUrl(String imageUrl);

  /**
   * @param isPremium Boolean value for the premium attribute.
   * @return This model instance.
   */
  VideoBindingModelBuilder isPremium(Boolean isPremium);

  /**
   * @param isPlaying Boolean value for the playing attribute.
   * @return This model instance.
   */
  VideoBindingModelBuilder isPlaying(Boolean isPlaying);
}
