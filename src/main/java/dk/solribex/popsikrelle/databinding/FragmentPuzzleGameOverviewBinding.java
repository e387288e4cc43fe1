/*
 * Abstract base holding the three views of the puzzle game overview layout, plus the static ways
 * to create a binding. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_puzzle_game_overview. bind wraps a view already inflated from that layout. The
 * data binding library chooses which concrete subclass to build for the layout variant that was
 * inflated.
 */
package dk.solribex.popsikrelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import dk.solribex.popsikrelle.R;

/**
 * Binding for the fragment_puzzle_game_overview layout; the phone and sw600dp variants hold the
 * same views.
 */
public abstract class FragmentPuzzleGameOverviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView back;

  @NonNull
  public final EpoxyRecyclerView epoxyRecycler;

  @NonNull
  public final TextView unlockSubscriptions;

  /**
   * _localFieldCount is the number of observable fields the subclass registers;
   * FragmentPuzzleGameOverviewBindingImpl and its sw600dp counterpart both pass 0.
   */
  protected FragmentPuzzleGameOverviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView back, EpoxyRecyclerView epoxyRecycler,
      TextView unlockSubscriptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.epoxyRecycler = epoxyRecycler;
    this.unlockSubscriptions = unlockSubscriptions;
  }

  @NonNull
  public static FragmentPuzzleGameOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent gives whatever component was set with
    // DataBindingUtil.setDefaultComponent, or null if none was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPuzzleGameOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentPuzzleGameOverviewBinding>inflateInternal(inflater, R.layout.fragment_puzzle_game_overview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPuzzleGameOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPuzzleGameOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the result has no parent layout params and is not attached.
    return ViewDataBinding.<FragmentPuzzleGameOverviewBinding>inflateInternal(inflater, R.layout.fragment_puzzle_game_overview, null, false, component);
  }

  public static FragmentPuzzleGameOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPuzzleGameOverviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an inflated fragment_puzzle_game_overview layout for this cast to
    // hold.
    return (FragmentPuzzleGameOverviewBinding)bind(component, view, R.layout.fragment_puzzle_game_overview);
  }
}
