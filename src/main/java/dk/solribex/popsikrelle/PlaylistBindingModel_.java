/*
 * Describes one playlist row for an Epoxy list that uses data binding: a title, an index, a video
 * count, minutes, hours and a click handler. Chained setters store values and listeners, and each
 * calls onMutation first. After addTo registers the model with a controller, binding pushes the
 * six values into the layout's binding, either all at once or only those that differ from a
 * previous model. equals and hashCode cover the same state, so the checks before and after bind
 * catch any change made after addTo. Bound, unbound and visibility listeners are held here and
 * invoked around the base class's own handling.
 */
package dk.solribex.popsikrelle;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Implements the builder interface, so a controller can set every property through chained calls
 * that each return this same instance.
 */
public class PlaylistBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, PlaylistBindingModelBuilder {
  /**
   * Optional callback run after each bind. equals and hashCode only see whether it is set, not
   * which listener it is, and the same holds for the other three listener fields.
   */
  private OnModelBoundListener<PlaylistBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<PlaylistBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<PlaylistBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<PlaylistBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The five data fields are nullable boxed values. A null is passed to the layout as is and
   * counts as equal only to another null.
   */
  private String title;

  private Integer index;

  private Integer numberOfVideos;

  private Integer numberOfMinutes;

  private Integer numberOfHours;

