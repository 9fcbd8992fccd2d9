/*
 * Holds shared helpers for the home screen: Compose pieces for the time-off section cards, URL
 * previews, date badges and the share dialog, plus non-UI utilities for Retrofit responses,
 * LiveData observers, batched map fetching and view layout suppression. The Compose flow starts at
 * HomeSectionContent, which collects a section state flow and, once loading ends, draws
 * SectionHeaderBlock and SectionDetailsBlock from the same TimeOffSectionUi. ShareScreen stacks
 * ShareDialogContent, ShareTargetRow and TranslatedText, and every part reads the selected targets
 * and text from one ShareItemViewModel. ProvideViewModelLocals must wrap content before
 * ProvideSectionViewModel runs, so that viewModel() resolves against the back stack entry.
 */
package app.home.section

import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.collection.ArrayMap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.ParserException
import androidx.navigation.NavBackStackEntry
import coil.ImageLoader
import coil.compose.AsyncImage
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.home.timeline.shareitem.ShareItemViewModel
import com.quaranix.messenger.android.io.model.receive.CommunityItemResponse
import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.TeaserImage
import home.HomeSection
import input.ShareMessageField
import java.lang.ref.WeakReference
import java.util.Locale
import keys.Key
import keys.ValueKey
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import loading.ShimmerPlaceholder
import loading.placeholderStyle
import logging.AppLogger
import lookup.Lookup
import navigation.EntryIdViewModel
import retrofit2.Response
import section.SectionTitle
import shareitem.ShareItemTranslations
import sorting.OrderDirection
import theme.AppTextStyles
import timeoff.SectionUiState
import timeoff.TimeOffSectionUi
import timeoff.TimeOffTranslations

/**
 * Process-wide flag that starts true and is only ever set to false. Once a call below API 29
 * fails, later calls on those versions skip suppressLayout without trying again.
 */
var suppressLayoutSupported: Boolean = true

/**
 * Calls suppressLayout directly on API 29 and later. On older versions it tries at most until the
 * first NoSuchMethodError, then turns into a no-op for the rest of the process. The lint
 * suppression is needed because the older-API branch calls the method on purpose.
 */
@SuppressLint("NewApi")
fun ViewGroup.setLayoutSuppressed(suppressed: Boolean) {
    if (Build.VERSION.SDK_INT >= 29) {
        suppressLayout(suppressed)
    } else if (suppressLayoutSupported) {
        try {
            suppressLayout(suppressed)
        } catch (e: NoSuchMethodError) {
            // Before API 29 the method is hidden and may be missing
            suppressLayoutSupported = false
        }
    }
}

/**
 * Copies a network community item into the persisted Community model field by field. A null name
 * becomes an empty string. The unnamed false is matched by position, so it binds to whichever
 * constructor parameter comes right after topApps.
 */
fun CommunityItemResponse.toCommunity(): Community {
    return Community(
        id = this.id,
        slug = this.slug,
        typeName = this.typeName,
        created = this.created,
        displayNameInitials = this.displayNameInitials,
        displayName = this.displayName,
        color = this.color,
        modified = this.modified,
        publishDate = this.publishDate,
        name = this.name ?: "",
        description = this.description,
        usedLanguage = this.usedLanguage,
        defaultLanguage = this.defaultLanguage,
        published = this.published,
        categories = this.categories,
        imageUrls = this.imageUrls,
        visibility = this.visibility,
        membershipStatus = this.membershipStatus,
        public = this.public,
        appNavigation = this.appNavigation,
        topApps = this.topApps,
        false,
        memberCount = this.memberCount,
        permissions = this.permissions,
        localType = this.localType
    )
}

/**
 * Builds a CSS-style rgba string from an Android color int, with alpha scaled to the range 0..1
 * and three decimals. For example, 0x80FF0000 gives r=255, g=0, b=0 and alpha 128/255 = 0.502, so
 * the result is "rgba(255,0,0,0.502)". Locale.US keeps the decimal separator a dot whatever the
 * device locale.
 */
fun colorToRgba(@ColorInt color: Int): String {
    val r = Color.red(color)
    val g = Color.green(color)
    val b = Color.blue(color)
    val a = Color.alpha(color) / 255.0
    return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", r, g, b, a)
}

/**
 * Draws the bordered card with the details title and subtitle on the left and, optionally, a
 * start–end range on the right.
 */
