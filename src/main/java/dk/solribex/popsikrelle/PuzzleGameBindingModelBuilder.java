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
 * A generated interface to implement for building the PuzzleGameBindingModel.
 * <p>
 */
public interface PuzzleGameBindingModelBuilder {

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  PuzzleGameBindingModelBuilder id(long p0);

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  PuzzleGameBindingModelBuilder id(long p0, long p1);

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  PuzzleGameBindingModelBuilder id(CharSequence p0);

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  PuzzleGameBindingModelBuilder id(CharSequence p0, long p1);

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  PuzzleGameBindingModelBuilder id(CharSequence p0, CharSequence... p1);

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  PuzzleGameBindingModelBuilder id(Number... p0);

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  PuzzleGameBindingModelBuilder layout(int p0);

  /**
   * Set a OnModelBoundListener that will be called when the model is bound.<br>
   */
  PuzzleGameBindingModelBuilder onBind(OnModelBoundListener<PuzzleGameBindingModel_, DataBindingEpoxyModel.DataBindingHolder> p0);

  /**
   * Set a OnModelUnboundListener that will be called when the model is unbound.<br>
   */
  PuzzleGameBindingModelBuilder onUnbind(OnModelUnboundListener<PuzzleGameBindingModel_, DataBindingEpoxyModel.DataBindingHolder> p0);

  /**
   * Set a OnModelVisibilityChangedListener that will be called when the model's visibility changes.
   * <br>Note: This is only called on models in a visible parent. See
   * {@link ModelView#onVisibilityChanged(float, float, int, int, int, int)} for details</br>
   */
  PuzzleGameBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PuzzleGameBindingModel_, DataBindingEpoxyModel.DataBindingHolder> p0);

  /**
   * Set a OnModelVisibilityStateChangedListener that will be called when the model's visibility state
   * changes. <br>Note: This is only called on models in a visible parent. See
   * {@link ModelView#onVisibilityStateChanged(int)} for details</br>
   */
  PuzzleGameBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PuzzleGameBindingModel_, DataBindingEpoxyModel.DataBindingHolder> p0);

  /**
   * Add a model to this builder to be added to an EpoxyController
   */
  PuzzleGameBindingModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback p0);

  /**
   * 
   *
   * @param isPremium A proxy property that simply points to the equivalent property on the model,
   * allowing chaining of calls in the builder.
   */
  PuzzleGameBindingModelBuilder isPremium(Boolean isPremium);

  /**
   * 
   *
   * @param imageUrl A proxy property that simply points to the equivalent property on the model,
   * allowing chaining of calls in the builder.
   */
  PuzzleGameBindingModelBuilder imageUrl(Drawable imageUrl);

  /**
   * 
   *
   * @param rotation A proxy property that simply points to the equivalent property on the model,
   * allowing chaining of calls in the builder.
   */
  PuzzleGameBindingModelBuilder rotation(Integer rotation);

  /**
   * 
   *
   * @param title A proxy property that simply points to the equivalent property on the model,
   * allowing chaining of calls in the builder.
   */
  PuzzleGameBindingModelBuilder title(String title);

  /**
   * 
   *
   * @param openGame A proxy property that simply points to the equivalent property on the model,
   * allowing chaining of calls in the builder.
   */
  PuzzleGameBindingModelBuilder openGame(OnModelClickListener<PuzzleGameBindingModel_, DataBindingEpoxyModel.DataBindingHolder> openGame);

  /**
   * 
   *
   * @param openGame A proxy property that simply points to the equivalent property on the model,
   * allowing chaining of calls in the builder.
   */
  PuzzleGameBindingModelBuilder openGame(@Nullable View.OnClickListener openGame);

}
