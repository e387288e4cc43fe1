/*
 * Describes one list item with an image URL and two flags, and binds it into the epoxy_model_video
 * layout through data binding. A controller takes it through addTo, which runs debug validation,
 * and the model checks before and after binding that its state has not changed since it was added,
 * so every setter has to be called before addTo. Binding copies the three values into layout
 * variables: all of them, or only those that differ from a previous model of this type. Four
 * optional listeners are stored with the values and fired from the bind, unbind and visibility
 * callbacks.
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

/**
 * Data binding model for one video in the carousel. Each setter calls onMutation before storing
 * its value, so the base class can detect changes made after the model was added.
 */
public class VideoBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, VideoBindingModelBuilder {
  /**
   * Listeners count in equals and hashCode only by whether they are set, not by identity, so
   * replacing one non-null listener with another does not make two models differ.
   */
  private OnModelBoundListener<VideoBindingModel_, DataBindingHolder> boundListener;
  private OnModelUnboundListener<VideoBindingModel_, DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<VideoBindingModel_, DataBindingHolder> visibilityStateChangedListener;
  private OnModelVisibilityChangedListener<VideoBindingModel_, DataBindingHolder> visibilityChangedListener;
  /**
   * Each of these may be null; a null is passed to the layout as is and compares equal to another
   * null in both the diff and equals.
   */
  private String imageUrl;
  private Boolean isPremium;
  private Boolean isPlaying;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base class has attached the model, so the validation hooks in handlePreBind
    // and handlePostBind can compare later state against this point.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    // Runs before the layout variables are set, so a setter called between addTo and binding fails
    // here with this message rather than during the bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingHolder object, final int position) {
    // The listener runs after the layout has been bound. Because the validation comes after it, a
    // listener that changes this model during the callback is also caught.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public VideoBindingModel_ onBind(
      OnModelBoundListener<VideoBindingModel_, DataBindingHolder> boundListener) {
    // Setting a listener goes through onMutation like any property, since equals and hashCode
    // depend on whether the listener is null.
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public void unbind(DataBindingHolder object) {
    // The base unbind finishes before the listener is told about the holder.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public VideoBindingModel_ onUnbind(
      OnModelUnboundListener<VideoBindingModel_, DataBindingHolder> unboundListener) {
    onMutation();
    this.unboundListener = unboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    // The listener is notified before the base class handles the state change; onVisibilityChanged
    // below uses the same order.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public VideoBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VideoBindingModel_, DataBindingHolder> visibilityStateChangedListener) {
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
  public VideoBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<VideoBindingModel_, DataBindingHolder> visibilityChangedListener) {
    onMutation();
    this.visibilityChangedListener = visibilityChangedListener;
    return this;
  }

  @Override
  public VideoBindingModel_ imageUrl(String imageUrl) {
    onMutation();
    this.imageUrl = imageUrl;
    return this;
  }

  public String imageUrl() {
    return this.imageUrl;
  }

  @Override
  public VideoBindingModel_ isPremium(Boolean isPremium) {
    onMutation();
    this.isPremium = isPremium;
    return this;
  }

  public Boolean isPremium() {
    return this.isPremium;
  }

  @Override
  public VideoBindingModel_ isPlaying(Boolean isPlaying) {
    onMutation();
    this.isPlaying = isPlaying;
    return this;
  }

  public Boolean isPlaying() {
    return this.isPlaying;
  }

  @Override
  public VideoBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public VideoBindingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public VideoBindingModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public VideoBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VideoBindingModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public VideoBindingModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public VideoBindingModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public VideoBindingModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public VideoBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public VideoBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public VideoBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // A false return means the inflated layout has no variable with this id, so binding stops with
    // an exception rather than leaving that variable unset.
    if (!dataBinding.setVariable(9, imageUrl)) {
      throw new IllegalStateException("The attribute imageUrl was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(13, isPremium)) {
      throw new IllegalStateException("The attribute isPremium was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(12, isPlaying)) {
      throw new IllegalStateException("The attribute isPlaying was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // With no previous model of the same class there is nothing to diff against, so every variable
    // is set in full.
    if (!(previousModel instanceof VideoBindingModel_)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    VideoBindingModel_ that = (VideoBindingModel_) previousModel;
    // This is a null-safe inequality, so a variable is rebound only when the values differ:
    // previous null and new null skips the call, while previous null and a new string rebinds.
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
      dataBinding.setVariable(9, imageUrl);
    }
    if (isPremium != null ? !isPremium.equals(that.isPremium) : that.isPremium != null) {
      dataBinding.setVariable(13, isPremium);
    }
    if (isPlaying != null ? !isPlaying.equals(that.isPlaying) : that.isPlaying != null) {
      dataBinding.setVariable(12, isPlaying);
    }
  }

  @Override
  public VideoBindingModel_ reset() {
    // Every listener and property goes back to null before the base reset, so a reused model
    // starts from the same empty state as a new one.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    imageUrl = null;
    isPremium = null;
    isPlaying = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The type check uses instanceof, then the base fields are compared before this class's own
    // fields.
    if (!(o instanceof VideoBindingModel_)) return false;
    if (!super.equals(o)) return false;
    VideoBindingModel_ that = (VideoBindingModel_) o;
    // Only whether each listener is set is compared, which matches hashCode adding 1 or 0 per
    // listener.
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
    if (isPremium != null ? !isPremium.equals(that.isPremium) : that.isPremium != null) {
      return false;
    }
    if (isPlaying != null ? !isPlaying.equals(that.isPlaying) : that.isPlaying != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The base hash is folded with each field in the same order that equals compares them. With
    // base hash h, only boundListener set and every other field null, the 1 is multiplied by 31
    // six more times, giving 31^7·h + 887503681 in wrapping int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    result = 31 * result + (isPremium != null ? isPremium.hashCode() : 0);
    result = 31 * result + (isPlaying != null ? isPlaying.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners are left out of the text, and the base class output is appended after the closing
    // brace.
    return "VideoBindingModel_{"
        + "imageUrl=" + imageUrl
        + ", isPremium=" + isPremium
        + ", isPlaying=" + isPlaying
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // The variables set in setDataBindingVariables must exist in whichever layout is used, this
    // one or one given to layout(int), or the full bind throws.
    return R.layout.epoxy_model_video;
  }
}