@Composable
fun SectionDetailsBlock(sectionUi: TimeOffSectionUi) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .clip(shape = RoundedCornerShape(8.dp))
            .border(width = 1.dp, color = colorResource(id = R.color.n50), shape = RoundedCornerShape(8.dp))
            .background(colorResource(id = R.color.white))
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                text = sectionUi.detailsTitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 1,
                style = AppTextStyles.defaultStyle.copy(
                    color = colorResource(id = R.color.text_color_black),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 24.sp
                )
            )
            Text(
                modifier = Modifier.padding(start = 16.dp, bottom = 16.dp),
                text = sectionUi.detailsSubtitle,
                style = AppTextStyles.defaultStyle.copy(
                    color = colorResource(id = R.color.n200),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 16.sp
                )
            )
        }
        // The weighted spacer takes all leftover width, which pushes the range block to the end of
        // the card.
        Spacer(Modifier.weight(1f))
        // The range appears when at least one end is present. A missing side is drawn as an empty
        // string, but the "-" separator is still shown.
        if (sectionUi.startValue != null || sectionUi.endValue != null) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        modifier = Modifier.padding(top = 16.dp),
                        text = sectionUi.startValue ?: "",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        minLines = 1,
                        style = AppTextStyles.defaultStyle.copy(
                            color = colorResource(id = R.color.text_color_black),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 24.sp
                        )
                    )
                    Text(
                        modifier = Modifier.padding(bottom = 16.dp),
                        text = sectionUi.startLabel ?: "",
                        style = AppTextStyles.defaultStyle.copy(
                            color = colorResource(id = R.color.n200),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 16.sp
                        )
                    )
                }
                Text(
                    modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                    text = "-",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 1,
                    style = AppTextStyles.defaultStyle.copy(
                        color = colorResource(id = R.color.text_color_black),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 24.sp
                    )
                )
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        modifier = Modifier.padding(top = 16.dp, end = 16.dp),
                        text = sectionUi.endValue ?: "",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        minLines = 1,
                        style = AppTextStyles.defaultStyle.copy(
                            color = colorResource(id = R.color.text_color_black),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 24.sp
                        )
                    )
                    Text(
                        modifier = Modifier.padding(end = 16.dp, bottom = 16.dp),
                        text = sectionUi.endLabel ?: "",
                        style = AppTextStyles.defaultStyle.copy(
                            color = colorResource(id = R.color.n200),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 16.sp
                        )
                    )
                }
            }
        }
    }
}

/**
 * Draws the bordered header card with its title and subtitle, plus an optional value on the right.
 */
@Composable
fun SectionHeaderBlock(sectionUi: TimeOffSectionUi) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .clip(shape = RoundedCornerShape(8.dp))
            .border(width = 1.dp, color = colorResource(id = R.color.n50), shape = RoundedCornerShape(8.dp))
            .background(colorResource(id = R.color.white))
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                text = sectionUi.headerTitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 1,
                style = AppTextStyles.defaultStyle.copy(
                    color = colorResource(id = R.color.text_color_black),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 24.sp
                )
            )
            Text(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                text = sectionUi.headerSubtitle,
                style = AppTextStyles.defaultStyle.copy(
                    color = colorResource(id = R.color.n200),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 16.sp
                )
            )
        }
        Spacer(Modifier.weight(1f))
        // The value column, including headerValueLabel, is drawn only when headerValue is
        // non-null. The label on its own is never shown.
        sectionUi.headerValue?.let { headerValue ->
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    text = headerValue,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 1,
                    style = AppTextStyles.defaultStyle.copy(
                        color = colorResource(id = R.color.text_color_black),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 24.sp
                    )
                )
                Text(
                    modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp),
                    text = sectionUi.headerValueLabel,
                    style = AppTextStyles.defaultStyle.copy(
                        color = colorResource(id = R.color.n200),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 16.sp
                    )
                )
            }
        }
    }
}

/**
 * modifier styles the outer elevated Card, and modifier1 styles the inner column, which by default
 * is full width and 36dp tall. textSize is a plain Int turned into sp for the date line only.
 * isHighlighted changes only the month's weight, between bold and normal.
 */
@Composable
fun DateBadge(
    modifier: Modifier = Modifier,
    modifier1: Modifier = Modifier.fillMaxWidth().height(36.dp),
    textSize: Int = 18,
    month: String,
    date: String,
    isHighlighted: Boolean,
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        elevation = 8.dp
    ) {
        Column(
            modifier = modifier1,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = month,
                fontWeight = if (isHighlighted) FontWeight.Bold else FontWeight.Normal
            )
            Text(
                text = date,
                fontSize = textSize.sp
            )
        }
    }
}

