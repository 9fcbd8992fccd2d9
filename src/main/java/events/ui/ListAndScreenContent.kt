/*
 * Provides two composables. One is a clickable ListItem row whose icon and text come from the list
 * entry at the given index. The other wires a CreateKudosActivity's view model into
 * ScreenScaffold.
 */
package events.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.quaranix.messenger.android.feature.home.kudos.CreateKudosActivity

object ListAndScreenContent {

    @OptIn(ExperimentalMaterialApi::class)
    val SelectableListItem: @Composable LazyItemScope.(
        Int,
        List<Any?>,
        (Int, Any?) -> Unit
    ) -> Unit = { index, list, onItemSelected ->
        val onClick = remember(onItemSelected, list, index) {
            // Rebuilt only when the callback, list or index changes, so each row keeps a stable
            // click handler across recompositions.
            ItemClickAction(onItemSelected, list, index)
        }
        ListItem(
            modifier = Modifier.clickable(onClick = onClick),
            icon = { ListItemIcon(index, list) },
            text = { ListItemText(index, list) }
        )
    }

    /**
     * Navigating back finishes the whole activity, while posting only pops the nav back stack;
     * each lambda is remembered per activity or controller.
     */
    val AttachmentOptions: @Composable (CreateKudosActivity, NavHostController) -> Unit = { activity, navController ->
        val viewModel = activity.viewModel
        val onReturn: () -> Unit = remember(activity) { { activity.finish() } }
        val onPost: () -> Unit = remember(navController) { { navController.popBackStack() } }
        ScreenScaffold(
            viewModel = viewModel,
            onNavigateBack = onReturn,
            onPostKudos = onPost
        )
    }
}
