/*
 * Implements the finding-game option binding by pushing the four stored values into a root
 * ConstraintLayout, an inner ConstraintLayout and the option image. Each setter stores its value,
 * ORs one bit into mDirtyFlags under the object lock and requests a rebind. executeBindings then
 * takes and clears those bits and updates only the views whose inputs changed. Bit 0x10 is the
 * full-refresh bit set by invalidateAll, and every mask tested in executeBindings includes it, so
 * a full refresh touches every view. The fixed rounding and height are applied only on that bit.
 */
package dk.solribex.popsikrelle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.solribex.android_ktx.Corners;
import dk.solribex.popsikrelle.R;

public class EpoxyModelFindingGameOptionBindingImpl extends EpoxyModelFindingGameOptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Both tables are null, so there are no included layouts and no views looked up by id;
     * mapBindings finds all three views through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public EpoxyModelFindingGameOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, 1 the inner layout and 2 the option image, matching
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EpoxyModelFindingGameOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags are cleared after mapping, so the views keep no binding markers; setRootTag
        // then links the root view to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.optionImage.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to run every branch, including the rounding and height
        // that only the full-refresh bit triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the flags become just 0x10, which also replaces the
                // all-ones initial value of mDirtyFlags, and because every mask includes 0x10 each
                // view is refreshed.
                mDirtyFlags = 0x10L;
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
        // Routes a variable id to its setter: 5 to setChooseOption, 9 to setImageUrl, 2 to
        // setBackground and 11 to setIsDisabled; any other id changes nothing and returns false.
        if (5 == variableId) {
            setChooseOption((android.view.View.OnClickListener) variable);
        }
        else if (9 == variableId) {
            setImageUrl((android.graphics.drawable.Drawable) variable);
        }
        else if (2 == variableId) {
            setBackground((java.lang.String) variable);
        }
        else if (11 == variableId) {
            setIsDisabled((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Each setter stores the value, marks its own bit (0x1 here) under the lock, notifies property
     * observers and requests a rebind, so the views change only when executeBindings runs.
     */
    public void setChooseOption(@Nullable android.view.View.OnClickListener ChooseOption) {
        this.mChooseOption = ChooseOption;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setImageUrl(@Nullable android.graphics.drawable.Drawable ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setBackground(@Nullable java.lang.String Background) {
        this.mBackground = Background;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setIsDisabled(boolean IsDisabled) {
        this.mIsDisabled = IsDisabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter called during this pass
        // marks work for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener chooseOption = mChooseOption;
        android.graphics.drawable.Drawable imageUrl = mImageUrl;
        java.lang.String background = mBackground;
        int androidxDatabindingViewDataBindingSafeUnboxIsDisabledViewVISIBLEViewGONE = 0;
        boolean isDisabled = mIsDisabled;
        int AndroidxDatabindingViewDataBindingSafeUnboxImageUrlViewVISIBLEViewGONE = 0;
        boolean imageUrlNull = false;

        // 0x12 means the imageUrl bit or full refresh; the 0x100 and 0x80 bits set here live only
        // in the local copy and end with this pass.
        if ((dirtyFlags & 0x12L) != 0) {

            // read imageUrl == null
            imageUrlNull = (imageUrl) == (null);
            if (imageUrlNull) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            if (isDisabled) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // A disabled option becomes INVISIBLE and keeps its space in the layout; an enabled
            // one is VISIBLE.
            androidxDatabindingViewDataBindingSafeUnboxIsDisabledViewVISIBLEViewGONE = (isDisabled) ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Example: a null imageUrl gives GONE, so the image takes no space, while any Drawable
            // gives VISIBLE.
            AndroidxDatabindingViewDataBindingSafeUnboxImageUrlViewVISIBLEViewGONE = (imageUrlNull) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // 0x11 runs when chooseOption changed or on full refresh; the listener goes on the whole
        // root view, not just the image.
        if ((dirtyFlags & 0x11L) != 0) {

            this.mboundView0.setOnClickListener(chooseOption);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // 0x14: the background string is handed to the app's setBackground adapter on the root
            // view.
            dk.solribex.popsikrelle.util.BindingAdaptersKt.setBackground(this.mboundView0, background);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView0.setVisibility(dk.solribex.android_ktx.BindingAdaptersKt.floatToInt(androidxDatabindingViewDataBindingSafeUnboxIsDisabledViewVISIBLEViewGONE));
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only on full refresh because it reads no variable: the root is rounded with the
            // content_spacing_small dimension, and the inner layout gets the fixed value 30.
            dk.solribex.android_ktx.BindingAdaptersKt.setRound(mboundView0, mboundView0.getResources().getDimension(R.dimen.content_spacing_small), (Corners) null);
            dk.solribex.popsikrelle.util.BindingAdaptersKt.setHeightWithPercentage(mboundView1, dk.solribex.android_ktx.BindingAdaptersKt.floatToInt(30));
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The image and its visibility are set together, so a null Drawable reaches the
            // adapter in the same pass that hides the view.
            dk.solribex.popsikrelle.util.BindingAdaptersKt.setImageResource(this.optionImage, imageUrl);
            this.optionImage.setVisibility(dk.solribex.android_ktx.BindingAdaptersKt.floatToInt(AndroidxDatabindingViewDataBindingSafeUnboxImageUrlViewVISIBLEViewGONE));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chooseOption
        flag 1 (0x2L): imageUrl
        flag 2 (0x4L): background
        flag 3 (0x8L): isDisabled
        flag 4 (0x10L): null
        flag 5 (0x20L): isDisabled ? View.INVISIBLE : View.VISIBLE
        flag 6 (0x40L): isDisabled ? View.INVISIBLE : View.VISIBLE
        flag 7 (0x80L): imageUrl == null ? View.GONE : View.VISIBLE
        flag 8 (0x100L): imageUrl == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
