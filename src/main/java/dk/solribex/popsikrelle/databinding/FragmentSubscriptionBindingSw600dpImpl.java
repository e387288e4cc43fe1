/*
 * Binds the sw600dp variant of the subscription layout, using the same variables and dirty bits as
 * FragmentSubscriptionBindingImpl but different views. Each price gets a fixed suffix appended and
 * is written into annualSubscription or montlySubscription, which the superclass types as View.
 * This constructor passes null for nine superclass view fields, among them annualPriceTextView and
 * montlyPriceTextView, so they stay null in this binding. A full refresh (0x4) also calls setRound
 * on the same six layouts and images as the phone variant.
 */
package dk.solribex.popsikrelle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.solribex.popsikrelle.R;

public class FragmentSubscriptionBindingSw600dpImpl extends FragmentSubscriptionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-mapped views take slots 9 to 19; slots 0 to 8 are the tagged views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.subscriptionDescription, 9);
        sViewsWithIds.put(R.id.headLine, 10);
        sViewsWithIds.put(R.id.firstText, 11);
        sViewsWithIds.put(R.id.secondText, 12);
        sViewsWithIds.put(R.id.thirdText, 13);
        sViewsWithIds.put(R.id.fourthText, 14);
        sViewsWithIds.put(R.id.reclaimSubscription, 15);
        sViewsWithIds.put(R.id.videoText, 16);
        sViewsWithIds.put(R.id.findingGameText, 17);
        sViewsWithIds.put(R.id.puzzleGameText, 18);
        sViewsWithIds.put(R.id.close, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSubscriptionBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the bindings array size, covering slots 0 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentSubscriptionBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each null fills a superclass field for a view this layout does not map, so reading back,
        // annualPriceTextView or another such field here yields null.
        super(bindingComponent, root, 0
            , null
            , null
            , null
            , (android.view.View) bindings[2]
            , null
            , null
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , null
            , null
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , null
            , null
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[16]
            );
        this.annualSubscription.setTag(null);
        this.findingGame.setTag(null);
        this.findingGameImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.montlySubscription.setTag(null);
        this.puzzleGame.setTag(null);
        this.puzzleGameImage.setTag(null);
        this.video.setTag(null);
        this.videoImage.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x4, so the first pass writes both suffixed
        // texts and applies the rounding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone makes every block of executeBindings
                // run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Same ids as the setters' notifyPropertyChanged calls; a value that is not a String
        // throws ClassCastException, and any other id returns false.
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
        // The local field count is 0, so no observable field can trigger a rebind.
        return false;
    }

    @Override
    public void setMonthlyPrice(@Nullable String MonthlyPrice) {
        // Stored before bit 0x1 is set, so the pass that sees the bit reads this value.
        this.mMonthlyPrice = MonthlyPrice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
            // Copies and clears the flags under the lock, so a setter called during the pass sets
            // a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String monthlyPrice = mMonthlyPrice;
        java.lang.String annualPrice = mAnnualPrice;
        // Both strings stay null when their bits are clear, but they are then never written,
        // because the setText blocks below test the same masks.
        java.lang.String montlyPriceJavaLangStringMDn = null;
        java.lang.String annualSubscriptionAnnualAnnualPrice = null;

        // String concatenation turns a null price into the text null followed by the suffix; a
        // monthlyPrice of "49" gives "49 /måned".
        if ((dirtyFlags & 0x5L) != 0) {

                    // read monthlyPrice + " /måned"
                    montlyPriceJavaLangStringMDn = monthlyPrice + " /måned";
        }
        if ((dirtyFlags & 0x6L) != 0) {

                    // read annualPrice + " /årligt"
                    annualSubscriptionAnnualAnnualPrice = annualPrice + " /årligt";
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The cast requires annualSubscription to be a TextView in this layout, or binding
            // throws ClassCastException.
            androidx.databinding.adapters.TextViewBindingAdapter.setText((android.widget.TextView) this.annualSubscription, annualSubscriptionAnnualAnnualPrice);
        }
        // No variable sets 0x4, so rounding runs only on the first pass and after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            dk.solribex.android_ktx.BindingAdaptersKt.setRound(this.findingGame, this.findingGame.getResources().getDimension(R.dimen.content_spacing_small), (dk.solribex.android_ktx.Corners) null);
            dk.solribex.android_ktx.BindingAdaptersKt.setRound(this.findingGameImage, this.findingGameImage.getResources().getDimension(R.dimen.content_spacing_small), (dk.solribex.android_ktx.Corners) null);
            dk.solribex.android_ktx.BindingAdaptersKt.setRound(this.puzzleGame, this.puzzleGame.getResources().getDimension(R.dimen.content_spacing_small), (dk.solribex.android_ktx.Corners) null);
            dk.solribex.android_ktx.BindingAdaptersKt.setRound(this.puzzleGameImage, this.puzzleGameImage.getResources().getDimension(R.dimen.content_spacing_small), (dk.solribex.android_ktx.Corners) null);
            dk.solribex.android_ktx.BindingAdaptersKt.setRound(this.video, this.video.getResources().getDimension(R.dimen.content_spacing_small), (dk.solribex.android_ktx.Corners) null);
            dk.solribex.android_ktx.BindingAdaptersKt.setRound(this.videoImage, this.videoImage.getResources().getDimension(R.dimen.content_spacing_small), (dk.solribex.android_ktx.Corners) null);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Written on the monthly bit or a full refresh, matching the annual text's 0x6 test.
            androidx.databinding.adapters.TextViewBindingAdapter.setText((android.widget.TextView) this.montlySubscription, montlyPriceJavaLangStringMDn);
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
