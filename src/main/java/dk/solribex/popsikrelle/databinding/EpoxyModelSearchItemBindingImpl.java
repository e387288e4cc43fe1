/*
 * Applies the four bindable values of a search row to its views, in batches. Setters record
 * changes as bits in mDirtyFlags and request a rebind. executeBindings then reads and clears those
 * bits together and runs only the view updates whose masks overlap them. Bit 0x10 stands for the
 * fixed corner-rounding work and is set by invalidateAll, which the constructor calls, so the
 * first pass covers every view. Rotation is applied to two views, and nothing sets a click
 * listener.
 */
package dk.solribex.popsikrelle.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.solribex.popsikrelle.R;

public class EpoxyModelSearchItemBindingImpl extends EpoxyModelSearchItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views, so mapBindings collects only the tagged bound
        // views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Container shown or hidden by isPremium.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Second image view that turns with the row's rotation.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;

    public EpoxyModelSearchItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings fills six slots by binding position: 0 root, 1 rotated container, 2 preview
        // image, 3 premium container, 4 title, 5 rotated image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EpoxyModelSearchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Zero local fields, since none of the bound values is observed for changes.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each captured view has its tag cleared, dropping the marker mapBindings used to locate
        // it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.previewImage.setTag(null);
        // Registers this binding on the root so later bind calls on that view can find it.
        setRootTag(root);
        // Runs after all view fields are set, because the first rebind writes to every one of
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the constant bit 0x10 is set, yet every mask below contains 0x10, so the
                // next pass refreshes all views. For example, 0x10 & 0x14 is non-zero and applies
                // the premium visibility.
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
        // Unknown ids return false and change nothing. A wrong value type throws
        // ClassCastException at the cast, and null reaches the setter unchanged.
        boolean variableSet = true;
        // binding variable ids: 22 rotation, 9 imageUrl, 13 isPremium, 24 title
        if (22 == variableId) {
            setRotation((Integer) variable);
        }
        else if (9 == variableId) {
            setImageUrl((java.lang.String) variable);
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
        // Store first, then mark the bit under the lock, notify the property id and schedule a
        // rebind, so the rebind always sees the new value.
        this.mRotation = Rotation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setImageUrl(@Nullable String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setIsPremium(@Nullable java.lang.Boolean IsPremium) {
        this.mIsPremium = IsPremium;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under one lock keeps a change made during binding: its
            // setter sets the bit again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer rotation = mRotation;
        java.lang.String imageUrl = mImageUrl;
        java.lang.Boolean isPremium = mIsPremium;
        int roteationViewVISIBLEViewGONE = 0;
        java.lang.Boolean isPremiumGetValue = false;
        java.lang.String title = mTitle;

        int rotationInt0 = 0;
        // Mask 0x11 means rotation (0x1) or the first pass. A null rotation leaves 0, and
        // setRotation(45) yields rotationInt0 = 45.
        if ((dirtyFlags & 0x11L) != 0) {



                if (rotation != null) {
                    // read rotation.intValue()
                    rotationInt0 = rotation.intValue();
                }
        }
        // Mask 0x14 means isPremium (0x4) or the first pass; safeUnbox maps null to false, which
        // hides the premium container.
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
                roteationViewVISIBLEViewGONE = ((isPremiumGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView3.setVisibility(dk.solribex.android_ktx.BindingAdaptersKt.floatToInt(roteationViewVISIBLEViewGONE));
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // View.setRotation exists from API level 11, so the rotation is skipped on older
            // platforms.
            if (getBuildSdkInt() >= 11) {
            // The same angle turns both mboundView1 and mboundView5, while the root and the
            // preview image stay upright.
            this.mboundView1.setRotation(dk.solribex.android_ktx.BindingAdaptersKt.floatToInt(rotationInt0));
            this.mboundView5.setRotation(dk.solribex.android_ktx.BindingAdaptersKt.floatToInt(rotationInt0));
            }
        }
        // Mask 0x18 means the title (0x8) or the first pass. Calling setTitle alone gives flags
        // 0x8, which matches only this block.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, title);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The URL string goes to the Glide-based setImage adapter, with every optional
            // argument left null.
            dk.solribex.android_glide_ktx.BindingAdaptersKt.setImage(this.previewImage, imageUrl, null, null, null, null);
        }
        // Runs only with bit 0x10, on construction or after invalidateAll, because the radius is a
        // fixed dimension resource.
        if ((dirtyFlags & 0x10L) != 0) {

            // Rounds mboundView1, mboundView3 and the preview image with content_spacing_small;
            // the root itself is not rounded here.
            dk.solribex.android_ktx.BindingAdaptersKt.setRound(this.mboundView1, this.mboundView1.getResources().getDimension(R.dimen.content_spacing_small), null);
            dk.solribex.android_ktx.BindingAdaptersKt.setRound(this.mboundView3, this.mboundView3.getResources().getDimension(R.dimen.content_spacing_small), null);
            dk.solribex.android_ktx.BindingAdaptersKt.setRound(this.previewImage, this.previewImage.getResources().getDimension(R.dimen.content_spacing_small), null);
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
