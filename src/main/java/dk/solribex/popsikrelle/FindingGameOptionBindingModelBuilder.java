package dk.solribex.popsikrelle;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A generated interface to implement for building the FindingGameOptionBindingModel.
 * <p>
 */
public interface FindingGameOptionBindingModelBuilder {

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  FindingGameOptionBindingModelBuilder id(long p0);

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  FindingGameOptionBindingModelBuilder id(long p0, long p1);

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  FindingGameOptionBindingModelBuilder id(CharSequence p0);

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  FindingGameOptionBindingModelBuilder id(CharSequence p0, long p1);

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  FindingGameOptionBindingModelBuilder id(CharSequence p0, CharSequence... p1);

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  FindingGameOptionBindingModelBuilder id(Number... p0);

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  FindingGameOptionBindingModelBuilder layout(int p0);

  /**
   * Set a OnModelBoundListener that will be called when the model is bound.<br>
   */
  FindingGameOptionBindingModelBuilder onBind(OnModelBoundListener<FindingGameOptionBindingModel_, DataBindingEpoxyModel.DataBindingHolder> p0);

  /**
   * Set a OnModelUnboundListener that will be called when the model is unbound.<br>
   */
  FindingGameOptionBindingModelBuilder onUnbind(OnModelUnboundListener<FindingGameOptionBindingModel_, DataBindingEpoxyModel.DataBindingHolder> p0);

  /**
   * Set a OnModelVisibilityChangedListener that will be called when the model's visibility changes.
   * <br>Note: This is only called on models in a visible parent. See
   * {@link ModelView#onVisibilityChanged(float, float, int, int, int, int)} for details</br>
   */
  FindingGameOptionBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FindingGameOptionBindingModel_, DataBindingEpoxyModel.DataBindingHolder> p0);

  /**
   * Set a OnModelVisibilityStateChangedListener that will be called when the model's visibility state
   * changes. <br>Note: This is only called on models in a visible parent. See
   * {@link ModelView#onVisibilityStateChanged(int)} for details</br>
   */
  FindingGameOptionBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FindingGameOptionBindingModel_, DataBindingEpoxyModel.DataBindingHolder> p0);

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  FindingGameOptionBindingModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback p0);

  /**
   * 
   *
   * @param imageUrl A proxy property that simply points to the equivalent property on the model,
   * allowing chaining of calls in the builder.
   */
  FindingGameOptionBindingModelBuilder imageUrl(Drawable imageUrl);

  /**
   * 
   *
   * @param chooseOption A proxy property that simply points to the equivalent property on the model,
   * allowing chaining of calls in the builder.
   */
  FindingGameOptionBindingModelBuilder chooseOption(OnModelClickListener<FindingGameOptionBindingModel_, DataBindingEpoxyModel.DataBindingHolder> chooseOption);

  /**
   * 
   *
   * @param chooseOption A proxy property that simply points to the equivalent property on the model,
   * allowing chaining of calls in the builder.
   */
  FindingGameOptionBindingModelBuilder chooseOption(@Nullable View.OnClickListener chooseOption);

  /**
   * 
   *
   * @param background A proxy property that simply points to the equivalent property on the model,
   * allowing chaining of calls in the builder.
   */
  FindingGameOptionBindingModelBuilder background(String background);

  /**
   * 
   *
   * @param isDisabled A proxy property that simply points to the equivalent property on the model,
   * allowing chaining of calls in the builder.
   */
  FindingGameOptionBindingModelBuilder isDisabled(boolean isDisabled);

}
