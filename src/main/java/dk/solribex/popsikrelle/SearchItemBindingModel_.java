/*
 * Holds the four display values of a search result item (imageUrl, title, rotation, isPremium) and
 * optional lifecycle listeners, and pushes the values into a data-binding layout when the list
 * binds the item. Chained setters report each change through onMutation, addTo registers the model
 * with a controller, and the bind hooks check that the model's state did not change between being
 * added and being bound. On a rebind, setDataBindingVariables compares with the previous model and
 * rewrites only the changed values. equals and hashCode decide whether the list treats the item as
 * changed, and reset clears everything for reuse.
 */
package dk.solribex.popsikrelle;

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

public class SearchItemBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, SearchItemBindingModelBuilder {
  /**
   * One listener is kept per kind, and setting a new one replaces the old one. In equals and
   * hashCode only whether a listener is set counts, not which listener it is.
   */
  private OnModelBoundListener<SearchItemBindingModel_, DataBindingHolder> boundListener;
  private OnModelUnboundListener<SearchItemBindingModel_, DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<SearchItemBindingModel_, DataBindingHolder> visibilityStateChangedListener;
  private OnModelVisibilityChangedListener<SearchItemBindingModel_, DataBindingHolder> visibilityChangedListener;
  /**
   * All four values are boxed and may be null. A null is passed straight to the layout and
   * compares equal only to another null.
   */
  private String imageUrl;
  private String title;
  private Integer rotation;
  private Boolean isPremium;

  @Override
  public void addTo(EpoxyController controller) {
    // The base registration runs first, and addWithDebugValidation runs after it; the later
    // validateStateHasNotChangedSinceAdded checks in the bind hooks build on that step.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    // Runs before any value reaches the view. If a setter ran after the model was added, the check
    // reports it with this message and the position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingHolder object, final int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // The listener runs before this second check, so a listener that calls a setter on this model
    // is caught here with the "during the bind call" message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }


  @Override
  public SearchItemBindingModel_ onBind(
      OnModelBoundListener<SearchItemBindingModel_, DataBindingHolder> boundListener) {
    // Every setter calls onMutation before writing its field, so the base model is told of each
    // change, including replacing or clearing a listener.
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public void unbind(DataBindingHolder object) {
    // The base unbind runs before the listener. The visibility hooks use the reverse order: their
    // listener is called first and the base method after.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public SearchItemBindingModel_ onUnbind(
      OnModelUnboundListener<SearchItemBindingModel_, DataBindingHolder> unboundListener) {
    onMutation();
    this.unboundListener = unboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SearchItemBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SearchItemBindingModel_, DataBindingHolder> visibilityStateChangedListener) {
    onMutation();
    this.visibilityStateChangedListener = visibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SearchItemBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SearchItemBindingModel_, DataBindingHolder> visibilityChangedListener) {
    onMutation();
    this.visibilityChangedListener = visibilityChangedListener;
    return this;
  }

  @Override
  public SearchItemBindingModel_ imageUrl(String imageUrl) {
    onMutation();
    this.imageUrl = imageUrl;
    return this;
  }

  public String imageUrl() {
    return this.imageUrl;
  }

  @Override
  public SearchItemBindingModel_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public String title() {
    return this.title;
  }

  @Override
  public SearchItemBindingModel_ rotation(Integer rotation) {
    onMutation();
    this.rotation = rotation;
    return this;
  }

  public Integer rotation() {
    return this.rotation;
  }

  @Override
  public SearchItemBindingModel_ isPremium(Boolean isPremium) {
    onMutation();
    this.isPremium = isPremium;
    return this;
  }

  public Boolean isPremium() {
    return this.isPremium;
  }

  /**
   * The id, layout, span and visibility overrides add nothing beyond the base call. Returning this
   * type keeps chained calls on the concrete setters.
   */
  @Override
  public SearchItemBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SearchItemBindingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SearchItemBindingModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SearchItemBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchItemBindingModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SearchItemBindingModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SearchItemBindingModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SearchItemBindingModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SearchItemBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SearchItemBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SearchItemBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // Each value is paired with a fixed variable id. setVariable returns false when the binding
    // has no variable for that id, and that is turned into an IllegalStateException naming the
    // attribute. The checks run in order, so a layout missing title fails after imageUrl has
    // already been set.
    if (!dataBinding.setVariable(9, imageUrl)) {
      throw new IllegalStateException("The attribute imageUrl was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(24, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(22, rotation)) {
      throw new IllegalStateException("The attribute rotation was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(13, isPremium)) {
      throw new IllegalStateException("The attribute isPremium was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // With no previous model of this class there is nothing to compare against, so all four values
    // are set through the checked path above.
    if (!(previousModel instanceof SearchItemBindingModel_)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    SearchItemBindingModel_ that = (SearchItemBindingModel_) previousModel;
    // Only values that differ from the previous model are rewritten, and here a false return from
    // setVariable is not checked. Example: the previous model has title "A" and imageUrl null, and
    // the new one has title "A" and imageUrl "x". Only the imageUrl variable is set, and title
    // stays bound as before. null against null counts as unchanged.
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
      dataBinding.setVariable(9, imageUrl);
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      dataBinding.setVariable(24, title);
    }
    if (rotation != null ? !rotation.equals(that.rotation) : that.rotation != null) {
      dataBinding.setVariable(22, rotation);
    }
    if (isPremium != null ? !isPremium.equals(that.isPremium) : that.isPremium != null) {
      dataBinding.setVariable(13, isPremium);
    }
  }

  @Override
  public SearchItemBindingModel_ reset() {
    // Listeners and values are all set back to null before super.reset() runs, so the model can be
    // reused like a fresh instance.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    imageUrl = null;
    title = null;
    rotation = null;
    isPremium = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SearchItemBindingModel_)) return false;
    // The base state is compared first, and a mismatch there ends the comparison before any field
    // of this class is read.
    if (!super.equals(o)) return false;
    SearchItemBindingModel_ that = (SearchItemBindingModel_) o;
    // Listeners compare only by being set or not. Two models with different non-null bound
    // listeners are equal, so swapping one listener for another does not mark the item as changed.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
      return false;
    }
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
    // Follows equals field by field using the multiplier 31. Each listener adds 1 if set and 0 if
    // not, so the hash agrees with equals in ignoring which listener is set. Example: a base hash
    // h with only boundListener set gives 31*h+1 after that step.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (rotation != null ? rotation.hashCode() : 0);
    result = 31 * result + (isPremium != null ? isPremium.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SearchItemBindingModel_{"
        + "imageUrl=" + imageUrl
        + ", title=" + title
        + ", rotation=" + rotation
        + ", isPremium=" + isPremium
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when no layout was given through layout(int). This layout must declare all four
    // variables, or the full bind throws.
    return R.layout.epoxy_model_search_item;
  }
}
