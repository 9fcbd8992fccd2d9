/*
 * Builds the kudos creation screen for a navigation destination. It gathers the activity's view
 * model, image loading, URL formatting, markdown, translation and contact search dependencies and
 * hands them, with the current state, to CreateKudosContent. Reading state.value inside the
 * composable makes the screen recompose whenever that state changes.
 */
package app.kudos

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.quaranix.messenger.android.feature.home.kudos.CreateKudosActivity

class CreateKudosScreenContent(
    private val activity: CreateKudosActivity,
    private val navigator: NavHostController,
    private val state: State<KudosEvent>,
) {

    @Composable
    fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
        val viewModel = activity.viewModel
        val imageLoader = activity.coilImageLoader
        val imageUrlFormatter = activity.imageUrlFormatter
        val markwon = activity.markwon
        val translationsRepository = activity.translationsRepository
        val presenter = activity.contactSearchController.value
        val tagsFlags = activity.featureFlags().isEnabled()
        val screenState = state.value

        // Keyed on activity, so the same callback instance survives recompositions and is rebuilt
        // only if the activity changes.
        val sendKudosCallback = remember(activity) {
            SendKudosAction(activity)
        }

        // Also keyed on navigator, since the factory captures both the activity and the navigator.
        val actionCallback = remember(activity, navigator) {
            CreateKudosInputFactory(9, activity, navigator)
        }

        CreateKudosContent(
            viewModel,
            imageLoader,
            imageUrlFormatter,
            activity,
            activity,
            markwon,
            translationsRepository,
            presenter,
            tagsFlags,
            screenState,
            sendKudosCallback,
            actionCallback,
        )
    }
}
