/*
 * Implements the playlist row binding by formatting the hour, minute and video counts, the title
 * and the row index into the row's views. Every setter marks one bit in mDirtyFlags and requests a
 * rebind. executeBindings clears the flags under the lock and recomputes only what the set bits
 * need. It first evaluates the conditions, recording the chosen branch as extra local bits, and
 * then fetches only the singular or plural string resource those bits select. It writes the views
 * last, so each text and visibility pair is set from the same snapshot of values. Bit 0x40 is the
 * full-refresh bit that invalidateAll sets and that every mask includes.
 */
package dk.solribex.popsikrelle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.solribex.popsikrelle.R;

public class EpoxyModelPlaylistBindingImpl extends EpoxyModelPlaylistBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the play button is found by id, into slot 5. It is not bound to any expression,
        // which is why the constructor does not clear its tag.
        sViewsWithIds.put(R.id.playButton, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EpoxyModelPlaylistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root, 1 title, 2 videos, 3 hours, 4 minutes and 5 play button, matching the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EpoxyModelPlaylistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.hours.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.minutes.setTag(null);
        this.playlistTitle.setTag(null);
        this.videos.setTag(null);
        setRootTag(root);
        // Makes the first pass compute every view from the current values, null ones included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x40 alone, and since each mask below contains 0x40,
                // every view is rewritten on the next pass.
                mDirtyFlags = 0x40L;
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
        // Routes a variable id to its setter: 15 hours, 17 videos, 19 openPlaylist, 16 minutes, 10
        // index and 24 title; unknown ids return false.
        if (15 == variableId) {
            setNumberOfHours((java.lang.Integer) variable);
        }
        else if (17 == variableId) {
            setNumberOfVideos((java.lang.Integer) variable);
        }
        else if (19 == variableId) {
            setOpenPlaylist((android.view.View.OnClickListener) variable);
        }
        else if (16 == variableId) {
            setNumberOfMinutes((java.lang.Integer) variable);
        }
        else if (10 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (24 == variableId) {
            setTitle((java.lang.String) variable);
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
     * Each setter stores the value, sets its own bit (0x1 for hours up to 0x20 for title),
     * notifies observers of its id and schedules a rebind.
     */
    public void setNumberOfHours(@Nullable java.lang.Integer NumberOfHours) {
        this.mNumberOfHours = NumberOfHours;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setNumberOfVideos(@Nullable java.lang.Integer NumberOfVideos) {
        this.mNumberOfVideos = NumberOfVideos;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setOpenPlaylist(@Nullable android.view.View.OnClickListener OpenPlaylist) {
        this.mOpenPlaylist = OpenPlaylist;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setNumberOfMinutes(@Nullable java.lang.Integer NumberOfMinutes) {
        this.mNumberOfMinutes = NumberOfMinutes;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setIndex(@Nullable java.lang.Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means changes made during this pass are kept for the
        // next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.Integer numberOfHours = mNumberOfHours;
        java.lang.Integer numberOfVideos = mNumberOfVideos;
        android.view.View.OnClickListener openPlaylist = mOpenPlaylist;
        java.lang.Integer numberOfMinutes = mNumberOfMinutes;
        int androidxDatabindingViewDataBindingSafeUnboxNumberOfHours = 0;
        java.lang.String stringOfHoursAgStringPlaylistHourNumberOfHours = null;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableMboundView0ContextIndex2IndexModBoolean = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxNumberOfHoursOneInt1 = false;
        java.lang.Integer index = mIndex;
        java.lang.Integer indexMod2 = null;
        java.lang.String stringOfVideosAgStringPlaylistVideoNumberNumberOfVideos = null;
        int androidxDatabindingViewDataBindingSafeUnboxNumberOfMinutesOneInt1ViewVISIBLEViewGONE = 0;
        java.lang.String stringOfHoursAgStringPlaylistHoursNumberOfHours = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxNumberOfMinutesOneInt1 = false;
        java.lang.String stringOfMinutesAgStringPlaylistMinutesNumberOfMinutes = null;
        java.lang.String title = mTitle;
        int androidxDatabindingViewDataBindingSafeUnboxNumberOfHoursViewVISIBLEViewGONE = 0;
        java.lang.String stringOfMinutesAgStringPlaylistMinuteNumberOfMinutes = null;
        int androidxDatabindingViewDataBindingSafeUnboxNumberOfMinutes = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIndexModInt2Zero = false;
        java.lang.String hoursText = null;
        boolean numberOfHoursNull = false;
        int androidxDatabindingViewDataBindingSafeUnboxIndexModInt2ZeroDrawableTrueDrawableFalse = 0;
        boolean numberOfMinutesNull = false;
        java.lang.String minutesText = null;

        // 0x41 means hours changed or full refresh. safeUnbox turns a null count into 0, so null
        // is never treated as exactly one hour.
        if ((dirtyFlags & 0x41L) != 0) {

                // read numberOfHours == null
                numberOfHoursNull = (numberOfHours) == (null);
                androidxDatabindingViewDataBindingSafeUnboxNumberOfHours = androidx.databinding.ViewDataBinding.safeUnbox(numberOfHours);

                if((dirtyFlags & 0x41L) != 0) {
                    if(numberOfHoursNull) {
                            // The 0x200 and 0x400 bits are only ORed into the local copy and are
                            // not tested again later in this pass.
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // read numberOfHours != null ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxNumberOfHoursViewVISIBLEViewGONE = (numberOfHoursNull) ? android.view.View.GONE : android.view.View.VISIBLE;
                // read numberOfHours == 1
                androidxDatabindingViewDataBindingSafeUnboxNumberOfHoursOneInt1 = (androidxDatabindingViewDataBindingSafeUnboxNumberOfHours == 1);

                if((dirtyFlags & 0x41L) != 0) {
                    // 0x100 selects the singular hour string and 0x80 the plural one, so the
                    // branches below fetch only one of the two resources.
                    if(androidxDatabindingViewDataBindingSafeUnboxNumberOfHoursOneInt1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
        }
        if ((dirtyFlags & 0x42L) != 0) {

                // read numberOfVideos
                stringOfVideosAgStringPlaylistVideoNumberNumberOfVideos = videos.getResources().getString(R.string.PLAYLIST_VIDEO_NUMBER, numberOfVideos);
        }
        if ((dirtyFlags & 0x48L) != 0) {

                // read numberOfMinutes == null
                numberOfMinutesNull = (numberOfMinutes) == (null);
                // Same scheme as hours: null becomes 0 for the comparison, and the view is hidden
                // separately through numberOfMinutesNull.
                androidxDatabindingViewDataBindingSafeUnboxNumberOfMinutes = androidx.databinding.ViewDataBinding.safeUnbox(numberOfMinutes);

                if((dirtyFlags & 0x48L) != 0) {
                    if(numberOfMinutesNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                // read numberOfMinutes != null ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxNumberOfMinutesOneInt1ViewVISIBLEViewGONE = (numberOfMinutesNull) ? android.view.View.GONE : android.view.View.VISIBLE;
                // read numberOfMinutes == 1
                androidxDatabindingViewDataBindingSafeUnboxNumberOfMinutesOneInt1 = (androidxDatabindingViewDataBindingSafeUnboxNumberOfMinutes == 1);

                if((dirtyFlags & 0x48L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxNumberOfMinutesOneInt1) {
                            // 0x4000 selects PLAYLIST_MINUTE and 0x2000 selects PLAYLIST_MINUTES.
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
        }
        if ((dirtyFlags & 0x50L) != 0) {

                // When index is null, indexMod2 stays null and the safeUnbox below reads it as 0,
                // so a null index counts as even.
                if (index != null) {
                    // read index % 2
                    indexMod2 = (androidx.databinding.ViewDataBinding.safeUnbox(index) % 2);
                }

                // read (index % 2) == 0
                androidxDatabindingViewDataBindingSafeUnboxIndexModInt2Zero = (androidx.databinding.ViewDataBinding.safeUnbox(indexMod2)) == (0);

                if((dirtyFlags & 0x50L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIndexModInt2Zero) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                // read ((index % 2) == 0) ? @drawable/white_background : @drawable/light_grey_background

                androidxDatabindingViewDataBindingSafeUnboxIndexModInt2ZeroDrawableTrueDrawableFalse = ((androidxDatabindingViewDataBindingSafeUnboxIndexModInt2Zero) ? (1) : (0));

                // Even rows get white_background and odd rows light_grey_background, so adjacent
                // rows alternate; the drawable is loaded with the root view's context.
                if(androidxDatabindingViewDataBindingSafeUnboxIndexModInt2ZeroDrawableTrueDrawableFalse == 1) {
                        androidxAppcompatContentResResourcesGetDrawableMboundView0ContextIndex2IndexModBoolean = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.white_background);
                }
                else {
                        androidxAppcompatContentResResourcesGetDrawableMboundView0ContextIndex2IndexModBoolean = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.light_grey_background);
                }
        }
        // Runs only when minutes were recomputed this pass and equal 1, because 0x4000 is set
        // nowhere else.
        if ((dirtyFlags & 0x4000L) != 0) {

            stringOfMinutesAgStringPlaylistMinuteNumberOfMinutes = minutes.getResources().getString(R.string.PLAYLIST_MINUTE, numberOfMinutes);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Example: hours 1 sets 0x100 and formats PLAYLIST_HOUR with 1; hours 3 sets 0x80 and
            // formats PLAYLIST_HOURS with 3.
            stringOfHoursAgStringPlaylistHourNumberOfHours = hours.getResources().getString(R.string.PLAYLIST_HOUR, numberOfHours);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // A null hours count also reaches this plural branch, since it unboxes to 0; the view
            // is hidden anyway.
            stringOfHoursAgStringPlaylistHoursNumberOfHours = hours.getResources().getString(R.string.PLAYLIST_HOURS, numberOfHours);
        }
        if ((dirtyFlags & 0x2000L) != 0) {

            stringOfMinutesAgStringPlaylistMinutesNumberOfMinutes = minutes.getResources().getString(R.string.PLAYLIST_MINUTES, numberOfMinutes);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // singular text for exactly one hour, plural otherwise
            hoursText = (androidxDatabindingViewDataBindingSafeUnboxNumberOfHoursOneInt1) ? stringOfHoursAgStringPlaylistHourNumberOfHours : stringOfHoursAgStringPlaylistHoursNumberOfHours;
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // singular text for exactly one minute, plural otherwise
            minutesText = (androidxDatabindingViewDataBindingSafeUnboxNumberOfMinutesOneInt1) ? stringOfMinutesAgStringPlaylistMinuteNumberOfMinutes : stringOfMinutesAgStringPlaylistMinutesNumberOfMinutes;
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // Text and visibility are written together, so a null count hides the view in the same
            // pass that sets its text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hours, hoursText);
            this.hours.setVisibility(dk.solribex.android_ktx.BindingAdaptersKt.floatToInt(androidxDatabindingViewDataBindingSafeUnboxNumberOfHoursViewVISIBLEViewGONE));
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // 0x50 means index changed or full refresh; the drawable picked above replaces the
            // root background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidxAppcompatContentResResourcesGetDrawableMboundView0ContextIndex2IndexModBoolean);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // 0x44: the listener is set on the whole row root, not on the play button.
            this.mboundView0.setOnClickListener(openPlaylist);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minutes, minutesText);
            this.minutes.setVisibility(dk.solribex.android_ktx.BindingAdaptersKt.floatToInt(androidxDatabindingViewDataBindingSafeUnboxNumberOfMinutesOneInt1ViewVISIBLEViewGONE));
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // 0x60 means title changed or full refresh; the title text needs no formatting.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playlistTitle, title);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // 0x42 means the video count changed or full refresh; this sets the text formatted
            // above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videos, stringOfVideosAgStringPlaylistVideoNumberNumberOfVideos);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): numberOfHours
        flag 1 (0x2L): numberOfVideos
        flag 2 (0x4L): openPlaylist
        flag 3 (0x8L): numberOfMinutes
        flag 4 (0x10L): index
        flag 5 (0x20L): title
        flag 6 (0x40L): null
        flag 7 (0x80L): numberOfHours == 1 ? @string/PLAYLIST_HOUR : @string/PLAYLIST_HOURS
        flag 8 (0x100L): numberOfHours == 1 ? @string/PLAYLIST_HOUR : @string/PLAYLIST_HOURS
        flag 9 (0x200L): numberOfHours != null ? View.VISIBLE : View.GONE
        flag 10 (0x400L): numberOfHours != null ? View.VISIBLE : View.GONE
        flag 11 (0x800L): numberOfMinutes != null ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): numberOfMinutes != null ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): numberOfMinutes == 1 ? @string/PLAYLIST_MINUTE : @string/PLAYLIST_MINUTES
        flag 14 (0x4000L): numberOfMinutes == 1 ? @string/PLAYLIST_MINUTE : @string/PLAYLIST_MINUTES
        flag 15 (0x8000L): index % 2 == 0 ? @drawable/white_background : @drawable/light_grey_background
        flag 16 (0x10000L): index % 2 == 0 ? @drawable/white_background : @drawable/light_grey_background
    flag mapping end*/
}
