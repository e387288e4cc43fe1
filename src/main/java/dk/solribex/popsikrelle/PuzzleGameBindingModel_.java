/*
 * Epoxy model for one puzzle game tile, bound to epoxy_model_puzzle_game unless layout() sets
 * another. It holds five binding properties, among them the openGame click handler, and four
 * optional lifecycle listeners. Setters call onMutation before writing, and addTo registers the
 * model with debug validation, so handlePreBind and handlePostBind can fail if the model changed
 * after adding or during bind. setDataBindingVariables writes every property with missing-variable
 * checks, or, given a previous model of this class, only the ones that differ. equals, hashCode
 * and the partial bind share one rule: isPremium, rotation and title count by value, imageUrl and
 * openGame by presence.
 */
package dk.solribex.popsikrelle;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

/**
 * Model for one puzzle game tile. Its five properties are pushed into the layout as data binding
 * variables. Every setter records a mutation and returns this, so calls can be chained.
 */
public class PuzzleGameBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, PuzzleGameBindingModelBuilder {
  /**
   * Optional callbacks, null when unset. reset clears them, and equals counts only whether each is
   * set.
   */
  private OnModelBoundListener<PuzzleGameBindingModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<PuzzleGameBindingModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<PuzzleGameBindingModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<PuzzleGameBindingModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * The boxed fields accept null as a legal value, and it is bound as null.
   */
  private Boolean isPremium;
  private Drawable imageUrl;
  private Integer rotation;
  private String title;
  /**
   * Set by either openGame overload; both store a View.OnClickListener that the layout receives as
   * variable 18.
   */
  private View.OnClickListener openGame;

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo runs first, then the model is registered with validation so its state at
    // adding can be checked later.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final DataBindingHolder dataBindingHolder,
      final int position) {
    // Throws with this message if any setter ran after addTo. position is the adapter position
    // being bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingHolder dataBindingHolder, int position) {
    // The bound listener runs before the second check, so a listener that changes this model fails
    // that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public PuzzleGameBindingModel_ onBind(
      OnModelBoundListener<PuzzleGameBindingModel_, DataBindingHolder> listener) {
    // onMutation runs before the write, so a late change is caught before it lands in the field.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DataBindingHolder dataBindingHolder) {
    // The base unbind runs first, then the optional unbound listener gets this model and the
    // holder.
    super.unbind(dataBindingHolder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
    }
  }

  @Override
  public PuzzleGameBindingModel_ onUnbind(
      OnModelUnboundListener<PuzzleGameBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder dataBindingHolder) {
    // The listener gets the new state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
  }

  @Override
  public PuzzleGameBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PuzzleGameBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder dataBindingHolder) {
    // The four measurements reach the listener and then the base class unchanged.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingHolder);
  }

  @Override
  public PuzzleGameBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PuzzleGameBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public PuzzleGameBindingModel_ isPremium(Boolean isPremium) {
    onMutation();
    this.isPremium = isPremium;
    return this;
  }

  /**
   * Getters read the field without calling onMutation, so they may be called after the model is
   * added.
   */
  public Boolean isPremium() {
    return isPremium;
  }

  @Override
  public PuzzleGameBindingModel_ imageUrl(Drawable imageUrl) {
    onMutation();
    this.imageUrl = imageUrl;
    return this;
  }

  public Drawable imageUrl() {
    return imageUrl;
  }

  @Override
  public PuzzleGameBindingModel_ rotation(Integer rotation) {
    onMutation();
    this.rotation = rotation;
    return this;
  }

  public Integer rotation() {
    return rotation;
  }

  @Override
  public PuzzleGameBindingModel_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public String title() {
    return title;
  }

  @Override
  public PuzzleGameBindingModel_ openGame(
      OnModelClickListener<PuzzleGameBindingModel_, DataBindingHolder> listener) {
    onMutation();
    // A null click listener stays null instead of being wrapped, so equals and the bind still see
    // no handler.
    if (listener == null) {
      this.openGame = null;
    } else {
      // The wrapper is the View.OnClickListener stored for the layout and carries the model click
      // listener. A new wrapper is made on each call.
      this.openGame = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public PuzzleGameBindingModel_ openGame(View.OnClickListener openGame) {
    onMutation();
    // The listener is stored directly with no wrapper; null clears the handler.
    this.openGame = openGame;
    return this;
  }

  public View.OnClickListener openGame() {
    return openGame;
  }

  @Override
  public PuzzleGameBindingModel_ id(long id) {
    // These overloads forward to the base class and return this typed as this model, so chains
    // keep their type.
    super.id(id);
    return this;
  }

  @Override
  public PuzzleGameBindingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PuzzleGameBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PuzzleGameBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PuzzleGameBindingModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public PuzzleGameBindingModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PuzzleGameBindingModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PuzzleGameBindingModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public PuzzleGameBindingModel_ show() {
    // show and hide forward to the base class too and keep the chain typed.
    super.show();
    return this;
  }

  @Override
  public PuzzleGameBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PuzzleGameBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout has no such variable, and the model then throws.
    // The ids 13, 9, 22, 24 and 18 match the names isPremium, imageUrl, rotation, title and
    // openGame in the library mappers' BR tables.
    if (!binding.setVariable(13, isPremium)) {
      throw new IllegalStateException("The attribute isPremium was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(9, imageUrl)) {
      throw new IllegalStateException("The attribute imageUrl was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(22, rotation)) {
      throw new IllegalStateException("The attribute rotation was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(24, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(18, openGame)) {
      throw new IllegalStateException("The attribute openGame was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // Without a previous model of this class, null included, the full bind with its checks runs
    // instead.
    if (!(previousModel instanceof PuzzleGameBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    PuzzleGameBindingModel_ that = (PuzzleGameBindingModel_) previousModel;
    // isPremium is re-set only if it differs by null-safe equals, for example TRUE after FALSE, or
    // null after TRUE.
    if (isPremium != null ? !isPremium.equals(that.isPremium) : that.isPremium != null) {
      binding.setVariable(13, isPremium);
    }
    // imageUrl is re-set only when one side is null and the other is not.
    if ((imageUrl == null) != (that.imageUrl == null)) {
      binding.setVariable(9, imageUrl);
    }
    if (rotation != null ? !rotation.equals(that.rotation) : that.rotation != null) {
      binding.setVariable(22, rotation);
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      binding.setVariable(24, title);
    }
    // openGame follows the same presence rule: the handler is re-set only when it appears or
    // disappears.
    if ((openGame == null) != (that.openGame == null)) {
      binding.setVariable(18, openGame);
    }
  }

  @Override
  public PuzzleGameBindingModel_ reset() {
    // Clears all listeners and properties here, then lets the base class reset its own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    isPremium = null;
    imageUrl = null;
    rotation = null;
    title = null;
    openGame = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PuzzleGameBindingModel_)) {
      return false;
    }
    // Base state is compared before any field of this class.
    if (!super.equals(o)) {
      return false;
    }
    PuzzleGameBindingModel_ that = (PuzzleGameBindingModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (isPremium != null ? !isPremium.equals(that.isPremium) : that.isPremium != null) {
      return false;
    }
    if ((imageUrl == null) != (that.imageUrl == null)) {
      return false;
    }
    if (rotation != null ? !rotation.equals(that.rotation) : that.rotation != null) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    // openGame counts only by presence, matching the partial bind.
    if ((openGame == null) != (that.openGame == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Built in the same field order as equals, each step computing 31 × result + part, where
    // presence-only fields add 1 or 0. Example: if super.hashCode() is 0 and only isPremium is
    // set, to Boolean.TRUE (hash 1231), the four listener steps stay 0. The isPremium step gives
    // 1231, and the last four zero steps give 1231 × 31^4 = 1,136,854,351.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (isPremium != null ? isPremium.hashCode() : 0);
    result = 31 * result + (imageUrl != null ? 1 : 0);
    result = 31 * result + (rotation != null ? rotation.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (openGame != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the five properties, openGame through its own toString, followed by the base class
    // text; listeners are not included.
    return "PuzzleGameBindingModel_{"
        + "isPremium=" + isPremium
        + ", imageUrl=" + imageUrl
        + ", rotation=" + rotation
        + ", title=" + title
        + ", openGame=" + openGame
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used as the layout unless layout() was called with another resource.
    return R.layout.epoxy_model_puzzle_game;
  }
}
