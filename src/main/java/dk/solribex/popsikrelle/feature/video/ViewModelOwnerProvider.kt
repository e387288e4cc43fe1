/*
 * Builds a Koin ViewModelOwner from the given fragment each time it is invoked.
 */
package dk.solribex.popsikrelle.feature.video

import androidx.fragment.app.Fragment

import org.koin.android.viewmodel.ViewModelOwner

class ViewModelOwnerProvider(
    private val fragment: Fragment
) : Function0<ViewModelOwner> {

    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment)
}
