/*
 * Epoxy model for one finding-game card, bound to epoxy_model_finding_game unless layout() sets
 * another. It carries four display properties and four optional lifecycle listeners, and each
 * setter stores its value and returns this. On bind, handlePreBind checks that nothing changed
 * since addTo. setDataBindingVariables then pushes the properties into the binding, fully or as a
 * diff against the previous model. Last, handlePostBind runs the bound listener and checks again.
 * equals and hashCode cover the same properties and whether each listener is set, and Epoxy's
 * diffing relies on them to spot changed models.
 */
package dk.solribex.popsikrelle;

import android.graphics.drawable.Drawable;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Model for one finding-game card in the overview. Its four properties are pushed into the layout as
 * data binding variables. Every setter records a mutation and returns this, so calls can be chained.
 */
public class FindingGameBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, FindingGameBindingModelBuilder {
  /**
   * Optional listeners, null when unset. Only whether each is set counts in equals and hashCode,
   * and reset clears all four.
   */
  private OnModelBoundListener<FindingGameBindingModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<FindingGameBindingModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<FindingGameBindingModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<FindingGameBindingModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Holds a Drawable despite its name. It is compared by null-ness only in equals, hashCode and
   * the partial bind.
   */
  private Drawable imageUrl;
  /**
   * The boxed fields below accept null, which is passed to the binding as is.
   */
  private String title;
  private Integer rotation;
  private Boolean isPremium;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adding with debug validation is what lets later changes made after adding be detected.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final DataBindingHolder dataBindingHolder,
      final int position) {
    // Fails with this message if a property was changed after the model was added to the
    // controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingHolder dataBindingHolder, int position) {
    // The listener receives this model, the holder and the adapter position; with no listener set,
    // nothing is called.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    // This runs after the bound listener, so a listener that changes the model during bind is
    // caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FindingGameBindingModel_ onBind(
      OnModelBoundListener<FindingGameBindingModel_, DataBindingHolder> listener) {
    // onMutation comes before the field is written in every setter, so a change made after adding
    // is caught before it takes effect.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DataBindingHolder dataBindingHolder) {
    // The base class unbinds first; the listener then gets this model and the same holder.
    super.unbind(dataBindingHolder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
    }
  }

  /**
   * Passing null removes a listener set earlier, so unbind then calls nothing extra.
   */
  @Override
  public FindingGameBindingModel_ onUnbind(
      OnModelUnboundListener<FindingGameBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder dataBindingHolder) {
    // The user listener sees the new state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
  }

  @Override
  public FindingGameBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FindingGameBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder dataBindingHolder) {
    // Same order as the state callback: the listener runs first, and the percentages and pixel
    // sizes pass through unchanged to it and to the base class.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingHolder);
  }

  @Override
  public FindingGameBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FindingGameBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FindingGameBindingModel_ imageUrl(Drawable imageUrl) {
    // Null clears the image and makes this model unequal to one that has a Drawable. Swapping one
    // non-null Drawable for another does not change equals.
    onMutation();
    this.imageUrl = imageUrl;
    return this;
  }

  /**
   * Getters read the field without calling onMutation, so they can be used at any time without
   * tripping the change check.
   */
  public Drawable imageUrl() {
    return imageUrl;
  }

  @Override
  public FindingGameBindingModel_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public String title() {
    return title;
  }

  @Override
  public FindingGameBindingModel_ rotation(Integer rotation) {
    // Integer equality is by value, so two separately boxed 90s still make the models equal.
    onMutation();
    this.rotation = rotation;
    return this;
  }

  public Integer rotation() {
    return rotation;
  }

  @Override
  public FindingGameBindingModel_ isPremium(Boolean isPremium) {
    // A null Boolean is stored and bound as null; it is not turned into false.
    onMutation();
    this.isPremium = isPremium;
    return this;
  }

  public Boolean isPremium() {
    return isPremium;
  }

  @Override
  public FindingGameBindingModel_ id(long id) {
    // The id overloads forward to the base class and only narrow the return type for chaining;
    // they do not call onMutation here.
    super.id(id);
    return this;
  }

  @Override
  public FindingGameBindingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FindingGameBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FindingGameBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FindingGameBindingModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public FindingGameBindingModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FindingGameBindingModel_ layout(int layoutRes) {
    // Returns this typed as this model, so layout() can sit anywhere in a chain.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FindingGameBindingModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public FindingGameBindingModel_ show() {
    // show and hide likewise forward to the base class and return this.
    super.show();
    return this;
  }

  @Override
  public FindingGameBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FindingGameBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A variable missing from the layout fails on the first bind instead of leaving the view
    // unset. The ids must match the ones used in the partial bind below.
    if (!binding.setVariable(9, imageUrl)) {
      throw new IllegalStateException("The attribute imageUrl was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(24, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(22, rotation)) {
      throw new IllegalStateException("The attribute rotation was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(13, isPremium)) {
      throw new IllegalStateException("The attribute isPremium was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of any other class, or null, gets the full bind, including its
    // missing-variable checks.
    if (!(previousModel instanceof FindingGameBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    FindingGameBindingModel_ that = (FindingGameBindingModel_) previousModel;
    // imageUrl is compared by null-ness only, the others by value.
    if ((imageUrl == null) != (that.imageUrl == null)) {
      // This runs only when exactly one of the two Drawables is null.
      binding.setVariable(9, imageUrl);
    }
    // For example, a previous title "A" and a new "B" re-set id 24, while both null or both "A"
    // skip it. Return values are not checked on this path.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      binding.setVariable(24, title);
    }
    if (rotation != null ? !rotation.equals(that.rotation) : that.rotation != null) {
      binding.setVariable(22, rotation);
    }
    if (isPremium != null ? !isPremium.equals(that.isPremium) : that.isPremium != null) {
      binding.setVariable(13, isPremium);
    }
  }

  @Override
  public FindingGameBindingModel_ reset() {
    // Clears the four listeners and four properties before the base reset, then returns this so
    // the model can be filled again.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    imageUrl = null;
    title = null;
    rotation = null;
    isPremium = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FindingGameBindingModel_)) {
      return false;
    }
    // The base comparison runs before any field here, so models that differ in base state are
    // unequal whatever their properties.
    if (!super.equals(o)) {
      return false;
    }
    FindingGameBindingModel_ that = (FindingGameBindingModel_) o;
    // Listeners and imageUrl count only by presence.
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
    if ((imageUrl == null) != (that.imageUrl == null)) {
      return false;
    }
    // title, rotation and isPremium use null-safe equals, where null equals only null.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (rotation != null ? !rotation.equals(that.rotation) : that.rotation != null) {
      return false;
    }
    if (isPremium != null ? !isPremium.equals(that.isPremium) : that.isPremium != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds each part in with the multiplier 31, in the same order as equals; listeners and
    // imageUrl add 1 if set and 0 if not. Example: with super hash h, only the bound listener set
    // and every other field null, the result is (31h + 1) multiplied by 31 seven times, wrapping
    // on int overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (imageUrl != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (rotation != null ? rotation.hashCode() : 0);
    result = 31 * result + (isPremium != null ? isPremium.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the four properties and then appends the base class text, leaving the listeners out.
    // imageUrl prints through the Drawable's own toString.
    return "FindingGameBindingModel_{"
        + "imageUrl=" + imageUrl
        + ", title=" + title
        + ", rotation=" + rotation
        + ", isPremium=" + isPremium
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // This layout is used unless layout() sets another one.
    return R.layout.epoxy_model_finding_game;
  }
}
