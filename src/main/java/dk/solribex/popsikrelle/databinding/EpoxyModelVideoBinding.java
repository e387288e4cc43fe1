/*
 * Declares the typed binding for the epoxy_model_video layout. It exposes the videoPreview image
 * view and holds three bindable values: an image URL string, a premium flag and a playing flag.
 * The setters are abstract, so a concrete subclass turns them into view updates, while each getter
 * returns the last stored value. Static inflate and bind factories pass R.layout.epoxy_model_video
 * to ViewDataBinding, and the shorter overloads supply the default binding component.
 */
package dk.solribex.popsikrelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.solribex.popsikrelle.R;

public abstract class EpoxyModelVideoBinding extends ViewDataBinding {
  /**
   * The video's preview image view, passed in by the subclass constructor and never reassigned.
   */
  @NonNull
  public final ImageView videoPreview;

  @Bindable
  protected String mImageUrl;

  @Bindable
  protected Boolean mIsPremium;

  /**
   * A playing flag stored as a nullable Boolean, so callers of the getter must handle null.
   */
  @Bindable
  protected Boolean mIsPlaying;

  /**
   * _localFieldCount, the number of observable fields the subclass watches, goes directly to
   * ViewDataBinding.
   */
  protected EpoxyModelVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView videoPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoPreview = videoPreview;
  }

  /**
   * Implemented by the concrete binding, which stores the value before refreshing views, so
   * getImageUrl returns it straight after the call.
   */
  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  public abstract void setIsPremium(@Nullable Boolean isPremium);

  @Nullable
  public Boolean getIsPremium() {
    return mIsPremium;
  }

  public abstract void setIsPlaying(@Nullable Boolean isPlaying);

  @Nullable
  public Boolean getIsPlaying() {
    return mIsPlaying;
  }

  @NonNull
  public static EpoxyModelVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpoxyModelVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout params and, when attachToRoot is true, receives the inflated video row.
    return ViewDataBinding.<EpoxyModelVideoBinding>inflateInternal(inflater, R.layout.epoxy_model_video, root, attachToRoot, component);
  }

  @NonNull
  public static EpoxyModelVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpoxyModelVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and without a parent; the caller adds binding.getRoot() to a container.
    return ViewDataBinding.<EpoxyModelVideoBinding>inflateInternal(inflater, R.layout.epoxy_model_video, null, false, component);
  }

  public static EpoxyModelVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpoxyModelVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding build the right binding class around view, which must
    // come from this layout.
    return (EpoxyModelVideoBinding)bind(component, view, R.layout.epoxy_model_video);
  }
}
