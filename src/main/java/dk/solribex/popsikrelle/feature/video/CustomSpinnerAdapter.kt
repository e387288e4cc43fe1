/*
 * A spinner adapter whose drop-down hides one chosen position. Every other row is an inflated
 * layout with its label taken from the list and an icon picked by position.
 */
package dk.solribex.popsikrelle.feature.video

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import dk.solribex.popsikrelle.R

// This custom class allows for separate styling inside the drop down and for hiding the chosen item from appearing in there
class CustomSpinnerAdapter(
    context: Context,
    textViewResourceId: Int,
    private val list: List<String>,
    private val hidingItemIndex: Int
) :
    ArrayAdapter<String>(context, textViewResourceId, list) {

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // The hidden entry is returned as a GONE TextView so it takes no space in the drop-down;
        // convertView is never reused in either branch.
        return if (position == hidingItemIndex) {
            val tv = TextView(context)
            tv.visibility = View.GONE
            tv
        } else {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val spinnerNames = list
            // Icons are picked by position, so the list may hold at most five entries. Position 0
            // gets resource 0, which means no drawable.
            val spinnerImages =
                listOf(0, R.drawable.ic_search, R.drawable.ic_download, R.drawable.ic_playlists, R.drawable.ic_stream)
            // Passing parent with false gives the row layout params from the parent without
            // attaching it, since the spinner attaches it itself.
            val row: View = inflater.inflate(R.layout.custom_spinner_dropdown_item_image, parent, false)
            val label = row.findViewById(R.id.textView) as TextView
            label.text = spinnerNames[position]
            val icon = row.findViewById(R.id.imageView) as ImageView
            icon.setImageResource(spinnerImages[position])
            row
        }
    }
}
