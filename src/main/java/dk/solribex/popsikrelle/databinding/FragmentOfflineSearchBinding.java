/*
 * Holds the offline search screen's back ImageView, its EpoxyRecyclerView and its appcompat
 * SearchView, with static factories for the fragment_offline_search layout. Each inflate variant
 * ends in inflateInternal, and each bind variant ends in the base bind, both with that layout id.
 * The concrete subclasses fill the three fields in their constructors.
 */
package dk.solribex.popsikrelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import dk.solribex.popsikrelle.R;

/**
 * Subclasses supply the views already cast from their binding slots.
 */
public abstract class FragmentOfflineSearchBinding extends ViewDataBinding {
  /**
   * back is an ImageView here, whereas the other screens' back fields are TextViews.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final EpoxyRecyclerView epoxyRecycler;

  @NonNull
  public final SearchView searchView;

  /**
   * The fields are final, so each binding keeps the same three views for its lifetime.
   */
  protected FragmentOfflineSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, EpoxyRecyclerView epoxyRecycler, SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.epoxyRecycler = epoxyRecycler;
    this.searchView = searchView;
  }

  @NonNull
  public static FragmentOfflineSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component from DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOfflineSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root. Otherwise root only supplies layout
    // params.
    return ViewDataBinding.<FragmentOfflineSearchBinding>inflateInternal(inflater, R.layout.fragment_offline_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOfflineSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOfflineSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root has no container layout params.
    return ViewDataBinding.<FragmentOfflineSearchBinding>inflateInternal(inflater, R.layout.fragment_offline_search, null, false, component);
  }

  public static FragmentOfflineSearchBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOfflineSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of fragment_offline_search for the lookup to return a binding of
    // this type.
    return (FragmentOfflineSearchBinding)bind(component, view, R.layout.fragment_offline_search);
  }
}
