/*
 * Holds the views of the games overview layout: a back TextView, an EpoxyRecyclerView and an
 * unlock TextView. It also provides static factories that create a binding for that layout. Every
 * inflate variant ends in inflateInternal with R.layout.fragment_finding_game_overview, and every
 * bind variant ends in the base bind with that same id. Callers receive a concrete subclass that
 * has filled these fields in its constructor.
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
 * Binding for the fragment_finding_game_overview layout, the games grid with back and unlock
 * buttons. The finding and the puzzle overviews both inflate it.
 */
public abstract class FragmentFindingGameOverviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView back;

  @NonNull
  public final EpoxyRecyclerView epoxyRecycler;

  @NonNull
  public final TextView unlockSubscriptions;

  /**
   * Subclasses pass views already cast from their binding slots. The fields are final, so each
   * binding keeps the same views for its lifetime.
   */
  protected FragmentFindingGameOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView back, EpoxyRecyclerView epoxyRecycler, TextView unlockSubscriptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.epoxyRecycler = epoxyRecycler;
    this.unlockSubscriptions = unlockSubscriptions;
  }

  @NonNull
  public static FragmentFindingGameOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil, which is null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFindingGameOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. Otherwise root only supplies
    // layout params.
    return ViewDataBinding.<FragmentFindingGameOverviewBinding>inflateInternal(inflater, R.layout.fragment_finding_game_overview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFindingGameOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFindingGameOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the root view gets no layout params from a
    // container.
    return ViewDataBinding.<FragmentFindingGameOverviewBinding>inflateInternal(inflater, R.layout.fragment_finding_game_overview, null, false, component);
  }

  public static FragmentFindingGameOverviewBinding bind(@NonNull View view) {
    // Uses the default component, as the first inflate variant does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFindingGameOverviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout for the lookup to return a binding of this type.
    return (FragmentFindingGameOverviewBinding)bind(component, view, R.layout.fragment_finding_game_overview);
  }
}