/**
 * Full-width image loaded by Coil that calls onClickImage when tapped. imageLoader is invoked on
 * every recomposition to get the loader.
 */
@Composable
fun ClickableImage(
    modifier: Modifier,
    imageUrl: String,
    imageLoader: () -> ImageLoader,
    onClickImage: () -> Unit,
) {
    // Keyed on onClickImage, so the stored lambda is replaced whenever a different callback
    // instance is passed in.
    val clickAction = remember(onClickImage) { onClickImage }

    AsyncImage(
        model = imageUrl,
        contentDescription = "",
        imageLoader = imageLoader(),
        modifier = modifier
            .clickable(onClick = clickAction)
            .fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
    )
}

/**
 * Link preview card with an optional image, a title, a description and a host line. The whole card
 * becomes clickable only when onClickImage is non-null.
 */
@Composable
fun UrlPreviewCard(
    url: String,
    imageUrl: String?,
    title: String?,
    description: String?,
    imageLoader: () -> ImageLoader,
    onClickImage: (() -> Unit)?,
) {

    // If there is no URL, nothing to show
    if (url.isBlank()) return

    // Null and blank values count the same, so each optional part is drawn only when it has
    // non-whitespace text.
    val hasImage = imageUrl?.isNotBlank() ?: false
    val hasTitle = title?.isNotBlank() ?: false
    val hasDescription = description?.isNotBlank() ?: false

    val clickModifier = if (onClickImage != null) {
        Modifier.clickable { onClickImage() }
    } else {
        Modifier
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .then(clickModifier)
            .border(width = 1.dp, color = colorResource(R.color.n50), shape = RoundedCornerShape(5.dp))
            .clip(RoundedCornerShape(5.dp))
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {

            // Image from URL Preview
            if (hasImage) {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = "",
                    imageLoader = imageLoader(),
                    modifier = Modifier.fillMaxWidth(),
                    alignment = Alignment.TopCenter,
                    contentScale = ContentScale.Crop,
                )
            }

            // Title from Url Preview
            if (hasTitle) {
                // The description and the host row are nested inside the title branch, so a
                // preview without a title shows at most the image.
                Text(
                    text = title ?: "",
                    modifier = Modifier.padding(24.dp),
                    overflow = TextOverflow.Ellipsis,
                    style = AppTextStyles.typography.subtitle1
                )

                if (hasDescription) {
                    Text(
                        text = description ?: "",
                        modifier = Modifier.padding(horizontal = 24.dp),
                        overflow = TextOverflow.Ellipsis,
                        style = AppTextStyles.typography.body2
                    )
                }

                Row(
                    modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 24.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Strip the scheme and keep only the host part
                    val withoutHttp = if (url.startsWith("http://")) url.substringAfter("http://") else url
                    val showHost = if (url.startsWith("https://")) url.substringAfter("https://") else withoutHttp
                    Text(
                        text = showHost.substringBefore("/"),
                        color = colorResource(R.color.n200),
                        overflow = TextOverflow.Ellipsis,
                        style = AppTextStyles.typography.body2
                    )

                    Spacer(modifier = Modifier.weight(1f))

                    Icon(
                        painter = painterResource(R.drawable.ic_external_link),
                        contentDescription = "",
                        modifier = Modifier.size(14.dp)
                    )
                }
            }
        }
    }
    // The 16dp gap below the card is skipped too when the URL is blank, because of the early
    // return.
    Spacer(modifier = Modifier.size(16.dp))
}

/**
 * Makes the back stack entry the ViewModel store, lifecycle owner and saved-state registry owner
 * for content. viewModel() calls inside are therefore scoped to that entry, and its lifecycle
 * drives collectors and effects.
 */
@SuppressLint("ComposeCompositionLocalUsage")
@Composable
fun ProvideViewModelLocals(
    viewModelStoreOwner: NavBackStackEntry,
    saveableStateHolder: SaveableStateHolder,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalViewModelStoreOwner provides viewModelStoreOwner,
        LocalLifecycleOwner provides viewModelStoreOwner,
        LocalSavedStateRegistryOwner provides viewModelStoreOwner,
    ) { ProvideSectionViewModel(saveableStateHolder, content) }
}

