/*
 * Defines the binding contract for the finding-game option layout: a reference to the option's
 * ImageView and four bindable values, a Drawable, a click listener, a background string and a
 * disabled flag. The setters are abstract, so a subclass decides how each value reaches the views,
 * and the getters only return the last stored field. The static inflate and bind methods create or
 * attach a binding for the same layout resource through ViewDataBinding. The overloads that take
 * no component pass DataBindingUtil's default component.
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

public abstract class EpoxyModelFindingGameOptionBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view found in the layout, and final afterwards.
   */
  @NonNull
  public final ImageView optionImage;

  /**
   * The subclass shows this Drawable in optionImage and hides that view when it is null.
   */
  @Bindable
  protected Drawable mImageUrl;

  @Bindable
  protected View.OnClickListener mChooseOption;

  @Bindable
  protected String mBackground;

  @Bindable
  protected boolean mIsDisabled;

  protected EpoxyModelFindingGameOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView optionImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionImage = optionImage;
  }

  /**
   * Implementations store the value into mImageUrl, so getImageUrl returns it before any rebind
   * has run.
   */
  public abstract void setImageUrl(@Nullable Drawable imageUrl);

  @Nullable
  public Drawable getImageUrl() {
    return mImageUrl;
  }

  public abstract void setChooseOption(@Nullable View.OnClickListener chooseOption);

  @Nullable
  public View.OnClickListener getChooseOption() {
    return mChooseOption;
  }

  public abstract void setBackground(@Nullable String background);

  @Nullable
  public String getBackground() {
    return mBackground;
  }

  public abstract void setIsDisabled(boolean isDisabled);

  public boolean getIsDisabled() {
    return mIsDisabled;
  }

  @NonNull
  public static EpoxyModelFindingGameOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpoxyModelFindingGameOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; attachToRoot decides whether the new view is
    // added to root.
    return ViewDataBinding.<EpoxyModelFindingGameOptionBinding>inflateInternal(inflater, R.layout.epoxy_model_finding_game_option, root, attachToRoot, component);
  }

  @NonNull
  public static EpoxyModelFindingGameOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpoxyModelFindingGameOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is attached nowhere and the caller must
    // add getRoot() itself.
    return ViewDataBinding.<EpoxyModelFindingGameOptionBinding>inflateInternal(inflater, R.layout.epoxy_model_finding_game_option, null, false, component);
  }

  public static EpoxyModelFindingGameOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpoxyModelFindingGameOptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets or creates the binding for a view already inflated from this layout and casts it to
    // this type.
    return (EpoxyModelFindingGameOptionBinding)bind(component, view, R.layout.epoxy_model_finding_game_option);
  }
}
