/*
 * Lazily resolves the VideoPlayerViewModel through Koin's getViewModel for a fragment, forwarding
 * the stored qualifier, owner supplier and optional parameters each time it is invoked.
 */
package dk.solribex.popsikrelle.feature.video

import androidx.fragment.app.Fragment

import org.koin.android.viewmodel.ViewModelOwner
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class VideoPlayerViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : Function0<VideoPlayerViewModel> {
    override fun invoke(): VideoPlayerViewModel = fragment.getViewModel(qualifier, owner, VideoPlayerViewModel::class, parameters)
}
