/*
 * Implements the video player binding by finding the layout's views once and then pushing stored
 * property values into them. Each setter stores its value, sets its own bit in mDirtyFlags under
 * the object's lock, notifies listeners and requests a rebind. executeBindings later takes and
 * clears the collected bits in one step and updates only the views whose bits are set. Bit 0x80
 * means full refresh and is part of every mask checked, so the constructor's invalidateAll makes
 * the first pass set every bound view, including corner rounding that only a full pass applies.
 */
package dk.solribex.popsikrelle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import dk.solribex.android_ktx.BindingAdaptersKt;
import dk.solribex.android_ktx.Corners;
import dk.solribex.popsikrelle.R;

public class FragmentVideoPlayerBindingImpl extends FragmentVideoPlayerBinding  {

    /**
     * No included layouts. sViewsWithIds maps view ids to slots 8 to 17 of the bindings array;
     * slots 0 to 7 are absent and hold the views whose tags the constructor clears.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 8);
        sViewsWithIds.put(R.id.more, 9);
        sViewsWithIds.put(R.id.sound, 10);
        sViewsWithIds.put(R.id.castProgressContainer, 11);
        sViewsWithIds.put(R.id.previousVideo, 12);
        sViewsWithIds.put(R.id.nextVideo, 13);
        sViewsWithIds.put(R.id.volume, 14);
        sViewsWithIds.put(R.id.epoxyRecycler, 15);
        sViewsWithIds.put(R.id.progressBar, 16);
        sViewsWithIds.put(R.id.downloadFinished, 17);
    }
    /**
     * Root ConstraintLayout from slot 0, kept here because the parent class has no public field
     * for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentVideoPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the bindings array size, slots 0 to 17, matching the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentVideoPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot whose view does not match the cast type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[17]
            , (com.airbnb.epoxy.EpoxyRecyclerView) bindings[15]
            , (androidx.mediarouter.app.MediaRouteButton) bindings[7]
            , (android.widget.Spinner) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (dk.solribex.videoplayer.ui.VideoPlayerView) bindings[2]
            , (android.widget.SeekBar) bindings[14]
            );
        this.castOverlay.setTag(null);
        this.castPause.setTag(null);
        this.castPlay.setTag(null);
        this.castProgress.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mediaRouteButton.setTag(null);
        this.videoTitle.setTag(null);
        this.videoView.setTag(null);
        // Attaches this binding to the root view so the library can find it again from that view.
        setRootTag(root);
        // Runs last because it needs every view field set. It also overwrites the all-ones initial
        // mDirtyFlags with 0x80 before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough because 0x80 alone passes every mask in
                // executeBindings.
                mDirtyFlags = 0x80L;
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
        // Maps numeric variable ids to the typed setters. An unknown id returns false so the
        // caller knows the variable is not part of this layout, and a value of the wrong type
        // throws ClassCastException.
        boolean variableSet = true;
        if (4 == variableId) {
            setCastPlaying((java.lang.Boolean) variable);
        }
        else if (8 == variableId) {
            setEnableCastOverlay((java.lang.Boolean) variable);
        }
        else if (20 == variableId) {
            setProgress((java.lang.Integer) variable);
        }
        else if (6 == variableId) {
            setDevicesAvailable((java.lang.Boolean) variable);
        }
        else if (7 == variableId) {
            setDuration((java.lang.Integer) variable);
        }
        else if (23 == variableId) {
            setTimeout((java.lang.Boolean) variable);
        }
        else if (24 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setters store the value before setting the bit under the lock. executeBindings clears bits
     * under the same lock before reading fields, so it either sees the new value or leaves the bit
     * set for the next pass. Bits used: 0x1 cast playing, 0x2 overlay, 0x4 progress, 0x8 devices,
     * 0x10 duration, 0x40 title.
     */
    @Override
    public void setCastPlaying(@Nullable java.lang.Boolean CastPlaying) {
        this.mCastPlaying = CastPlaying;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setEnableCastOverlay(@Nullable java.lang.Boolean EnableCastOverlay) {
        this.mEnableCastOverlay = EnableCastOverlay;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setProgress(@Nullable java.lang.Integer Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setDevicesAvailable(@Nullable java.lang.Boolean DevicesAvailable) {
        this.mDevicesAvailable = DevicesAvailable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setDuration(@Nullable java.lang.Integer Duration) {
        this.mDuration = Duration;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setTimeout(@Nullable java.lang.Boolean Timeout) {
        this.mTimeout = Timeout;
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, matching the local field count of 0, so field changes
        // never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing in one locked step means a setter that runs during this pass
            // sets a fresh bit and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean castPlaying = mCastPlaying;
        java.lang.Boolean enableCastOverlay = mEnableCastOverlay;
        java.lang.Integer progress = mProgress;
        java.lang.Boolean devicesAvailable = mDevicesAvailable;
        java.lang.Integer duration = mDuration;
        java.lang.String title = mTitle;

        int castPauseVisibility = 0;
        int castPlayVisibility = 0;
        int castOverlayVisibility = 0;
        int progressValue = 0;
        int mediaRouteButtonVisibility = 0;
        int durationValue = 0;

        if ((dirtyFlags & 0x81L) != 0) {
            // safeUnbox turns null into false, so with castPlaying unset, play is VISIBLE and
            // pause INVISIBLE; INVISIBLE keeps each button's layout space.
            boolean castPlaying1 = ViewDataBinding.safeUnbox(castPlaying);
            if ((dirtyFlags & 0x81L) != 0) {
                if (castPlaying1) {
                    dirtyFlags |= 0x200L | 0x8000L;
                }
                else {
                    dirtyFlags |= 0x100L | 0x4000L;
                }
            }
            // While casting, pause is shown and play is hidden; otherwise the reverse
            castPauseVisibility = castPlaying1 ? View.VISIBLE : View.INVISIBLE;
            castPlayVisibility = castPlaying1 ? View.INVISIBLE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // A null or false enableCastOverlay gives GONE, which removes the overlay from layout
            // entirely.
            boolean castOverlayHidden = !ViewDataBinding.safeUnbox(enableCastOverlay);
            if ((dirtyFlags & 0x82L) != 0) {
                dirtyFlags |= castOverlayHidden ? 0x800L : 0x400L;
            }
            castOverlayVisibility = castOverlayHidden ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x84L) != 0) {
            progressValue = ViewDataBinding.safeUnbox(progress);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // The route button is shown only when devicesAvailable is true; null counts as no
            // devices.
            boolean noDevicesAvailable = !ViewDataBinding.safeUnbox(devicesAvailable);
            if ((dirtyFlags & 0x88L) != 0) {
                dirtyFlags |= noDevicesAvailable ? 0x2000L : 0x1000L;
            }
            mediaRouteButtonVisibility = noDevicesAvailable ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x90L) != 0) {
            durationValue = ViewDataBinding.safeUnbox(duration);
        }

        if ((dirtyFlags & 0x82L) != 0) {
            this.castOverlay.setVisibility(BindingAdaptersKt.floatToInt(castOverlayVisibility));
        }
        // Only the full-refresh bit reaches this block, so rounding with the content_spacing_small
        // radius is applied once per invalidateAll and not on ordinary property changes.
        if ((dirtyFlags & 0x80L) != 0) {
            Corners corners = (Corners) null;
            BindingAdaptersKt.setRound(this.castOverlay, this.castOverlay.getResources().getDimension(R.dimen.content_spacing_small), corners);
            BindingAdaptersKt.setRound(this.castProgress, this.castProgress.getResources().getDimension(R.dimen.content_spacing_small), corners);
            BindingAdaptersKt.setRound(this.videoView, this.videoView.getResources().getDimension(R.dimen.content_spacing_small), corners);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.castPause.setVisibility(BindingAdaptersKt.floatToInt(castPauseVisibility));
            this.castPlay.setVisibility(BindingAdaptersKt.floatToInt(castPlayVisibility));
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // castProgress shows position against duration: progress comes from bit 0x4 and max
            // from bit 0x10, and a null value for either becomes 0.
            SeekBarBindingAdapter.setProgress(this.castProgress, BindingAdaptersKt.floatToInt(progressValue));
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.castProgress.setMax(BindingAdaptersKt.floatToInt(durationValue));
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.mediaRouteButton.setVisibility(BindingAdaptersKt.floatToInt(mediaRouteButtonVisibility));
        }
        // 0xc0 is the title bit 0x40 plus the full-refresh bit. A null title is passed straight to
        // setText.
        if ((dirtyFlags & 0xc0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoTitle, title);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x80 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
