/*
 * Declares the Koin dependency graph: one shared instance each of the App and the two
 * repositories, plus a view-model factory per screen, where each get() argument is resolved by its
 * parameter type when Koin builds that view model.
 */
package dk.solribex.popsikrelle.dependencyinjection

import dk.solribex.popsikrelle.App
import dk.solribex.popsikrelle.feature.findingGame.FindingGameOverviewViewModel
import dk.solribex.popsikrelle.feature.findingGame.FindingGameViewModel
import dk.solribex.popsikrelle.feature.home.SubscriptionViewModel
import dk.solribex.popsikrelle.feature.playlist.PlaylistViewModel
import dk.solribex.popsikrelle.feature.puzzleGame.PuzzleGameOverviewViewModel
import dk.solribex.popsikrelle.feature.search.SearchViewModel
import dk.solribex.popsikrelle.feature.video.VideoPlayerViewModel
import dk.solribex.popsikrelle.service.firebase.GamesRepository
import dk.solribex.popsikrelle.service.firebase.VideoRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    // The cast throws ClassCastException if the running Android application is not an App.
    single { androidApplication() as App }
    single { VideoRepository() }
    single { GamesRepository() }
    // viewModel gives each owning screen its own instance that survives configuration changes.
    viewModel { VideoPlayerViewModel(get()) }
    viewModel { SearchViewModel() }
    viewModel { SubscriptionViewModel() }
    viewModel { PlaylistViewModel(get()) }
    viewModel { PuzzleGameOverviewViewModel() }
    viewModel { FindingGameViewModel(get()) }
    viewModel { FindingGameOverviewViewModel(get()) }
}
