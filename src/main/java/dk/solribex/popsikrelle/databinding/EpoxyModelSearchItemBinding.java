/*
 * Declares the typed binding for the epoxy_model_search_item layout. It exposes the previewImage
 * view and holds four bindable values: an image URL string, a title, a rotation and a premium
 * flag. It has no click listener, unlike the puzzle-game binding. The setters are abstract and a
 * concrete subclass turns stored values into view updates, while the getters return the last
 * stored value. The static inflate and bind factories pass R.layout.epoxy_model_search_item to
 * ViewDataBinding, and the shorter overloads fill in the default binding component.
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

public abstract class EpoxyModelSearchItemBinding extends ViewDataBinding {
  /**
   * The search row's preview image, supplied by the subclass constructor and fixed afterwards.
   */
  @NonNull
  public final ImageView previewImage;

  /**
   * Holds a string that the subclass passes to an image-loading adapter, unlike the Drawable field
   * in the puzzle-game binding.
   */
  @Bindable
  protected String mImageUrl;

  @Bindable
  protected String mTitle;

  @Bindable
  protected Integer mRotation;

  @Bindable
  protected Boolean mIsPremium;

  /**
   * _localFieldCount is the number of observable fields watched by the subclass and is forwarded
   * unchanged to ViewDataBinding.
   */
  protected EpoxyModelSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView previewImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewImage = previewImage;
  }

  /**
   * The concrete binding implements each setter and stores the value before any view is refreshed,
   * so the matching getter returns it right away.
   */
  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setRotation(@Nullable Integer rotation);

  @Nullable
  public Integer getRotation() {
    return mRotation;
  }

  public abstract void setIsPremium(@Nullable Boolean isPremium);

  @Nullable
  public Boolean getIsPremium() {
    return mIsPremium;
  }

  @NonNull
  public static EpoxyModelSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpoxyModelSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params and, when attachToRoot is true, becomes the parent of the
    // inflated row.
    return ViewDataBinding.<EpoxyModelSearchItemBinding>inflateInternal(inflater, R.layout.epoxy_model_search_item, root, attachToRoot, component);
  }

  @NonNull
  public static EpoxyModelSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpoxyModelSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller must place binding.getRoot() in a container.
    return ViewDataBinding.<EpoxyModelSearchItemBinding>inflateInternal(inflater, R.layout.epoxy_model_search_item, null, false, component);
  }

  public static EpoxyModelSearchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpoxyModelSearchItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding uses the layout id to choose the binding class built around view, which must
    // come from this layout.
    return (EpoxyModelSearchItemBinding)bind(component, view, R.layout.epoxy_model_search_item);
  }
}
