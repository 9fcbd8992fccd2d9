/*
 * Holds two composable lambdas for event screens. MyEventsContent renders one event as a card: an
 * optional cover image with a placeholder preview, a row with a date badge beside the name,
 * location and description, and a status button. The button's colors, border and click action are
 * derived from the event status, the owner flag and the placeholder state. CreateKudosTopBar
 * builds a white TopAppBar and delegates its title, back icon and actions to helper composables,
 * forwarding the state holders and view model it receives. Both read colors through colorResource,
 * so they only run inside a composition.
 */
package events.ui

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import badge.DateBadge
import coil.ImageLoader
import coil.compose.AsyncImage
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.events.EventListViewModel
import com.quaranix.messenger.android.feature.home.kudos.CreateKudosViewModel
import com.quaranix.messenger.android.io.model.EventStatus
import components.UrlPreviewCard
import eventlist.EventItemContentLabels
import eventlist.EventStatusFormatter
import eventmodel.EventDetails
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import theme.TextStyles

object EventItemContent {

    /**
     * Parameters in order: the event, the list view model, text labels, whether the viewer owns
     * the event, the status-click handler, a mapper from the cover value to an image URL, and a
     * factory for the Coil ImageLoader.
     */
    val MyEventsContent: @Composable (
        EventDetails,
        EventListViewModel,
        EventItemContentLabels,
        Boolean,
        (EventDetails) -> Unit,
        (String) -> String,
        () -> ImageLoader
    ) -> Unit = { event, viewModel, labels, isOwner, onStatusClick, imageUrlFor, imageLoader ->
        Column(modifier = Modifier.fillMaxWidth()) {
            // The whole image box is skipped when imageUrls is null or has no cover.
            event.imageUrls?.cover?.let { cover ->
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    val boxModifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(R.color.n200).copy(alpha = 1f))
                        .height(114.dp)
                        .padding(top = 3.dp)
                    // ContentScale.Crop fills the fixed 114 dp height and crops whatever
                    // overflows.
                    AsyncImage(
                        model = imageUrlFor(cover),
                        contentDescription = labels.imageTitle,
                        imageLoader = imageLoader(),
                        modifier = boxModifier,
                        contentScale = ContentScale.Crop
                    )
                    // The preview card is a later child of the same centered Box, so it is drawn
                    // on top of the image.
                    if (event.showPlaceholder()) {
                        UrlPreviewCard(iframe = labels.url)
                    }
                }
            }
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val badgeModifier = Modifier.size(56.dp)
                val columnModifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                // topLabel parses startDate as an ISO local date-time without offset and reformats
                // it with pattern MMM, the abbreviated month name in the default locale; a
                // startDate in any other shape throws DateTimeParseException during composition.
                DateBadge(
                    modifier = badgeModifier,
                    columnModifier = columnModifier,
                    topLabel = LocalDateTime.parse(
                        event.startDate,
                        DateTimeFormatter.ISO_LOCAL_DATE_TIME
                    ).format(DateTimeFormatter.ofPattern("MMM")),
                    mainLabel = event.title(),
                    bottomLabel = event.subtitle()
                )
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.SpaceEvenly
                ) {
                    val nameColor = colorResource(R.color.black)
                    Text(
                        text = event.name,
                        modifier = Modifier.padding(end = 16.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = TextStyles.body.copy(color = nameColor)
                    )

                    // The location line appears only when the event's hidden flag is false.
                    if (!event.hidden) {
                        val locationColor = colorResource(R.color.color_light_grey)
                        Text(
                            text = labels.location,
                            modifier = Modifier.padding(end = 16.dp),
                            style = TextStyles.caption.copy(color = locationColor)
                        )
                    }
                    val descColor = colorResource(R.color.color_light_grey)
                    Text(
                        text = event.description(),
                        modifier = Modifier.padding(end = 25.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TextStyles.caption.copy(color = descColor)
                    )
                }
            }
            val status = event.status
            // The cast requires statusFormatter to be an EventStatusFormatter at runtime; any
            // other type throws ClassCastException.
            val statusText = (viewModel.statusFormatter as EventStatusFormatter).statusText(status)
            val attending = status == EventStatus.ATTENDING
            // Highlighting needs all three: the formatted status equals labels.statusLabel, no
            // placeholder, and a viewer who is not the owner, so owners never get the highlighted
            // style.
            val highlighted = statusText == labels.statusLabel && !event.showPlaceholder() && !isOwner
            // disabled feeds both the greyed colors and the click action built below.
            val disabled = isOwner || event.showPlaceholder()
            val attendingOwner = isOwner && attending
            // Branch order matters: an attending owner also has disabled true, but attendingOwner
            // is checked first. Example: isOwner true with status ATTENDING gives highlighted
            // false and attendingOwner true, so white background and black text. isOwner false
            // with a placeholder gives disabled true, so white background with
            // disabled_button_text.
            val buttonColors = when {
                highlighted -> Pair(colorResource(R.color.n15), colorResource(R.color.black))
                attendingOwner -> Pair(colorResource(R.color.white), colorResource(R.color.black))
                disabled -> Pair(colorResource(R.color.white), colorResource(R.color.disabled_button_text))
                else -> Pair(colorResource(R.color.white), colorResource(R.color.black))
            }
            if (!event.subtitle()) {
                // The highlighted button is drawn without a border
                val border = if (!highlighted) {
                    // Every non-highlighted button, disabled ones included, gets the one dp
                    // outline.
                    BorderStroke(1.dp, SolidColor(colorResource(R.color.border_button_color)))
                } else {
                    null
                }
                val buttonModifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
                val colors = ButtonDefaults.buttonColors(
                    backgroundColor = buttonColors.first,
                    contentColor = buttonColors.second
                )
                // Keyed on all four inputs, so the same click action instance survives
                // recomposition and is rebuilt only when the disabled or owner state, the handler
                // or the event changes.
                val onClick = remember(disabled, attendingOwner, onStatusClick, event) {
                    StatusClickAction(disabled, attendingOwner, onStatusClick, event)
                }
                Button(
                    onClick = onClick,
                    modifier = buttonModifier,
                    border = border,
                    colors = colors
                ) {
                    StatusButtonLabel(isOwner, event, viewModel, labels)
                }
            }
        }
    }

    /**
     * Parameters in order: title state, the Context used by the back icon, a four-argument action
     * callback, form and input states, the kudos view model, an edit-mode flag and a progress
     * state.
     */
    val CreateKudosTopBar: @Composable (
        State<*>,
        Context,
        (Any?, Any?, Any?, Any?) -> Unit,
        State<*>,
        State<*>,
        CreateKudosViewModel,
        Boolean,
        State<*>
    ) -> Unit = { titleState, context, onActionSelected, formState, inputState, viewModel, isEditMode, progressState ->
        val backgroundColor = colorResource(R.color.white)
        val contentColor = colorResource(R.color.black)
        TopAppBar(
            title = { TopBarTitle(titleState) },
            navigationIcon = { NavigationBackIcon(context) },
            actions = {
                TopBarActions(
                    onActionSelected,
                    formState,
                    inputState,
                    viewModel,
                    isEditMode,
                    progressState,
                    titleState
                )
            },
            backgroundColor = backgroundColor,
            contentColor = contentColor
        )
    }
}
