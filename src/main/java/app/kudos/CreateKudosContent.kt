/*
 * Builds the kudos-creation screen in Compose from state objects handed to its constructor. A
 * scrolling column holds an info line, a message editor hosted as an Android view, recipient
 * chips, a square tile for each kudos type, and a preview. Each part reads uiState, selectedKudos,
 * note or recipientList while composing, so a write to any of these from outside redraws the parts
 * that read it. Next to the column in the same Box, the current event is handled: a success goes
 * to the model, an error with text shows a toast, and loading adds an indicator drawn after the
 * column.
 */
package app.kudos

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.home.kudos.CreateKudosViewModel
import app.actions.SelectionAction
import app.analytics.ImageUrlFormatter
import app.image.CoilImageLoader
import app.livedata.toLiveData
import app.loading.LoadingIndicator
import app.markdown.MarkdownRenderer
import app.observers.LambdaObserver
import app.preview.KudosPreview
import app.response.KudosResponse
import app.search.ContactSearchController
import app.shared.StateViewUpdater
import app.shared.kudosErrors
import app.state.KudosEvent
import app.theme.AppTypography
import app.timeline.TimelineItemUpdateListener
import app.translations.TranslationsRepository
import app.wiki.ui.LinkClickHandler
import sharetarget.SenderItem

/**
 * Keeps only references to the values it is given. Every value that changes lives in the passed
 * State and MutableState holders, which the caller owns, so the screen reflects whatever the
 * caller writes into them.
 */
