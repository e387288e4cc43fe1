/*
 * Holds the home screen's five TextViews and three ImageViews, together with the static factories
 * that inflate or bind the fragment_home layout. Both concrete subclasses fill these fields from
 * binding slots 1 to 8 in the constructor's parameter order. Reordering the parameters means
 * changing the casts in both subclasses. Each factory ends in inflateInternal or the base bind,
 * always with R.layout.fragment_home.
 */
package dk.solribex.popsikrelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.solribex.popsikrelle.R;

/**
 * Binding for the fragment_home layout; the phone and sw600dp variants hold the same views.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView close;

  @NonNull
  public final TextView findGame;

  @NonNull
  public final ImageView findingTape;

  @NonNull
  public final TextView puzzleGame;

  @NonNull
  public final ImageView puzzleTape;

  @NonNull
  public final TextView unlockSubscriptions;

  @NonNull
  public final TextView video;

  @NonNull
  public final ImageView videoTape;

  /**
   * Parameters follow the alphabetical order of the view ids. The subclasses pass bindings[1] to
   * bindings[8] in that order, each cast to the type expected at its position.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView close, TextView findGame, ImageView findingTape, TextView puzzleGame, ImageView puzzleTape, TextView unlockSubscriptions, TextView video, ImageView videoTape) {
    // The local field count from subclasses is 0, so no observable fields are registered.
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.findGame = findGame;
    this.findingTape = findingTape;
    this.puzzleGame = puzzleGame;
    this.puzzleTape = puzzleTape;
    this.unlockSubscriptions = unlockSubscriptions;
    this.video = video;
    this.videoTape = videoTape;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component from DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root. Otherwise root only supplies layout
    // params.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the variant below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view gets no container layout params.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of fragment_home for the lookup to return a binding of this
    // type.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