  /**
   * Holds either a plain listener or a wrapped model click listener, and the layout receives it
   * through the same binding variable either way.
   */
  private View.OnClickListener openPlaylist;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base addTo so debug validation records the model's state as added.
    // handlePreBind and handlePostBind compare against that record.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder,
      final int position) {
    // Fails if any setter ran between addTo and this bind, because the model's hash would then
    // differ from the one recorded when it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs before the post-bind check, so a listener that changes this model makes
      // the check below fail.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public PlaylistBindingModel_ onBind(
      OnModelBoundListener<PlaylistBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // onMutation comes before the assignment so the base class can flag a change to a model that
    // was already added. Every setter in this class follows the same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind runs before the listener is told.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public PlaylistBindingModel_ onUnbind(
      OnModelUnboundListener<PlaylistBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener is notified first, and the base class then handles the state change.
    // onVisibilityChanged below uses the same order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public PlaylistBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PlaylistBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public PlaylistBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PlaylistBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @NonNull
  @CallSuper
  @Override
  public PlaylistBindingModel_ title(@Nullable String title) {
    onMutation();
    this.title = title;
    return this;
  }

  @Nullable
  public String title() {
    return title;
  }

  @NonNull
  @CallSuper
  @Override
  public PlaylistBindingModel_ index(@Nullable Integer index) {
    onMutation();
    this.index = index;
    return this;
  }

  @Nullable
  public Integer index() {
    return index;
  }

  @NonNull
  @CallSuper
  @Override
  public PlaylistBindingModel_ numberOfVideos(@Nullable Integer numberOfVideos) {
    onMutation();
    this.numberOfVideos = numberOfVideos;
    return this;
  }

  @Nullable
  public Integer numberOfVideos() {
    return numberOfVideos;
  }

  @NonNull
  @CallSuper
  @Override
  public PlaylistBindingModel_ numberOfMinutes(@Nullable Integer numberOfMinutes) {
    onMutation();
    this.numberOfMinutes = numberOfMinutes;
    return this;
  }

  @Nullable
  public Integer numberOfMinutes() {
    return numberOfMinutes;
  }

  @NonNull
  @CallSuper
  @Override
  public PlaylistBindingModel_ numberOfHours(@Nullable Integer numberOfHours) {
    onMutation();
    this.numberOfHours = numberOfHours;
    return this;
  }

  @Nullable
  public Integer numberOfHours() {
    return numberOfHours;
  }

  @NonNull
  @CallSuper
  @Override
  public PlaylistBindingModel_ openPlaylist(@Nullable OnModelClickListener<PlaylistBindingModel_, DataBindingEpoxyModel.DataBindingHolder> openPlaylist) {
    onMutation();
    // A null argument clears the handler instead of wrapping null. A non-null model listener is
    // wrapped so it fits the View.OnClickListener field the layout receives, and on click it is
    // handed this model and its holder.
    if (openPlaylist == null) {
      this.openPlaylist = null;
    } else {
      this.openPlaylist = new WrappedEpoxyModelClickListener<>(openPlaylist);
    }
    return this;
  }

  @NonNull
  @CallSuper
  @Override
  public PlaylistBindingModel_ openPlaylist(@Nullable View.OnClickListener openPlaylist) {
    onMutation();
    // Replaces any earlier handler, including one set through the other overload, since both
    // overloads write the same field.
    this.openPlaylist = openPlaylist;
    return this;
  }

  @Nullable
  public View.OnClickListener openPlaylist() {
    return openPlaylist;
  }

  @NonNull
  @Override
  public PlaylistBindingModel_ id(long id) {
    // Each id overload delegates to the base and returns this typed model, so chained calls keep
    // the concrete type.
    super.id(id);
    return this;
  }

  @NonNull
  @Override
  public PlaylistBindingModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @NonNull
  @Override
  public PlaylistBindingModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @NonNull
  @Override
  public PlaylistBindingModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @NonNull
  @Override
  public PlaylistBindingModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @NonNull
  @Override
  public PlaylistBindingModel_ id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public PlaylistBindingModel_ layout(@LayoutRes int layoutRes) {
    // Returns this typed model after the base call; the same holds for spanSizeOverride, show and
    // hide below.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PlaylistBindingModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public PlaylistBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PlaylistBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PlaylistBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Full bind: every value is pushed. A false result from setVariable means the layout declares
    // no variable under that id, and this is raised as an error instead of being ignored. These
    // ids must stay the same as the ones in the partial bind below.
    if (!binding.setVariable(24, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(10, index)) {
      throw new IllegalStateException("The attribute index was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(17, numberOfVideos)) {
      throw new IllegalStateException("The attribute numberOfVideos was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(16, numberOfMinutes)) {
      throw new IllegalStateException("The attribute numberOfMinutes was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(15, numberOfHours)) {
      throw new IllegalStateException("The attribute numberOfHours was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(19, openPlaylist)) {
      throw new IllegalStateException("The attribute openPlaylist was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // With no previous model of this type to compare against, everything goes through the full
    // bind, which also runs its missing-variable checks.
    if (!(previousModel instanceof PlaylistBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    PlaylistBindingModel_ that = (PlaylistBindingModel_) previousModel;
    // Each data field is pushed only when it differs by equals, with two nulls counting as equal.
    // For example, an index changing from 3 to 4 is sent while an unchanged title is skipped. The
    // result of setVariable is not checked on this path.
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      binding.setVariable(24, title);
    }
    if ((index != null ? !index.equals(that.index) : that.index != null)) {
      binding.setVariable(10, index);
    }
    if ((numberOfVideos != null ? !numberOfVideos.equals(that.numberOfVideos) : that.numberOfVideos != null)) {
      binding.setVariable(17, numberOfVideos);
    }
    if ((numberOfMinutes != null ? !numberOfMinutes.equals(that.numberOfMinutes) : that.numberOfMinutes != null)) {
      binding.setVariable(16, numberOfMinutes);
    }
    if ((numberOfHours != null ? !numberOfHours.equals(that.numberOfHours) : that.numberOfHours != null)) {
      binding.setVariable(15, numberOfHours);
    }
    // The click handler is compared only by presence, matching equals, so it is pushed when it
    // goes from set to unset or back.
    if ((openPlaylist == null) != (that.openPlaylist == null)) {
      binding.setVariable(19, openPlaylist);
    }
  }

  @Override
  public PlaylistBindingModel_ reset() {
    // Clears listeners and values before the base reset, so no property set earlier survives.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    title = null;
    index = null;
    numberOfVideos = null;
    numberOfMinutes = null;
    numberOfHours = null;
    openPlaylist = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PlaylistBindingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PlaylistBindingModel_ that = (PlaylistBindingModel_) o;
    // Listeners and the click handler are compared only by whether they are set, while data fields
    // are compared by value with two nulls equal.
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
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (index != null ? !index.equals(that.index) : that.index != null) {
      return false;
    }
    if (numberOfVideos != null ? !numberOfVideos.equals(that.numberOfVideos) : that.numberOfVideos != null) {
      return false;
    }
    if (numberOfMinutes != null ? !numberOfMinutes.equals(that.numberOfMinutes) : that.numberOfMinutes != null) {
      return false;
    }
    if (numberOfHours != null ? !numberOfHours.equals(that.numberOfHours) : that.numberOfHours != null) {
      return false;
    }
    if ((openPlaylist == null) != (that.openPlaylist == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds fields in the same order that equals checks them. Each listener adds 1 when set and 0
    // otherwise, so with a base hash h and only a bound listener set, the value after the first
    // step is 31*h + 1.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (index != null ? index.hashCode() : 0);
    result = 31 * result + (numberOfVideos != null ? numberOfVideos.hashCode() : 0);
    result = 31 * result + (numberOfMinutes != null ? numberOfMinutes.hashCode() : 0);
    result = 31 * result + (numberOfHours != null ? numberOfHours.hashCode() : 0);
    result = 31 * result + (openPlaylist != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the data fields and the click handler's own string, followed by the base model's text.
    // The four listeners are left out.
    return "PlaylistBindingModel_{"
        + "title=" + title
        + ", index=" + index
        + ", numberOfVideos=" + numberOfVideos
        + ", numberOfMinutes=" + numberOfMinutes
        + ", numberOfHours=" + numberOfHours
        + ", openPlaylist=" + openPlaylist
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // The layout used unless layout() was called with another resource. It must declare all six
    // binding variables, or the full bind throws.
    return R.layout.epoxy_model_playlist;
  }
}