/**
 * Shows the translated message label above a ShareMessageField. The text is hoisted: the field
 * shows textState and reports edits only through setTextState.
 */
@Composable
fun TranslatedText(uiTranslationsState: ShareItemTranslations, textState: String, setTextState: (String) -> Unit) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = uiTranslationsState.messageLabel,
            color = colorResource(R.color.black_colour_with_opacity),
            style = AppTextStyles.bodyStyle.copy(fontSize = 17.sp, lineHeight = 22.sp)
        )
        ShareMessageField(textState, uiTranslationsState.messageHint, setTextState)
    }
}

/**
 * Calls onLoadMore when the last visible item comes within buffer items of the end of the list. A
 * negative buffer throws IllegalArgumentException from require.
 */
@Composable
fun LazyListState.LoadMoreBuffer(
    buffer: Int = 0,
    onLoadMore: () -> Unit
) {
    require(buffer >= 0) { "buffer cannot be negative, but was $buffer" }

    // Create a derived state to track when the user is near the end of the list
    val shouldStartedLoadingBuffer = remember {
        // Because remember has no keys, this derived state captures the buffer from the first
        // composition, and later changes to buffer are ignored. lastVisibleItemIndex is a 1-based
        // position. For example, with 20 items and buffer 3, showing index 17 gives 18 > 17, which
        // is true. With an empty list the index falls back to 0, giving 1 > 0 - buffer, which is
        // also true.
        derivedStateOf {
            val totalItems = layoutInfo.totalItemsCount
            val lastVisibleItemIndex = (layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) + 1

            lastVisibleItemIndex > (totalItems - buffer)
        }
    }

    // The key is the remembered state object, so the effect starts once. distinctUntilChanged plus
    // the filter fire onLoadMore only on a switch to true, or when the first value is already
    // true. The callback is the onLoadMore captured when the effect launched.
    LaunchedEffect(shouldStartedLoadingBuffer) {
        snapshotFlow { shouldStartedLoadingBuffer.value }
            .distinctUntilChanged()
            .filter { it }
            .collect { onLoadMore() }
    }
}

/**
 * Tappable row that opens target selection and, under its label, previews the chosen targets.
 */
@Composable
fun ShareTargetRow(uiTranslationsState: ShareItemTranslations, onSelectTargetClicked: () -> Unit, model: ShareItemViewModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clickable {
                onSelectTargetClicked()
            }
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = uiTranslationsState.selectTarget,
                color = colorResource(R.color.black_colour_with_opacity),
                style = AppTextStyles.bodyStyle.copy(
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 22.sp
                )
            )
            Spacer(Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.chevron_right_outlined),
                contentDescription = uiTranslationsState.selectTarget
            )
        }
        // Shows at most the first five selected targets, joined with ", ", on a single line that
        // is cut with an ellipsis.
        Text(
            text = model.selectedTargets.take(5).joinToString(", ") { it.toString() },
            modifier = Modifier.padding(end = 32.dp, bottom = 16.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTextStyles.bodyStyle.copy(
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 18.sp
            )
        )
        Divider(color = colorResource(id = R.color.n200), thickness = 0.3.dp)
    }
}

/**
 * Top bar of the share dialog, with Cancel, the title and Done spread across weighted slots.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ShareDialogContent(
    model: ShareItemViewModel,
    uiTranslationsState: ShareItemTranslations,
    onCancelClicked: () -> Unit,
    onDoneClicked: () -> Unit,
    isDoneEnabled: Boolean = true
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Done is tinted with the action color only while at least one target is selected. The same
    // condition enables its click handler further down.
    val doneColor = if (model.selectedTargets.isNotEmpty()) {
        colorResource(id = R.color.action_color)
    } else {
        colorResource(id = R.color.n200)
    }
    val doneTextColor by rememberUpdatedState(doneColor)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(16.dp)
    ) {
        Text(
            text = uiTranslationsState.cancel,
            modifier = Modifier
                .weight(1f)
                .clickable { onCancelClicked() },
            color = colorResource(id = R.color.action_color),
            textAlign = TextAlign.Center,
            style = AppTextStyles.bodyStyle.copy(
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 22.sp
            )
        )

        Spacer(Modifier.weight(1f))

        Text(
            text = uiTranslationsState.title,
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.black_colour_with_opacity),
            textAlign = TextAlign.Center,
            style = AppTextStyles.bodyStyle.copy(fontSize = 17.sp, lineHeight = 22.sp)
        )

        Spacer(Modifier.weight(1f))

        Text(
            text = uiTranslationsState.done,
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp)
                .clickable(enabled = model.selectedTargets.isNotEmpty()) {
                    // Hides the soft keyboard before handing control to onDoneClicked, so the
                    // keyboard does not stay open over whatever the callback shows next.
                    keyboardController?.hide()
                    onDoneClicked()
                },
            color = doneTextColor,
            textAlign = TextAlign.End,
            style = AppTextStyles.bodyStyle.copy(fontSize = 17.sp, lineHeight = 22.sp)
        )
    }
    // Despite its name, isDoneEnabled only decides whether the divider under the bar is drawn.
    // Done itself is gated by selectedTargets.
    if (isDoneEnabled) {
        Divider(color = colorResource(id = R.color.n200), thickness = 0.3.dp)
    }
}

/**
 * Assembles the full share screen from the model's translation flow. Edits in the message field
 * are sent to model.onSearchQueryChanged, and the field reads its value back from model.textState.
 */
