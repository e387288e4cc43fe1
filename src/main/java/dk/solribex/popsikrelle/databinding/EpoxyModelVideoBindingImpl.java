/*
 * Drives one video card: a preview image loaded from a string URL, plus a premium lock image and a
 * playing frame, each shown or hidden from a nullable Boolean. Each setter stores its value, ORs
 * in its bit, notifies the property id and requests a rebind. executeBindings later snapshots the
 * flags under the lock and updates only the views whose mask meets a set bit. The constructor's
 * invalidateAll gives every view, and the constant corner radius, its first value.
 */
package dk.solribex.popsikrelle.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.solribex.popsikrelle.R;

/**
 * Dirty bits 0x1-0x4 track imageUrl, isPremium and isPlaying, and 0x8 forces everything.
 */
public class EpoxyModelVideoBindingImpl extends EpoxyModelVideoBinding {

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
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.view.View mboundView3;

    public EpoxyModelVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 4 tagged views: 0 is the root, 1 is videoPreview, 2 is the premium lock, and 3 is the
        // playing frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EpoxyModelVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 0 observable fields are watched. bindings[1] becomes videoPreview in the base class, so
        // super must run before videoPreview.setTag below can use it.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        // videoPreview's tag is cleared here with the others because its field is declared in the
        // base class.
        this.videoPreview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask tested below, so this one bit refreshes all views.
                mDirtyFlags = 0x8L;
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
        // Any id not listed returns false, telling the caller this layout has no such variable.
        boolean variableSet = true;
        // binding variable ids: 9 imageUrl, 13 isPremium, 12 isPlaying
        if (9 == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else if (13 == variableId) {
            setIsPremium((java.lang.Boolean) variable);
        }
        else if (12 == variableId) {
            setIsPlaying((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before its bit is set, so the pass that sees the bit reads the new
     * value.
     */
    public void setImageUrl(@Nullable String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setIsPremium(@Nullable java.lang.Boolean IsPremium) {
        this.mIsPremium = IsPremium;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setIsPlaying(@Nullable java.lang.Boolean IsPlaying) {
        this.mIsPlaying = IsPlaying;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // If a setter runs after this point, it sets its bit again and requests another pass, so
        // its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = mImageUrl;
        java.lang.Boolean isPremium = mIsPremium;
        java.lang.Boolean isPlaying = mIsPlaying;
        int isPremiumViewVISIBLEViewGONE = 0;
        int isPlayingViewVISIBLEViewGONE = 0;

        // 0xa means isPremium changed or a full pass is due. For example, setIsPlaying(null) alone
        // leaves 0x4, and 0x4 & 0xa is 0, so the lock is left as it was.
        if ((dirtyFlags & 0xaL) != 0) {
                // A null isPremium counts as false, so the lock is GONE.
                boolean isPremiumGetValue = ViewDataBinding.safeUnbox(isPremium);
            if((dirtyFlags & 0xaL) != 0) {
                if(isPremiumGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // isPremium ? View.VISIBLE : View.GONE
                isPremiumViewVISIBLEViewGONE = ((isPremiumGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xc means isPlaying changed or a full pass is due. With flags 0x4 and a null isPlaying,
        // safeUnbox gives false and the playing frame becomes GONE.
        if ((dirtyFlags & 0xcL) != 0) {
                boolean isPlayingGetValue = ViewDataBinding.safeUnbox(isPlaying);
            if((dirtyFlags & 0xcL) != 0) {
                if(isPlayingGetValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // isPlaying ? View.VISIBLE : View.GONE
                isPlayingViewVISIBLEViewGONE = ((isPlayingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView2.setVisibility(dk.solribex.android_ktx.BindingAdaptersKt.floatToInt(isPremiumViewVISIBLEViewGONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView3.setVisibility(dk.solribex.android_ktx.BindingAdaptersKt.floatToInt(isPlayingViewVISIBLEViewGONE));
        }
        // 0x9 means imageUrl changed or a full pass is due, so changing only isPremium or
        // isPlaying does not reload the preview.
        if ((dirtyFlags & 0x9L) != 0) {

            // Only imageUrl is passed; the other four arguments are left null.
            dk.solribex.android_glide_ktx.BindingAdaptersKt.setImage(this.videoPreview, imageUrl, null, null, null, null);
        }
        // This runs only on a full pass, because the radius comes from a dimension resource and
        // depends on no variable.
        if ((dirtyFlags & 0x8L) != 0) {

            dk.solribex.android_ktx.BindingAdaptersKt.setRound(this.videoPreview, this.videoPreview.getResources().getDimension(R.dimen.content_spacing_small), null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageUrl
        flag 1 (0x2L): isPremium
        flag 2 (0x4L): isPlaying
        flag 3 (0x8L): constant bindings
        flag 4 (0x10L): isPremium is false
        flag 5 (0x20L): isPremium is true
        flag 6 (0x40L): isPlaying is false
        flag 7 (0x80L): isPlaying is true
    flag mapping end*/
}
