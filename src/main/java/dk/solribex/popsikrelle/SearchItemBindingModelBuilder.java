package dk.solribex.popsikrelle;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A generated interface to implement for building the SearchItemBindingModel.
 * <p>
 */
public interface SearchItemBindingModelBuilder {

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  SearchItemBindingModelBuilder id(long p0);

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  SearchItemBindingModelBuilder id(long p0, long p1);

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  SearchItemBindingModelBuilder id(CharSequence p0);

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  SearchItemBindingModelBuilder id(CharSequence p0, long p1);

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  SearchItemBindingModelBuilder id(CharSequence p0, CharSequence... p1);

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  SearchItemBindingModelBuilder id(Number... p0);

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  SearchItemBindingModelBuilder layout(int p0);

  /**
   * Set a OnModelBoundListener that will be called when the model is bound.<br>
   */
  SearchItemBindingModelBuilder onBind(OnModelBoundListener<SearchItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> p0);

  /**
   * Set a OnModelUnboundListener that will be called when the model is unbound.<br>
   */
  SearchItemBindingModelBuilder onUnbind(OnModelUnboundListener<SearchItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> p0);

  /**
   * Set a OnModelVisibilityChangedListener that will be called when the model's visibility changes.
   * <br>Note: This is only called on models in a visible parent. See
   * {@link ModelView#onVisibilityChanged(float, float, int, int, int, int)} for details</br>
   */
  SearchItemBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SearchItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> p0);

  /**
   * Set a OnModelVisibilityStateChangedListener that will be called when the model's visibility state
   * changes. <br>Note: This is only called on models in a visible parent. See
   * {@link ModelView#onVisibilityStateChanged(int)} for details</br>
   */
  SearchItemBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SearchItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> p0);

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  SearchItemBindingModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback p0);

  /**
   * 
   *
   * @param isPremium A proxy property that simply points to the equivalent property on the model,
   * allowing chaining of calls in the builder.
   */
  SearchItemBindingModelBuilder isPremium(Boolean isPremium);

  /**
   * 
   *
   * @param imageUrl A proxy property that simply points to the equivalent property on the model,
   * allowing chaining of calls in the builder.
   */
  SearchItemBindingModelBuilder imageUrl(String imageUrl);

  /**
   * 
   *
   * @param rotation A proxy property that simply points to the equivalent property on the model,
   * allowing chaining of calls in the builder.
   */
  SearchItemBindingModelBuilder rotation(Integer rotation);

  /**
   * 
   *
   * @param title A proxy property that simply points to the equivalent property on the model,
   * allowing chaining of calls in the builder.
   */
  SearchItemBindingModelBuilder title(String title);

}
