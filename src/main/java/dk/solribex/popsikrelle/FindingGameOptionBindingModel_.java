/*
 * Describes one option tile of a finding game as an Epoxy list item: a drawable, a click handler,
 * a background string and a disabled flag, plus four optional lifecycle callbacks. Every setter
 * calls onMutation before writing and returns the model, so calls can be chained while the model
 * is built. A controller adds it with addTo, and handlePreBind and handlePostBind then check that
 * its state has not changed since that point. When a view is bound, setDataBindingVariables pushes
 * the four values into the layout binding, either all of them or only those that differ from the
 * previous model. equals and hashCode decide whether two models count as the same content.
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

public class FindingGameOptionBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, FindingGameOptionBindingModelBuilder {
  /**
   * Lifecycle callbacks stay null until set; equals and hashCode look only at whether each one is
   * set, not at which listener it is.
   */
  private OnModelBoundListener<FindingGameOptionBindingModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<FindingGameOptionBindingModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<FindingGameOptionBindingModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<FindingGameOptionBindingModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Pushed to the layout as a Drawable; for equality and partial rebinds only its nullness counts.
   */
  private Drawable imageUrl;
  /**
   * Holds either a plain listener or a wrapped model click listener; like imageUrl it is compared
   * only by nullness.
   */
  private View.OnClickListener chooseOption;
  private String background;
  private boolean isDisabled;

  @Override
  public void addTo(EpoxyController controller) {
    // The base registration runs first, then the current state is recorded so later validation
    // calls can compare against it.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final DataBindingHolder dataBindingHolder,
      final int position) {
    // Runs before any binding, so a model mutated after being added fails here with the given
    // message and position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingHolder dataBindingHolder, int position) {
    // The bound callback runs after the data is set; the following check also catches a callback
    // that mutates this model during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FindingGameOptionBindingModel_ onBind(
      OnModelBoundListener<FindingGameOptionBindingModel_, DataBindingHolder> listener) {
    // onMutation comes before the write so Epoxy can reject changes to a model that is already
    // added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DataBindingHolder dataBindingHolder) {
    // Base unbinding finishes before the callback, so the callback sees the holder already
    // unbound.
    super.unbind(dataBindingHolder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
    }
  }

  @Override
  public FindingGameOptionBindingModel_ onUnbind(
      OnModelUnboundListener<FindingGameOptionBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder dataBindingHolder) {
    // The user callback runs before the base handling of the same visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
  }

  @Override
  public FindingGameOptionBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FindingGameOptionBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder dataBindingHolder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingHolder);
  }

  @Override
  public FindingGameOptionBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FindingGameOptionBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FindingGameOptionBindingModel_ imageUrl(Drawable imageUrl) {
    onMutation();
    this.imageUrl = imageUrl;
    return this;
  }

  public Drawable imageUrl() {
    return imageUrl;
  }

  @Override
  public FindingGameOptionBindingModel_ chooseOption(
      OnModelClickListener<FindingGameOptionBindingModel_, DataBindingHolder> listener) {
    onMutation();
    // A null listener clears the handler; otherwise it is wrapped so the click also receives this
    // model and its holder.
    if (listener == null) {
      this.chooseOption = null;
    } else {
      this.chooseOption = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public FindingGameOptionBindingModel_ chooseOption(View.OnClickListener chooseOption) {
    onMutation();
    this.chooseOption = chooseOption;
    return this;
  }

  public View.OnClickListener chooseOption() {
    return chooseOption;
  }

  @Override
  public FindingGameOptionBindingModel_ background(String background) {
    onMutation();
    this.background = background;
    return this;
  }

  public String background() {
    return background;
  }

  @Override
  public FindingGameOptionBindingModel_ isDisabled(boolean isDisabled) {
    onMutation();
    this.isDisabled = isDisabled;
    return this;
  }

  public boolean isDisabled() {
    return isDisabled;
  }

  /**
   * The id overloads only delegate to the base class and narrow the return type so chained calls
   * keep this model type.
   */
  @Override
  public FindingGameOptionBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FindingGameOptionBindingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FindingGameOptionBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FindingGameOptionBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FindingGameOptionBindingModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public FindingGameOptionBindingModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FindingGameOptionBindingModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FindingGameOptionBindingModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public FindingGameOptionBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FindingGameOptionBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FindingGameOptionBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable for that id; each of the four
    // values fails fast with its own message instead of binding silently.
    if (!binding.setVariable(9, imageUrl)) {
      throw new IllegalStateException("The attribute imageUrl was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(5, chooseOption)) {
      throw new IllegalStateException("The attribute chooseOption was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(2, background)) {
      throw new IllegalStateException("The attribute background was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(11, isDisabled)) {
      throw new IllegalStateException("The attribute isDisabled was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another type cannot be diffed, so all four variables are set.
    if (!(previousModel instanceof FindingGameOptionBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    FindingGameOptionBindingModel_ that = (FindingGameOptionBindingModel_) previousModel;
    // Example: a previous null imageUrl and a new drawable rebind it, but two different non-null
    // drawables leave the old one bound, since only nullness is compared; the same holds for
    // chooseOption.
    if ((imageUrl == null) != (that.imageUrl == null)) {
      binding.setVariable(9, imageUrl);
    }
    if ((chooseOption == null) != (that.chooseOption == null)) {
      binding.setVariable(5, chooseOption);
    }
    // The background string is compared by value, so "a" replaced by "b" rebinds, and null to null
    // does not.
    if (background != null ? !background.equals(that.background) : that.background != null) {
      binding.setVariable(2, background);
    }
    if (isDisabled != that.isDisabled) {
      binding.setVariable(11, isDisabled);
    }
  }

  @Override
  public FindingGameOptionBindingModel_ reset() {
    // Every field goes back to its default before the base reset, so the model can be reused as if
    // newly created.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    imageUrl = null;
    chooseOption = null;
    background = null;
    isDisabled = false;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FindingGameOptionBindingModel_)) {
      return false;
    }
    // Base state must match before any field of this class is compared.
    if (!super.equals(o)) {
      return false;
    }
    FindingGameOptionBindingModel_ that = (FindingGameOptionBindingModel_) o;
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
    if ((chooseOption == null) != (that.chooseOption == null)) {
      return false;
    }
    if (background != null ? !background.equals(that.background) : that.background != null) {
      return false;
    }
    if (isDisabled != that.isDisabled) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals term by term: set listeners, the drawable and the click handler add 1 and
    // missing ones add 0. Example: two models that differ only in isDisabled end with last terms 1
    // and 0, so their hashes differ by exactly 1.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (imageUrl != null ? 1 : 0);
    result = 31 * result + (chooseOption != null ? 1 : 0);
    // Only background adds its content hash, matching the value comparison in equals.
    result = 31 * result + (background != null ? background.hashCode() : 0);
    result = 31 * result + (isDisabled ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Fields of this class come first, followed by the base model's text.
    return "FindingGameOptionBindingModel_{"
        + "imageUrl=" + imageUrl
        + ", chooseOption=" + chooseOption
        + ", background=" + background
        + ", isDisabled=" + isDisabled
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when no layout was set through layout(int).
    return R.layout.epoxy_model_finding_game_option;
  }
}