@Composable
fun ShareScreen(model: ShareItemViewModel, onCancelClicked: () -> Unit, onDoneClicked: () -> Unit, onSelectTargetClicked: () -> Unit) {
    val uiTranslationState by model.uiTranslationsState.collectAsState()
    Column(modifier = Modifier.fillMaxSize()) {
        ShareDialogContent(model, uiTranslationState, onCancelClicked, onDoneClicked)
        Text(
            text = uiTranslationState.subtitle,
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(start = 16.dp, top = 24.dp, bottom = 12.dp),
            color = colorResource(R.color.black_colour_with_opacity),
            style = AppTextStyles.bodyStyle.copy(fontSize = 17.sp, lineHeight = 22.sp)
        )
        ShareTargetRow(uiTranslationState, onSelectTargetClicked, model)
        TranslatedText(uiTranslationState, model.textState.value) { model.onSearchQueryChanged(it) }
    }
}

/**
 * Shows a 317dp shimmer while the section is loading, and otherwise the section title followed by
 * the header and detail cards. The test tag joins "TimeoffUi." with the section id.
 */
@Composable
fun HomeSectionContent(
    uiTranslationsState: StateFlow<TimeOffTranslations>,
    homeSection: HomeSection,
    sectionUiState: StateFlow<SectionUiState<*>>,
) {
    val sectionUi = sectionUiState.collectAsState()
    val uiTranslations = uiTranslationsState.collectAsState().value
    if (sectionUi.value.isLoading) {
        ShimmerPlaceholder(
            Modifier.fillMaxWidth().height(317.dp),
            placeholderStyle(255, 245)
        )
    } else {
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .testTag("TimeoffUi." + homeSection.id)
        ) {
            // Unchecked cast from the star-projected state. Data of any other non-null type throws
            // ClassCastException here, while null data leaves only the title.
            val content = sectionUi.value.data as TimeOffSectionUi?

            SectionTitle(
                uiTranslations.title,
                homeSection.id,
                false,
                null
            )

            if (content != null) {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    if (content.showHeader) {
                        SectionHeaderBlock(content)
                    }
                    if (content.showDetails) {
                        SectionDetailsBlock(content)
                    }
                }
            }
        }
    }
}

/**
 * Gets the EntryIdViewModel from the current owner, which ProvideViewModelLocals sets to the back
 * stack entry. It then scopes content's saveable state under that view model's id, so the state
 * survives as long as the entry does.
 */
@Composable
fun ProvideSectionViewModel(
    saveableStateHolder: SaveableStateHolder,
    content: @Composable () -> Unit,
) {
    val viewModel = viewModel<EntryIdViewModel>()
    // Reassigned on every recomposition. The weak reference lets the view model reach the holder
    // without keeping it alive.
    viewModel.saveableStateHolderRef = WeakReference(saveableStateHolder)
    saveableStateHolder.SaveableStateProvider(viewModel.id, content)
}

/**
 * Precondition check for parsing. It does nothing when expression is true, and otherwise throws
 * the ParserException.a result built from message with no cause.
 */
@Throws(ParserException::class)
fun requireValid(message: String, expression: Boolean) {
    if (!expression) throw ParserException.a(message, null)
}

/**
 * Logs whether OkHttp served the response from cache or from the network, then returns the parsed
 * body. For a conditional hit where both responses exist, only the cache line is logged. The body
 * is null for unsuccessful responses.
 */
