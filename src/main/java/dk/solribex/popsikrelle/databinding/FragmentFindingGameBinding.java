/*
 * Abstract base for the fragment_finding_game layout. It holds the back, epoxyRecycler and
 * questionText views the layout exposes, plus the question value, and offers static factories that
 * inflate the layout or bind an existing view. setQuestion is abstract so the subclass can mark
 * its own dirty bit and schedule a rebind. getQuestion returns the last stored value, which may be
 * null.
 */
package dk.solribex.popsikrelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import dk.solribex.popsikrelle.R;

/**
 * Binding for the fragment_finding_game layout: the question, the grid of options and back.
 */
public abstract class FragmentFindingGameBinding extends ViewDataBinding {
  @NonNull
  public final TextView back;

  @NonNull
  public final EpoxyRecyclerView epoxyRecycler;

  @NonNull
  public final TextView questionText;

  @Bindable
  protected String mQuestion;

  /**
   * The subclass passes the views already cast from its bindings array, and they are kept as
   * public final fields.
   */
  protected FragmentFindingGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView back, EpoxyRecyclerView epoxyRecycler, TextView questionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.epoxyRecycler = epoxyRecycler;
    this.questionText = questionText;
  }

  public abstract void setQuestion(@Nullable String question);

  @Nullable
  public String getQuestion() {
    return mQuestion;
  }

  @NonNull
  public static FragmentFindingGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // These forms fill in DataBindingUtil's default component and delegate to the deprecated
    // forms.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFindingGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root at once. With false, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentFindingGameBinding>inflateInternal(inflater, R.layout.fragment_finding_game, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFindingGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFindingGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the view comes back detached.
    return ViewDataBinding.<FragmentFindingGameBinding>inflateInternal(inflater, R.layout.fragment_finding_game, null, false, component);
  }

  public static FragmentFindingGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFindingGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because bind returns the general binding type. The layout id selects
    // fragment_finding_game.
    return (FragmentFindingGameBinding)bind(component, view, R.layout.fragment_finding_game);
  }
}
