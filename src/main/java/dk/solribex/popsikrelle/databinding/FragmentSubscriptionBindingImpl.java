/*
 * Binds the phone variant of the subscription layout: it maps 29 views, passes them to
 * FragmentSubscriptionBinding and keeps the root ConstraintLayout itself. Prices arrive through
 * setMonthlyPrice, setAnnualPrice or setVariable. Each setter records a dirty bit and requests a
 * rebind, and executeBindings later consumes the bits to choose which views to update. Bit 0x1
 * marks the monthly price, 0x2 the annual price and 0x4 a full refresh, which also calls setRound
 * on findingGame, puzzleGame and video and their images.
 */
package dk.solribex.popsikrelle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.solribex.popsikrelle.R;

public class FragmentSubscriptionBindingImpl extends FragmentSubscriptionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id take slots 9 to 28; slots 0 to 8 hold the tagged views, which are
        // exactly the ones whose tags the constructor clears.
        sViewsWithIds.put(R.id.subscriptionDescription, 9);
        sViewsWithIds.put(R.id.headLine, 10);
        sViewsWithIds.put(R.id.firstText, 11);
        sViewsWithIds.put(R.id.secondText, 12);
        sViewsWithIds.put(R.id.thirdText, 13);
        sViewsWithIds.put(R.id.fourthText, 14);
        sViewsWithIds.put(R.id.chooseSubscription, 15);
        sViewsWithIds.put(R.id.subscriptionsLayout, 16);
        sViewsWithIds.put(R.id.back, 17);
        sViewsWithIds.put(R.id.subscriptionHeadline, 18);
        sViewsWithIds.put(R.id.annualSubscription, 19);
        sViewsWithIds.put(R.id.annualHeader, 20);
        sViewsWithIds.put(R.id.annual, 21);
        sViewsWithIds.put(R.id.montlySubscription, 22);
        sViewsWithIds.put(R.id.montlyHeader, 23);
        sViewsWithIds.put(R.id.reclaimSubscription, 24);
        sViewsWithIds.put(R.id.puzzleGameText, 25);
        sViewsWithIds.put(R.id.findingGameText, 26);
        sViewsWithIds.put(R.id.videoText, 27);
        sViewsWithIds.put(R.id.close, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the bindings array size, covering slots 0 to 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentSubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example
        // annualPriceTextView comes from slot 1 and montlyPriceTextView from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[27]
            );
        // Clears the tags that mapBindings used to find the tagged views.
        this.annualPriceTextView.setTag(null);
        this.findingGame.setTag(null);
        this.findingGameImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.montlyPriceTextView.setTag(null);
        this.puzzleGame.setTag(null);
        this.puzzleGameImage.setTag(null);
        this.video.setTag(null);
        this.videoImage.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x4, so the first pass writes both prices, even
        // while they are null, and applies the rounding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone makes every block of executeBindings run, so
                // any pending 0x1 or 0x2 bit adds nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter call or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 and 1 are the ids the setters pass to notifyPropertyChanged; a value that is not a
        // String throws ClassCastException, and any other id returns false and changes nothing.
        if (14 == variableId) {
            setMonthlyPrice((String) variable);
        }
        else if (1 == variableId) {
            setAnnualPrice((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and nothing here
        // triggers a rebind.
        return false;
    }

    @Override
    public void setMonthlyPrice(@Nullable String MonthlyPrice) {
        // The value is stored before its bit is set, so any pass that sees 0x1 reads the new
        // value.
        this.mMonthlyPrice = MonthlyPrice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 14 are told before the view text actually changes, which waits for
        // executeBindings.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setAnnualPrice(@Nullable String AnnualPrice) {
        this.mAnnualPrice = AnnualPrice;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter called during this pass sets
            // a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String monthlyPrice = mMonthlyPrice;
        java.lang.String annualPrice = mAnnualPrice;

        // 0x6 covers the annual bit or a full refresh; after only setAnnualPrice the flags are
        // 0x2, so this block runs and the next two are skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.annualPriceTextView, annualPrice);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Rounding depends on no variable, so it runs only on a full refresh; each call passes
            // content_spacing_small as a pixel value and a null Corners argument.
            dk.solribex.android_ktx.BindingAdaptersKt.setRound(this.findingGame, this.findingGame.getResources().getDimension(R.dimen.content_spacing_small), (dk.solribex.android_ktx.Corners) null);
            dk.solribex.android_ktx.BindingAdaptersKt.setRound(this.findingGameImage, this.findingGameImage.getResources().getDimension(R.dimen.content_spacing_small), (dk.solribex.android_ktx.Corners) null);
            dk.solribex.android_ktx.BindingAdaptersKt.setRound(this.puzzleGame, this.puzzleGame.getResources().getDimension(R.dimen.content_spacing_small), (dk.solribex.android_ktx.Corners) null);
            dk.solribex.android_ktx.BindingAdaptersKt.setRound(this.puzzleGameImage, this.puzzleGameImage.getResources().getDimension(R.dimen.content_spacing_small), (dk.solribex.android_ktx.Corners) null);
            dk.solribex.android_ktx.BindingAdaptersKt.setRound(this.video, this.video.getResources().getDimension(R.dimen.content_spacing_small), (dk.solribex.android_ktx.Corners) null);
            dk.solribex.android_ktx.BindingAdaptersKt.setRound(this.videoImage, this.videoImage.getResources().getDimension(R.dimen.content_spacing_small), (dk.solribex.android_ktx.Corners) null);
        }
        // 0x5 covers the monthly bit or a full refresh.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.montlyPriceTextView, monthlyPrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): monthlyPrice
        flag 1 (0x2L): annualPrice
        flag 2 (0x4L): null
    flag mapping end*/
}
