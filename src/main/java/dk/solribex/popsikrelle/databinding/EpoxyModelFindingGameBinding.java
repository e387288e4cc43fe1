/*
 * Declares the binding for the finding game card layout: one view field for the preview image,
 * four nullable bindable values, and static factories that either inflate the layout or attach to
 * a view that is already inflated. Every factory ends in the library's inflateInternal or bind
 * with the fixed layout resource, and the library picks the concrete subclass for that layout.
 * Values reach the views only through the subclass setters, which store the field and schedule a
 * rebind; the getters here just read the stored field back.
 */
package dk.solribex.popsikrelle.databinding;

import android.graphics.drawable.Drawable;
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

/**
 * Base binding for the epoxy_model_finding_game layout (one card of the finding games overview). Setters are abstract so the subclass can
 * mark its own dirty bits. Getters return the last value set, which may be null.
 */
public abstract class EpoxyModelFindingGameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView previewImage;

  @Bindable
  protected Drawable mImageUrl;

  @Bindable
  protected String mTitle;

  @Bindable
  protected Integer mRotation;

  @Bindable
  protected Boolean mIsPremium;

  /**
   * Passes the root and the count of observed local fields up to ViewDataBinding; previewImage is
   * set once here and never reassigned, so subclasses read it directly.
   */
  protected EpoxyModelFindingGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView previewImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewImage = previewImage;
  }

  public abstract void setImageUrl(@Nullable Drawable imageUrl);

  @Nullable
  public Drawable getImageUrl() {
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
  public static EpoxyModelFindingGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpoxyModelFindingGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<EpoxyModelFindingGameBinding>inflateInternal(inflater, R.layout.epoxy_model_finding_game, root, attachToRoot, component);
  }

  @NonNull
  public static EpoxyModelFindingGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpoxyModelFindingGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container and is
    // not attached anywhere.
    return ViewDataBinding.<EpoxyModelFindingGameBinding>inflateInternal(inflater, R.layout.epoxy_model_finding_game, null, false, component);
  }

  public static EpoxyModelFindingGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpoxyModelFindingGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from epoxy_model_finding_game, because the layout id
    // picks the binding class.
    return (EpoxyModelFindingGameBinding)bind(component, view, R.layout.epoxy_model_finding_game);
  }
}
