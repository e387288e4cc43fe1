/*
 * Binds one finding game card through a bitmask of dirty flags. Each setter stores its value, sets
 * its own bit and requests a rebind; executeBindings later takes a snapshot of the mask, clears
 * it, and updates only the views whose bits are set. Bit 0x10 marks a full pass, including the
 * corner rounding, and only invalidateAll sets it; the constructor calls it, so the first pass
 * updates every view. The mask is read and written only under the binding's own lock, while the
 * values are read outside it.
 */
package dk.solribex.popsikrelle.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.solribex.popsikrelle.R;

/**
 * Binding of one finding game card: tilt, preview, premium lock and title. The whole card takes the
 * clicks the overview sets on the root in onBind.
 */
public class EpoxyModelFindingGameBindingImpl extends EpoxyModelFindingGameBinding {

    /**
     * With no includes and no id-only views, every view slot is filled from a view that carries a
     * binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public EpoxyModelFindingGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 4 is the number of view slots: 0 the root, 1 the preview image, 2 the view shown
        // only for premium, 3 the title text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EpoxyModelFindingGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the binding tags after mapping frees the views' tags; setRootTag then links the
        // root back to this binding.
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.previewImage.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x10 and schedules the first pass, which updates
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them. 0x20 alone is enough
                // because every mask tested in executeBindings includes it, e.g. 0x11 for rotation
                // and 0x18 for title.
                mDirtyFlags = 0x10L;
        }
        // requestRebind only schedules; executeBindings runs later, so several setter calls made
        // before then merge into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks only this binding's own mask, since this layout includes no child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not bind, so callers can tell the value was not
        // applied; a value of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        // binding variable ids: 22 rotation, 9 imageUrl, 13 isPremium, 24 title
        if (22 == variableId) {
            setRotation((Integer) variable);
        }
        else if (9 == variableId) {
            setImageUrl((android.graphics.drawable.Drawable) variable);
        }
        else if (13 == variableId) {
            setIsPremium((java.lang.Boolean) variable);
        }
        else if (24 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRotation(@Nullable Integer Rotation) {
        // The field is written before the bit is set, so a pass that sees bit 0x1 also sees the
        // new value; listeners hear of the change before the rebind is requested.
        this.mRotation = Rotation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setImageUrl(@Nullable android.graphics.drawable.Drawable ImageUrl) {
        // Bit 0x2; on the next pass only the preview image is rebound, through the 0x12 mask.
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setIsPremium(@Nullable java.lang.Boolean IsPremium) {
        // Bit 0x4; the next pass recomputes the premium view's visibility through the 0x14 mask.
        this.mIsPremium = IsPremium;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        // Bit 0x8; the next pass rebinds only the title text, through the 0x18 mask.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no fields are observed; the super constructor was given a local
        // field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the mask under the lock means a setter that runs during this
            // pass sets a fresh bit and schedules another pass, so no change is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values are read after the lock is released, and each is used only if its own bit or
        // 0x10 was set.
        java.lang.Integer rotation = mRotation;
        android.graphics.drawable.Drawable imageUrl = mImageUrl;
        java.lang.Boolean isPremium = mIsPremium;
        int isPremiumViewVISIBLEViewGONE = 0;
        java.lang.Boolean isPremiumGetValue = false;
        java.lang.String title = mTitle;

        int rotationInt0 = 0;
        if ((dirtyFlags & 0x11L) != 0) {



                // A null rotation leaves rotationInt0 at 0, so the card is not tilted.
                if (rotation != null) {
                    // read rotation.intValue()
                    rotationInt0 = rotation.intValue();
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {



                // unbox isPremium, treating null as false
                isPremiumGetValue = ViewDataBinding.safeUnbox(isPremium);
            if((dirtyFlags & 0x14L) != 0) {
                if(isPremiumGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // isPremium ? View.VISIBLE : View.GONE
                isPremiumViewVISIBLEViewGONE = ((isPremiumGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: setIsPremium(true) alone gives mask 0x4, and 0x4 & 0x14 is nonzero, so
        // mboundView2 becomes VISIBLE; null or false gives GONE, which also removes it from
        // layout.
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView2.setVisibility(dk.solribex.android_ktx.BindingAdaptersKt.floatToInt(isPremiumViewVISIBLEViewGONE));
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // View.setRotation exists from API 11 on; the value is in degrees about the view's
            // pivot.
            if (getBuildSdkInt() >= 11) {
            this.mboundView0.setRotation(dk.solribex.android_ktx.BindingAdaptersKt.floatToInt(rotationInt0));
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Example: setTitle alone gives mask 0x8, and 0x8 & 0x18 is nonzero, so the text is
            // rebound while the rotation (0x11) and image (0x12) steps are skipped.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, title);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Reached only when imageUrl changed or on a full pass.
            dk.solribex.popsikrelle.util.BindingAdaptersKt.setImageResource(this.previewImage, imageUrl);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only on a full pass, e.g. dirtyFlags 0x10. All three views take their corner
            // radius from content_spacing_small.
            dk.solribex.android_ktx.BindingAdaptersKt.setRound(this.mboundView0, this.mboundView0.getResources().getDimension(R.dimen.content_spacing_small), (dk.solribex.android_ktx.Corners) null);
            // getDimension gives the dimension in pixels for the current display, as a float.
            dk.solribex.android_ktx.BindingAdaptersKt.setRound(this.mboundView2, this.mboundView2.getResources().getDimension(R.dimen.content_spacing_small), (dk.solribex.android_ktx.Corners) null);
            dk.solribex.android_ktx.BindingAdaptersKt.setRound(this.previewImage, this.previewImage.getResources().getDimension(R.dimen.content_spacing_small), (dk.solribex.android_ktx.Corners) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rotation
        flag 1 (0x2L): imageUrl
        flag 2 (0x4L): isPremium
        flag 3 (0x8L): title
        flag 4 (0x10L): constant bindings
        flag 5 (0x20L): isPremium is false
        flag 6 (0x40L): isPremium is true
    flag mapping end*/
}
