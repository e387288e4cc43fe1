/*
 * Binds a video-player fragment layout for the sw600dp variant. The constructor maps the inflated
 * view tree into an array indexed by slot, hands the typed views to the FragmentVideoPlayerBinding
 * superclass and schedules a full rebind. Most variable setters store their value, set a bit in
 * mDirtyFlags under the instance lock, notify the property change and request a rebind.
 * executeBindings later takes and clears those bits in one locked step and updates only the views
 * whose inputs changed: cast overlay visibility, play/pause visibility, the cast seek bar's
 * progress and max, the title text, and rounded corners on the first pass.
 */
package dk.solribex.popsikrelle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.solribex.android_ktx.BindingAdaptersKt;
import dk.solribex.popsikrelle.R;

/**
 * Keeps only the root ConstraintLayout and the dirty bits itself; the bound variables and the view
 * fields it writes live in the superclass.
 */
public  class FragmentVideoPlayerBindingSw600dpImpl extends FragmentVideoPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 to 17 are filled by id lookup from this table, while slots 0 to 6 are the views
        // whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 7);
        sViewsWithIds.put(R.id.more, 8);
        sViewsWithIds.put(R.id.sound, 9);
        sViewsWithIds.put(R.id.castProgressContainer, 10);
        sViewsWithIds.put(R.id.media_route_button, 11);
        sViewsWithIds.put(R.id.previousVideo, 12);
        sViewsWithIds.put(R.id.nextVideo, 13);
        sViewsWithIds.put(R.id.volume, 14);
        sViewsWithIds.put(R.id.epoxyRecycler, 15);
        sViewsWithIds.put(R.id.progressBar, 16);
        sViewsWithIds.put(R.id.downloadFinished, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentVideoPlayerBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 is the length of the bindings array, one more than the highest slot 17, so adding
        // a slot past 17 needs this count raised too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentVideoPlayerBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which matches onFieldChange ignoring
        // every change. The argument order must follow the superclass constructor, and each cast
        // must match the layout's view type or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (com.airbnb.epoxy.EpoxyRecyclerView) bindings[15]
            , (androidx.mediarouter.app.MediaRouteButton) bindings[11]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (dk.solribex.videoplayer.ui.VideoPlayerView) bindings[2]
            , (android.widget.SeekBar) bindings[14]
            );
        // Clears the tags on the views in slots 0 to 6, then setRootTag ties the root view to this
        // binding.
        this.castOverlay.setTag(null);
        this.castPause.setTag(null);
        this.castPlay.setTag(null);
        this.castProgress.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.videoTitle.setTag(null);
        this.videoView.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit so the first pass sets every bound view, including the
        // one-time rounded corners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because every block in executeBindings tests 0x80
                // together with its own bit, so 0x80 alone reaches them all.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by numeric variable id to the matching typed setter; an unknown id returns
        // false and changes nothing, and a value of the wrong type throws ClassCastException from
        // the cast.
        boolean variableSet = true;
        if (20 == variableId) {
            setProgress((Integer) variable);
        }
        else if (6 == variableId) {
            setDevicesAvailable((Boolean) variable);
        }
        else if (4 == variableId) {
            setCastPlaying((Boolean) variable);
        }
        else if (8 == variableId) {
            setEnableCastOverlay((Boolean) variable);
        }
        else if (7 == variableId) {
            setDuration((Integer) variable);
        }
        else if (23 == variableId) {
            setTimeout((Boolean) variable);
        }
        else if (24 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProgress(@Nullable Integer Progress) {
        // The value is stored before the bit is set, so whichever executeBindings pass sees the
        // bit reads this value.
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id that setVariable maps to this setter, then asks the superclass
        // for a rebind.
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setDevicesAvailable(@Nullable Boolean DevicesAvailable) {
        // Only stores the value; no dirty bit, notification or rebind follows, and executeBindings
        // reads no view from it.
        this.mDevicesAvailable = DevicesAvailable;
    }
    @Override
    public void setCastPlaying(@Nullable Boolean CastPlaying) {
        this.mCastPlaying = CastPlaying;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setEnableCastOverlay(@Nullable Boolean EnableCastOverlay) {
        this.mEnableCastOverlay = EnableCastOverlay;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setDuration(@Nullable Integer Duration) {
        this.mDuration = Duration;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setTimeout(@Nullable Boolean Timeout) {
        // Like setDevicesAvailable, only stores the value, which executeBindings never reads.
        this.mTimeout = Timeout;
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, since no local field is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step, so a setter called after this point sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshots each variable once so the whole pass works from one set of values.
        java.lang.Integer progress = mProgress;
        java.lang.Boolean castPlaying = mCastPlaying;
        java.lang.Boolean enableCastOverlay = mEnableCastOverlay;
        java.lang.Integer duration = mDuration;
        java.lang.String title = mTitle;

        int castPlayingViewINVISIBLEViewVISIBLE = 0;
        int progressSafeUnboxProgress = 0;
        int castPlayingViewVISIBLEViewINVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxCastPlaying = false;
        int enableCastOverlayViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxEnableCastOverlay = false;
        int durationSafeUnboxDuration = 0;

        if ((dirtyFlags & 0x81L) != 0) {

                // safeUnbox turns a null Integer into 0, so a null progress moves the seek bar to
                // 0.
                progressSafeUnboxProgress = androidx.databinding.ViewDataBinding.safeUnbox(progress);
        }
        // A null castPlaying unboxes to false, which shows the play icon and hides the pause icon.
        if ((dirtyFlags & 0x84L) != 0) {

                // read castPlaying
                androidxDatabindingViewDataBindingSafeUnboxCastPlaying = androidx.databinding.ViewDataBinding.safeUnbox(castPlaying);
            if((dirtyFlags & 0x84L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxCastPlaying) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }
                // read castPlaying ? View.VISIBLE : View.INVISIBLE
                castPlayingViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxCastPlaying) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read castPlaying ? View.INVISIBLE : View.VISIBLE
                castPlayingViewINVISIBLEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxCastPlaying) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // A null enableCastOverlay unboxes to false and the overlay becomes GONE, taking no layout
        // space, unlike the play/pause pair, which uses INVISIBLE and keeps its space.
        if ((dirtyFlags & 0x88L) != 0) {

                // read enableCastOverlay
                androidxDatabindingViewDataBindingSafeUnboxEnableCastOverlay = androidx.databinding.ViewDataBinding.safeUnbox(enableCastOverlay);
            if((dirtyFlags & 0x88L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxEnableCastOverlay) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read enableCastOverlay ? View.VISIBLE : View.GONE
                enableCastOverlayViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxEnableCastOverlay) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // A null duration unboxes to 0, which becomes the seek bar's max.
        if ((dirtyFlags & 0x90L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(duration)
                durationSafeUnboxDuration = androidx.databinding.ViewDataBinding.safeUnbox(duration);
        }

        if ((dirtyFlags & 0x88L) != 0) {

            this.castOverlay.setVisibility(BindingAdaptersKt.floatToInt(enableCastOverlayViewVISIBLEViewGONE));
        }
        // Runs only on a full rebind, so the corner radius from R.dimen.content_spacing_small is
        // applied once rather than on every variable change.
        if ((dirtyFlags & 0x80L) != 0) {
            dk.solribex.android_ktx.BindingAdaptersKt.setRound(this.castOverlay, this.castOverlay.getResources().getDimension(R.dimen.content_spacing_small), (dk.solribex.android_ktx.Corners) null);
            dk.solribex.android_ktx.BindingAdaptersKt.setRound(this.castProgress, this.castProgress.getResources().getDimension(R.dimen.content_spacing_small), (dk.solribex.android_ktx.Corners) null);
            dk.solribex.android_ktx.BindingAdaptersKt.setRound(this.videoView, this.videoView.getResources().getDimension(R.dimen.content_spacing_small), (dk.solribex.android_ktx.Corners) null);
        }
        // Both icons read the same boolean with opposite results, so exactly one of castPause and
        // castPlay is visible.
        if ((dirtyFlags & 0x84L) != 0) {

            this.castPause.setVisibility(BindingAdaptersKt.floatToInt(castPlayingViewVISIBLEViewINVISIBLE));
            this.castPlay.setVisibility(BindingAdaptersKt.floatToInt(castPlayingViewINVISIBLEViewVISIBLE));
        }
        if ((dirtyFlags & 0x81L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.castProgress, BindingAdaptersKt.floatToInt(progressSafeUnboxProgress));
        }
        // Duration becomes the max of the same seek bar that takes progress, so both must use the
        // same unit.
        if ((dirtyFlags & 0x90L) != 0) {

            this.castProgress.setMax(BindingAdaptersKt.floatToInt(durationSafeUnboxDuration));
        }
        // 0xc0 covers the title bit 0x40 and the full-rebind bit 0x80; a null title is passed
        // straight to the TextView adapter.
        if ((dirtyFlags & 0xc0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoTitle, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: progress
        0x4L: castPlaying
        0x8L: enableCastOverlay
        0x10L: duration
        0x40L: title
        0x80L: full rebind
    flag mapping end*/
}
