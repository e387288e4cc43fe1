package dk.solribex.android_ktx

/**
 * Click listener that notifies on click
 */
interface OnChipClickedListener {
    /**
     * Callback for when a chip is clicked
     */
    fun onChipClicked(chipText: String)
}
