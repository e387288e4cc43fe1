/*
 * Abstract data-binding class for the activity_balloon layout, which exposes its balloons
 * FrameLayout as a field. The inflate methods create the layout and its binding together, and the
 * bind methods wrap a view that was already inflated. The forms without a component argument pass
 * the default binding component; the deprecated forms take one explicitly. A concrete subclass
 * supplies the view through the protected constructor.
 */
package dk.solribex.popsikrelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.solribex.popsikrelle.R;

/**
 * Binding for the activity_balloon layout: the sky and the area the balloons rise through.
 */
public abstract class ActivityBalloonBinding extends ViewDataBinding {
  /**
   * Assigned once from the constructor argument and never reassigned.
   */
  @NonNull
  public final FrameLayout balloons;

  protected ActivityBalloonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout balloons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balloons = balloons;
  }

  @NonNull
  public static ActivityBalloonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBalloonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through ViewDataBinding with this layout id, so the object returned is the
    // generated binding for activity_balloon.
    return ViewDataBinding.<ActivityBalloonBinding>inflateInternal(inflater, R.layout.activity_balloon, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBalloonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBalloonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view is not attached and gets no layout params from a
    // parent.
    return ViewDataBinding.<ActivityBalloonBinding>inflateInternal(inflater, R.layout.activity_balloon, null, false, component);
  }

  public static ActivityBalloonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBalloonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_balloon layout.
    return (ActivityBalloonBinding)bind(component, view, R.layout.activity_balloon);
  }
}
