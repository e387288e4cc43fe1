/*
 * Item decoration that sets left and right margins on chosen RecyclerView items instead of adding
 * offsets. The item's view type is matched against the given list, and the default one-element
 * sentinel list means every item qualifies.
 */
@file:JvmName("VerticalPaddingItemDecorationKt")

package dk.solribex.android_epoxy_ktx

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.solribex.android_ktx.setMargins

class VerticalPaddingItemDecoration(private val verticalPadding: Int, private vararg val appliedModelLayoutRes: Int = emptyModelLayoutRes) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val viewType by lazy {
            parent.adapter?.getItemViewType(position) ?: -1
        }

        // Items at NO_POSITION are skipped; viewType is lazy, so the adapter is queried only when
        // a non-sentinel list must be searched.
        if (position != RecyclerView.NO_POSITION &&
            (
                appliedModelLayoutRes.contentEquals(emptyModelLayoutRes) ||
                    appliedModelLayoutRes.contains(viewType)
                )
        ) {
            // verticalPadding is a dimension resource id, turned into pixels here; the view's
            // existing top and bottom margins are passed back unchanged.
            val margin = view.context.resources.getDimensionPixelSize(verticalPadding)
            view.setMargins(margin, (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0, margin, (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        }
    }
}

val emptyModelLayoutRes = intArrayOf(-1)
