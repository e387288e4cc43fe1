/*
 * Declares the view fields and the two price values shared by the subscription screen's layout
 * variants, and leaves to subclasses how prices reach the views. The static inflate and bind
 * methods build an instance from R.layout.fragment_subscription through ViewDataBinding and return
 * whatever binding the library maps to that layout, cast to this type. Each overload without a
 * component argument forwards to the deprecated form with DataBindingUtil's default component. The
 * constructor only stores the views it receives, so which fields hold views depends on the
 * subclass that calls it.
 */
package dk.solribex.popsikrelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.solribex.popsikrelle.R;

public abstract class FragmentSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView annual;

  @NonNull
  public final TextView annualHeader;

  @NonNull
  public final TextView annualPriceTextView;

  /**
   * Declared as a plain View; FragmentSubscriptionBindingSw600dpImpl casts it to TextView when it
   * writes the annual text, so in that layout this view must be a TextView.
   */
  @NonNull
  public final View annualSubscription;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView chooseSubscription;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout findingGame;

  @NonNull
  public final ImageView findingGameImage;

  @NonNull
  public final TextView findingGameText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView headLine;

  @NonNull
  public final TextView montlyHeader;

  @NonNull
  public final TextView montlyPriceTextView;

  @NonNull
  public final View montlySubscription;

  @NonNull
  public final ConstraintLayout puzzleGame;

  @NonNull
  public final ImageView puzzleGameImage;

  @NonNull
  public final TextView puzzleGameText;

  @NonNull
  public final TextView reclaimSubscription;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ConstraintLayout subscriptionDescription;

  @NonNull
  public final TextView subscriptionHeadline;

  @NonNull
  public final ConstraintLayout subscriptionsLayout;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ConstraintLayout video;

  @NonNull
  public final ImageView videoImage;

  @NonNull
  public final TextView videoText;

  @Bindable
  protected String mMonthlyPrice;

  @Bindable
  protected String mAnnualPrice;

  /**
   * Fields are assigned exactly as given, with no null checks, so a subclass may pass null for
   * views its layout lacks; FragmentSubscriptionBindingSw600dpImpl does this for nine of them.
   * Check which binding you hold before reading a field.
   */
  protected FragmentSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView annual, TextView annualHeader, TextView annualPriceTextView, View annualSubscription,
      ImageView back, TextView chooseSubscription, ImageView close, ConstraintLayout findingGame,
      ImageView findingGameImage, TextView findingGameText, TextView firstText, TextView fourthText,
      TextView headLine, TextView montlyHeader, TextView montlyPriceTextView, View montlySubscription,
      ConstraintLayout puzzleGame, ImageView puzzleGameImage, TextView puzzleGameText,
      TextView reclaimSubscription, TextView secondText, ConstraintLayout subscriptionDescription,
      TextView subscriptionHeadline, ConstraintLayout subscriptionsLayout, TextView thirdText,
      ConstraintLayout video, ImageView videoImage, TextView videoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.annual = annual;
    this.annualHeader = annualHeader;
    this.annualPriceTextView = annualPriceTextView;
    this.annualSubscription = annualSubscription;
    this.back = back;
    this.chooseSubscription = chooseSubscription;
    this.close = close;
    this.findingGame = findingGame;
    this.findingGameImage = findingGameImage;
    this.findingGameText = findingGameText;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.headLine = headLine;
    this.montlyHeader = montlyHeader;
    this.montlyPriceTextView = montlyPriceTextView;
    this.montlySubscription = montlySubscription;
    this.puzzleGame = puzzleGame;
    this.puzzleGameImage = puzzleGameImage;
    this.puzzleGameText = puzzleGameText;
    this.reclaimSubscription = reclaimSubscription;
    this.secondText = secondText;
    this.subscriptionDescription = subscriptionDescription;
    this.subscriptionHeadline = subscriptionHeadline;
    this.subscriptionsLayout = subscriptionsLayout;
    this.thirdText = thirdText;
    this.video = video;
    this.videoImage = videoImage;
    this.videoText = videoText;
  }

  /**
   * Implementations store the value, set a dirty bit and request a rebind, so the view text
   * changes on the next executeBindings pass and not during this call.
   */
  public abstract void setMonthlyPrice(@Nullable String monthlyPrice);

  @Nullable
  public String getMonthlyPrice() {
    return mMonthlyPrice;
  }

  public abstract void setAnnualPrice(@Nullable String annualPrice);

  @Nullable
  public String getAnnualPrice() {
    return mAnnualPrice;
  }

  /**
   * Uses DataBindingUtil's default component; with attachToRoot false, root only supplies layout
   * parameters and the new view is not added to it.
   */
  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_subscription and returns the binding the library maps to it.
    return ViewDataBinding.<FragmentSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_subscription, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment.
    return ViewDataBinding.<FragmentSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_subscription, null, false, component);
  }

  public static FragmentSubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_subscription layout; the result is cast to
    // this class.
    return (FragmentSubscriptionBinding)bind(component, view, R.layout.fragment_subscription);
  }
}