fun <T> Response<T>.logResponseSource(): T? {

    val call = raw()

    // Log source of response data.
    if (call.cacheResponse != null) {
        AppLogger.log("RESPONSE FROM CACHE")
        return body()
    }
    if (call.networkResponse != null) {
        AppLogger.log("RESPONSE FROM NETWORK")
    }
    return body()
}

/**
 * Builds a server-relative path, not a full URL. For example, communityId 7 and id 42 give
 * "/web/senders/7/documents/42?type=L".
 */
fun TeaserImage.buildImageUrl(): String {
    return "/web/senders/$communityId/documents/$id?type=L"
}

/**
 * Reads the sort order back from the "_orderBy" query parameter of the request that produced this
 * response. When the parameter is absent the result is NO_DIRECTION, and when it is present the
 * result is whatever fromValue returns, which may be null.
 */
fun Response<ContentResponse>.getOrderDirection(): OrderDirection? {
    val orderByFilter = raw().request.url.queryParameter("_orderBy")
    return if (orderByFilter != null) { OrderDirection.fromValue(orderByFilter) } else { OrderDirection.NO_DIRECTION }
}

fun Response<ContentResponse>.isLastContentPage(): Boolean {
    // The && short-circuits, so the body is read only for successful responses. A successful
    // response with a null body throws NullPointerException at the !!.
    return raw().isSuccessful && body()!!.last
}

fun Uri?.isMediaStoreUri(): Boolean {
    return this != null &&
            "content" == this.scheme
        && "media" == this.authority
}

/**
 * One-shot observer bound to a lifecycle. The wrapper removes itself before forwarding, so
 * observer receives at most one value. If the owner is destroyed first, LiveData removes it
 * without ever delivering.
 */
inline fun <T> LiveData<T>.observeWithLifecycle(
    lifecycleOwner: LifecycleOwner,
    observer: Observer<in T>
) {
    // Declared as a nullable var first so that the lambda can refer to its own wrapper when it
    // unregisters.
    var wrapper: Observer<T>? = null
    wrapper = Observer<T> { value ->
        removeObserver(wrapper!!)
        observer.onChanged(value)
    }
    observe(lifecycleOwner, wrapper)
}

/**
 * Same one-shot pattern with observeForever. The wrapper stays registered, with no lifecycle
 * bound, until the first value arrives.
 */
inline fun <T> LiveData<T>.observeOnce(
    observer: Observer<in T>
) {
    var wrapper: Observer<T>? = null
    wrapper = Observer<T> { value ->
        removeObserver(wrapper!!)
        observer.onChanged(value)
    }
    observeForever(wrapper)
}

/**
 * Feeds the map to fetch in batches of at most 999 entries. For example, 2500 entries give batches
 * of 999, 999 and 502, and an empty map never calls fetch. With isKV true each batch carries the
 * real values. With isKV false each batch carries keys mapped to null for fetch to fill in, and
 * the filled values are copied back into map.
 */
inline fun <K : Any, V> fetchInBatches(map: ArrayMap<K, V?>, isKV: Boolean, fetch: (ArrayMap<K, V?>) -> Unit) {
    val builderMap = ArrayMap<K, V?>(999)
    val size = map.size
    var i = 0
    var count = 0
    while (i < size) {
        if (isKV) {
            builderMap.put(map.keyAt(i), map.valueAt(i))
        } else {
            builderMap.put(map.keyAt(i), null)
        }
        i++

        if (++count == 999) {
            // Fetch/process partial map...
            fetch(builderMap)
            if (!isKV) {
                // Every key in the batch already exists in map, so putAll only replaces values and
                // leaves the size and indices of the ongoing loop unchanged.
                map.putAll(builderMap)
            }
            // The batch map is reused to save allocations. It must be cleared after each full
            // batch, or the next batch would carry stale entries.
            builderMap.clear()
            count = 0
        }
    }
    // Flushes the final partial batch. It is not cleared afterwards, so callers must not keep the
    // map passed to fetch.
    if (count > 0) {
        fetch(builderMap)
        if (!isKV) {
            map.putAll(builderMap)
        }
    }
}

/**
 * Lookup contract for home section views: implementations must answer membership by Key and return
 * a value, possibly null, for a ValueKey.
 */
abstract class HomeSectionViews : Lookup {
    abstract fun contains(key: Key): Boolean

    abstract fun get(key: ValueKey): Any?
}
