package dk.solribex.popsikrelle;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A generated interface to implement for building the FindingGameBindingModel.
 * <p>
 */
public interface FindingGameBindingModelBuilder {

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  FindingGameBindingModelBuilder id(long p0);

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  FindingGameBindingModelBuilder id(long p0, long p1);

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  FindingGameBindingModelBuilder id(CharSequence p0);

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  FindingGameBindingModelBuilder id(CharSequence p0, long p1);

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  FindingGameBindingModelBuilder id(CharSequence p0, CharSequence... p1);

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  FindingGameBindingModelBuilder id(Number... p0);

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  FindingGameBindingModelBuilder layout(int p0);

  /**
   * Set a OnModelBoundListener that will be called when the model is bound.<br>
   */
  FindingGameBindingModelBuilder onBind(OnModelBoundListener<FindingGameBindingModel_, DataBindingEpoxyModel.DataBindingHolder> p0);

  /**
   * Set a OnModelUnboundListener that will be called when the model is unbound.<br>
   */
  FindingGameBindingModelBuilder onUnbind(OnModelUnboundListener<FindingGameBindingModel_, DataBindingEpoxyModel.DataBindingHolder> p0);

  /**
   * Set a OnModelVisibilityChangedListener that will be called when the model's visibility changes.
   * <br>Note: This is only called on models in a visible parent. See
   * {@link ModelView#onVisibilityChanged(float, float, int, int, int, int)} for details</br>
   */
  FindingGameBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FindingGameBindingModel_, DataBindingEpoxyModel.DataBindingHolder> p0);

  /**
   * Set a OnModelVisibilityStateChangedListener that will be called when the model's visibility state
   * changes. <br>Note: This is only called on models in a visible parent. See
   * {@link ModelView#onVisibilityStateChanged(int)} for details</br>
   */
  FindingGameBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FindingGameBindingModel_, DataBindingEpoxyModel.DataBindingHolder> p0);

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  FindingGameBindingModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback p0);

  /**
   * 
   *
   * @param isPremium A proxy property that simply points to the equivalent property on the model,
   * allowing chaining of calls in the builder.
   */
  FindingGameBindingModelBuilder isPremium(Boolean isPremium);

  /**
   * 
   *
   * @param imageUrl A proxy property that simply points to the equivalent property on the model,
   * allowing chaining of calls in the builder.
   */
  FindingGameBindingModelBuilder imageUrl(Drawable imageUrl);

  /**
   * 
   *
   * @param rotation A proxy property that simply points to the equivalent property on the model,
   * allowing chaining of calls in the builder.
   */
  FindingGameBindingModelBuilder rotation(Integer rotation);

  /**
   * 
   *
   * @param title A proxy property that simply points to the equivalent property on the model,
   * allowing chaining of calls in the builder.
   */
  FindingGameBindingModelBuilder title(String title);

}