class CreateKudosContent(
    private val event: KudosEvent,
    private val model: CreateKudosViewModel,
    private val uiState: MutableState<KudosTexts>,
    private val enabled: Boolean,
    private val onCategoryChange: ContactSearchController,
    private val callbacks: TimelineItemUpdateListener,
    private val navigator: CoilImageLoader,
    private val analytics: ImageUrlFormatter,
    private val session: LinkClickHandler,
    private val imageLoader: MarkdownRenderer,
    private val recipientPicker: TranslationsRepository,
    private val context: Context,
    private val showInfo: MutableState<Boolean>,
    private val note: State<String?>,
    private val onSubmit: () -> Unit,
    private val selectedKudos: MutableState<String?>,
    private val recipientList: MutableState<List<SenderItem>>,
    private val showError: MutableState<Boolean>
) {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Box {
            // The paddings come before verticalScroll, so they stay fixed around the viewport and
            // only the inner content scrolls.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(horizontal = 16.dp)
                    .padding(top = 5.dp, bottom = 16.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_info_outline),
                        contentDescription = "Info",
                        tint = colorResource(R.color.n200)
                    )
                    // A true showInfo shows infoTextChecked and a false one shows
                    // infoTextUnchecked. Reading both values here makes this text recompose when
                    // either holder changes.
                    Text(
                        text = if (showInfo.value) uiState.value.infoTextChecked else uiState.value.infoTextUnchecked,
                        color = colorResource(R.color.disabled_text_color),
                        style = AppTypography.textStyle.copy(fontSize = 12.sp, lineHeight = 16.sp)
                    )
                }
                Spacer(Modifier.height(16.dp))
                Text(
                    text = uiState.value.messageTitle,
                    color = colorResource(R.color.black),
                    style = AppTypography.textStyle.copy(fontWeight = FontWeight.S)
                )
                Spacer(Modifier.height(8.dp))
                // A new factory is built only when one of the four keys changes. On other
                // recompositions the same factory instance is handed to AndroidView.
                val factory = remember(uiState, model, enabled, onCategoryChange) {
                    KudosEditorFactory(enabled, onCategoryChange, uiState, note, model)
                }
                // Rebuilt only when the uiState holder itself is replaced. AndroidView runs update
                // after it creates the view, and again whenever state read inside update changes.
                val update = remember(uiState) {
                    StateViewUpdater(uiState, 6)
                }
                AndroidView(factory = factory, modifier = Modifier, update = update)
                Spacer(Modifier.height(16.dp))
                Text(
                    text = uiState.value.recipientsTitle,
                    color = colorResource(R.color.black),
                    style = AppTypography.textStyle.copy(fontWeight = FontWeight.S)
                )
                Spacer(Modifier.height(8.dp))
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Runs inside the FlowRow scope, so the chips it emits wrap onto new lines
                    // with 8dp gaps both across and down.
                    KudosRecipientChips(model, onSubmit, navigator, analytics, uiState).invoke(this)
                }
                Spacer(Modifier.height(16.dp))
                Text(
                    text = uiState.value.kudosTypeTitle,
                    color = colorResource(R.color.black),
                    style = AppTypography.textStyle.copy(fontWeight = FontWeight.S)
                )
                Spacer(Modifier.height(8.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Draws one tile per entry in model.kudosTypes, in list order, and draws none
                    // if the list is empty. Each tile has weight 1f, so the free width is split
                    // evenly: with three types in a 328dp row, each tile is (328 - 2 × 8) / 3 =
                    // 104dp wide. aspectRatio(1f) then makes it 104dp tall.
                    for (type in model.kudosTypes) {
                        // Selection is a plain string comparison. A null selectedKudos matches no
                        // type, so every tile is drawn with its unselected colors.
                        val selected = type == selectedKudos.value
                        // The selected border uses action_color, but the border modifier below
                        // lowers it to 20% alpha.
                        val borderColor = if (selected) {
                            colorResource(R.color.action_color)
                        } else {
                            colorResource(R.color.n200)
                        }
                        val textColor = if (selected) {
                            colorResource(R.color.action_color)
                        } else {
                            colorResource(R.color.black)
                        }
                        val iconTint = if (selected) {
                            colorResource(R.color.action_color)
                        } else {
                            colorResource(R.color.disabled_text_color)
                        }
                        // Keyed on model and type, so each tile reuses its click action across
                        // recompositions until one of these changes.
                        val onClick = remember(model, type) {
                            SelectionAction(11, model, type)
                        }
                        // clip comes before border, background and clickable, so the white fill
                        // and the press indication are cut to the 4dp rounded corners. padding
                        // comes last, so it insets only the content and the whole tile stays
                        // clickable.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .aspectRatio(1f)
                                .clip(RoundedCornerShape(4.dp))
                                .border(1.dp, borderColor.copy(alpha = 0.2f), RoundedCornerShape(4.dp))
                                .background(colorResource(R.color.white), RectangleShape)
                                .clickable(onClick = onClick)
                                .padding(8.dp)
                        ) {
                            Column(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // A type outside the three known strings falls back to the
                                // celebrate icon. For example, "thanks" shows the celebrate icon,
                                // yet its contentDescription stays "thanks" and selection still
                                // compares against "thanks".
                                val icon = when (type) {
                                    "celebrate" -> painterResource(R.drawable.ic_kudos_celebrate)
                                    "recognize" -> painterResource(R.drawable.ic_kudos_recognize)
                                    "appreciate" -> painterResource(R.drawable.ic_kudos_appreciate)
                                    else -> painterResource(R.drawable.ic_kudos_celebrate)
                                }
                                Icon(
                                    painter = icon,
                                    contentDescription = type,
                                    modifier = Modifier.size(32.dp),
                                    tint = iconTint
                                )
                                Spacer(Modifier.height(8.dp))
                                // Uses the same fallback as the icon: an unknown type shows
                                // celebrateLabel.
                                val label = when (type) {
                                    "celebrate" -> uiState.value.celebrateLabel
                                    "recognize" -> uiState.value.recognizeLabel
                                    "appreciate" -> uiState.value.appreciateLabel
                                    else -> uiState.value.celebrateLabel
                                }
                                Text(
                                    text = label,
                                    color = textColor,
                                    style = AppTypography.textStyles.label.copy(fontSize = 16.sp)
                                )
                            }
                        }
                    }
                }
                Spacer(Modifier.height(8.dp))
                // Gets the selected type, the note text and the recipients reduced to their ids.
                // The false flag and the empty list are fixed for this screen. Reading the three
                // state values here redraws the preview when any of them changes.
                KudosPreview(
                    selectedKudos.value,
                    note.value,
                    recipientList.value.map { it.id },
                    callbacks,
                    navigator,
                    analytics,
                    session,
                    imageLoader,
                    false,
                    recipientPicker,
                    emptyList()
                )
                // While showError is true, the remembered errors LiveData is observed once with the
                // remembered observer, and the observer is removed when the block leaves. The
                // cast needs context to be an AppCompatActivity, or it throws ClassCastException.
                if (showError.value == true) {
                    // Keyed on model, so the LiveData is built once per model and not on every
                    // recomposition. It sits inside the if, so when showError turns false the
                    // remembered value leaves composition and is built again the next time
                    // showError turns true.
                    val errors = remember(model) { toLiveData(kudosErrors(model)) }
                    val activity = context as AppCompatActivity
                    // Keyed on context, so a new context gives a new observer and a new
                    // ErrorMessageHandler for that context.
                    val observer = remember(context) {
                        LambdaObserver(12, ErrorMessageHandler(context, 0))
                    }
                    // Restarts when errors, activity or observer changes. onDispose removes the
                    // old registration before the new one is added, so this block keeps at most
                    // one observer registered. The activity is the lifecycle owner, so values
                    // arrive only while it is at least started.
                    DisposableEffect(errors, activity, observer) {
                        errors.observe(activity, observer)
                        onDispose { errors.removeObserver(observer) }
                    }
                }
            }
            // Reacts once to each new event.
            when (val current = event) {
                is KudosEvent.Success -> LaunchedEffect(current) {
                    // The as cast requires data to be a KudosResponse. A null value or any other
                    // type throws here, inside the effect.
                    model.onSuccess(current.data as KudosResponse)
                }
                is KudosEvent.Error -> {
                    // The message is read once, outside the effect, and the launched block uses
                    // that captured value.
                    val message = current.message
                    LaunchedEffect(current) {
                        // A null or empty message shows no toast. Any text of length one or more
                        // is shown briefly with the given context.
                        if (message != null && message.length > 0) {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                is KudosEvent.Loading -> LoadingIndicator(true)
            }
        }
    }
}
