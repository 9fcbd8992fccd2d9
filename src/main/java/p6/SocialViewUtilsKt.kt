/*
 * Collects standalone helpers for a social-feed screen. Reaction counts flow from
 * bindReactionCounts into updateReactionIcons, then into loadReactionIcon, and every reaction type
 * string is matched against the same eight names in the icon and label tables. The parcel writers
 * frame each optional field with a header: beginHeader opens a frame and writeSimpleHeaderEnd must
 * close it, and the two calls must always come in that order. The rest are independent pieces: a
 * network check, date formatting, two exponential-backoff retry loops, model mappers, subtitle and
 * seek-table readers, a work-record update, and Compose views for stories, events, skeletons and
 * video.
 */
package p6

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.camera.extensions.internal.sessionprocessor.g
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.work.impl.WorkDatabase
import aw.AudioAttachment
import bg.r0_2
import coil.ImageLoader
import com.bumptech.glide.Glide
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.events.EventListViewModel
import com.quaranix.messenger.android.feature.home.stories.ui.StoryTypeListStyle
import com.quaranix.messenger.android.io.model.receive.ImageUrls
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse
import com.quaranix.messenger.android.io.model.receive.SocialReaction
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.Page
import com.quaranix.messenger.android.io.persistence.data.PraiseData
import com.quaranix.messenger.android.io.persistence.data.TimelineData
import com.google.android.gms.internal.measurement.j3_2
import app.home.section.StoryImage
import h8.d_2
import im.n_2
import java.io.IOException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import jg.EngageTextStyles
import app.response.c0_2
import ku.j0_2
import ku.p0_2
import kotlinx.coroutines.delay
import m7.HtmlText
import m7.ImageCaption
import m7.LinkPreview
import m7.VideoThumbnail
import m7.shimmerEffect
import md.w_2
import events.ui.EventItemLayout
import ri.StoryAttachments
import s5.j_2
import tx.u0_2
import u6.e_2
import v2.e0_2
import v2.s_2
import x2.c_2
import xf.StoryText
import xf.VideoPlayerSurface
import xf.d3_2
import yb.g_2

@JvmField
var sessionHolder: e0_2? = null

/**
 * Same kind of nullable process-wide slot as sessionHolder, with no synchronization around reads
 * or writes.
 */
@JvmField
var dataHolder: s_2? = null

/**
 * Nullable process-wide slot; nothing shown here assigns it, so readers must cope with it still
 * being null.
 */
@JvmField
var cacheHolder: c_2? = null

/**
 * Extension function to dynamically convert dp to px based on the device's screen density.
 *
 * @return The equivalent dimension in pixels (px).
 */
internal fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Renders the string as black 40px text into an ARGB bitmap just big enough to hold it, so a
 * reaction with no drawable can still show its fallback emoji. An empty string measures zero wide,
 * and Bitmap.createBitmap rejects a zero width.
 */
internal fun createEmojiDrawable(context: Context, unicode: String): BitmapDrawable {
    val paint = Paint().apply {
        color = Color.BLACK
        textSize = 40f
        textAlign = Paint.Align.CENTER
    }
    // Paint.ascent() is negative, so negating it gives the distance from the bitmap top down to
    // the baseline, which keeps tall glyphs from being clipped.
    val baseline = -paint.ascent()
    // Adding 0.5 before toInt rounds to the nearest pixel rather than truncating; a measured width
    // of 47.6 gives 48.
    val width = (paint.measureText(unicode) + 0.5f).toInt()
    val height = (baseline + paint.descent() + 0.5f).toInt()
    // The height is ascent plus descent, so the glyph's full vertical extent fits. Drawing at
    // width / 2 with CENTER alignment centers it horizontally.
    val image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(image)
    canvas.drawText(unicode, width / 2f, baseline, paint)

    return BitmapDrawable(context.resources, image)
}

/**
 * Fills the reaction and comment counters, their visibility, the counter colour and the click
 * handler of one bound post view, then refreshes the three reaction icons. The work happens only
 * when singlePostConfiguration is true.
 */
internal fun bindReactionCounts(
    showReactions: Boolean,
    showComments: Boolean,
    likeCount: LikeCountResponse?,
    commentsCount: Int,
    binding: j_2,
    allReactions: List<SocialReaction>?,
    singlePostConfiguration: Boolean,
    onReactionCountClicked: () -> Unit,
) {
    // In any other configuration the views keep whatever state they already had, including earlier
    // listeners and icons.
    if (!singlePostConfiguration) return
    val root = binding.j
    val context = root.context

    val reactionsCounter = root.findViewById<AppCompatTextView>(R.id.reactionsCounter)
    val commentsCounter = root.findViewById<AppCompatTextView>(R.id.commentsCounter)

    val reactionsContent = root.findViewById<LinearLayoutCompat>(R.id.reactionsContent)
    val commentsContent = root.findViewById<LinearLayoutCompat>(R.id.commentsContent)

    val firstIcon = root.findViewById<AppCompatImageView>(R.id.firstIcon)
    val secondIcon = root.findViewById<AppCompatImageView>(R.id.secondIcon)
    val thirdIcon = root.findViewById<AppCompatImageView>(R.id.thirdIcon)
    val viewReactionsCommentsCount: ViewGroup? = root.findViewById<ViewGroup>(R.id.view_reactions_comments_count)

    val icons = Triple(firstIcon, secondIcon, thirdIcon)

    // Determine reactions visibility
    if (showReactions || showComments) {
        // A null likeCount counts as zero, so the counter reads "0" and the reactions group is
        // hidden.
        val totalCount = likeCount?.count ?: 0
        reactionsCounter.text = totalCount.toString()
        // Reactions show only when enabled and non-zero; with showReactions true and a count of 3,
        // the group is visible.
        reactionsContent.isVisible = showReactions && totalCount > 0
        // User Has Reacted
        val hasReacted = if (likeCount?.likedBySender == true) {
            R.color.action_color
        } else {
            R.color.n200
        }
        // The counter turns to the action colour only when likedBySender is exactly true; false
        // and null both give n200.
        reactionsCounter.setTextColor(ContextCompat.getColor(context, hasReacted))

        commentsCounter.text = commentsCount.toString()
        // Comments follow the same rule: with showComments true and 0 comments, the comment group
        // stays hidden.
        commentsContent.isVisible = showComments && commentsCount > 0
    } else {
        reactionsContent.isVisible = false
        commentsContent.isVisible = false
        viewReactionsCommentsCount?.isVisible = false
    }

    // Recomputed in both branches. When both flags are off, both contents are hidden, so it is
    // hidden too.
    viewReactionsCommentsCount?.isVisible = reactionsContent.isVisible || commentsContent.isVisible

    // The listener is set on every call and replaces any earlier one, so the view always calls the
    // latest callback.
    reactionsContent.setOnClickListener {
        onReactionCountClicked()
    }

    // Icons are refreshed even when the reactions group is hidden, so they are already correct if
    // it becomes visible.
    updateReactionIcons(icons, likeCount, allReactions, context)
}

/**
 * Shows up to three distinct reaction types from allReactionsByCount, in list order, one per icon
 * slot. When there is no breakdown but at least one reaction, a LIKE icon is shown instead.
 */
internal fun updateReactionIcons(
    icons: Triple<AppCompatImageView, AppCompatImageView, AppCompatImageView>,
    likeCount: LikeCountResponse?,
    allReactions: List<SocialReaction>?,
    context: Context,
) {
    val (firstIcon, secondIcon, thirdIcon) = icons
    val iconList = listOf(firstIcon, secondIcon, thirdIcon)
    // All three slots are cleared and hidden first, so icons from an earlier call don't survive
    // when fewer types are shown now.
    for (icon in iconList) icon.apply { isVisible = false; setImageDrawable(null) }

    // distinctBy keeps the first entry of each type; [LIKE, LIKE, HEART] yields LIKE and HEART,
    // and the third slot stays hidden.
    val top3 = likeCount?.allReactionsByCount
        ?.distinctBy { it.reactionType }
        ?.take(iconList.size)

    if (!top3.isNullOrEmpty()) {
        top3.forEachIndexed { index, reaction ->
            loadReactionIcon(reaction.reactionType.orEmpty(), iconList[index], allReactions)
        }
    } else if ((likeCount?.count ?: 0) >= 1) {
        // The fallback puts LIKE in the first slot only when the breakdown is null or empty but
        // the count is at least 1.
        loadReactionIcon("LIKE", iconList[0], allReactions)
    }
}

/**
 * Shows a focusable popup just above the anchor, with one 48dp icon per active reaction, and
 * reports the chosen reaction through onReactionSelected before closing the popup.
 */
internal fun Context.showReactionPopup(
    anchorView: View,
    reactions: List<SocialReaction>,
    onReactionSelected: (SocialReaction) -> Unit,
) {
    val context = this
    // only reactions that are active
    val activeReactions = reactions.filter { it.active == true }.take(5)
    // With fewer than two choices, no popup is shown at all.
    if (activeReactions.size < 2) return
    val linearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 16.dpToPx().toFloat() // Set corner radius in dp
            setColor(Color.WHITE)
            setStroke(1.dpToPx(), Color.parseColor("#EBECF0")) // Set stroke width and color
        }
        val padding = 5.dpToPx()
        setPadding(padding, padding, padding, padding)
    }

    // The fourth constructor argument makes the popup focusable, so it takes touch and back events
    // until it is dismissed.
    val popupWindow = PopupWindow(
        linearLayout,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        true,
    )

    val location = IntArray(2)
    anchorView.getLocationOnScreen(location)
    val x = location[0]
    // The popup's top is placed the anchor's height plus 90px above the anchor's top. An anchor at
    // y=800 that is 40px tall gives y=670, and x matches the anchor's left edge.
    val y = location[1] + (-anchorView.height - 90)
    // The popup is shown before any icons exist; the loop below adds them to the layout it already
    // displays.
    popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)

    // Dynamically add ImageViews to the popup layout
    for (reaction in activeReactions) {
        val imageView = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(48.dpToPx(), 48.dpToPx())
            contentDescription = reaction.reactionType
            val padding = 8.dpToPx()
            setPadding(padding, padding, padding, padding)
        }
        // The Glide request loads the filled icon for the type. The model is null for unknown or
        // null types, and the fallback emoji drawable, when fallbackUnicode is present, is passed
        // through g_2().m.
        try {
            Glide.with(context)
                .load(reaction.reactionType?.let { reactionIconRes(it) })
                .apply(g_2().m(reaction.fallbackUnicode?.let { createEmojiDrawable(context, it) }))
                .into(imageView)
        } catch (e: Exception) {
            reaction.fallbackUnicode?.let {
                createEmojiDrawable(context, it)
            }
        }
        // Set click listener for each icon
        imageView.setOnClickListener {
            // Selecting calls back first and dismisses second, so the callback runs while the
            // popup is still showing.
            onReactionSelected(reaction)
            popupWindow.dismiss()
        }

        linearLayout.addView(imageView)
    }
}

/**
 * Copies the fields by position and builds ImageUrls from i.a and i.b.
 */
internal fun c0_2.toSenderItemResponse(): SenderItemResponse =
    SenderItemResponse(a, b, c, d, e, f, g, h, ImageUrls(i.a, i.b), j, k)

/**
 * Reports whether the active network uses a cellular, Wi-Fi or Ethernet transport on Q and later,
 * or whether activeNetworkInfo is connected on older versions. Any exception on the way counts as
 * offline.
 */
internal fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    try {
        // On Q and later, capabilities can be null when there is no active network; control then
        // falls through to return false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (capabilities != null) {
                // Only these three transports count, so an active network with any other transport
                // reports false.
                return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            }
        } else {
            // Before Q, the older NetworkInfo API is the only check used.
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected) {
                return true
            }
        }
    } catch (e: Exception) {
    }
    // Reached when nothing matched or something threw, so an exception never escapes to the
    // caller.
    return false
}

/**
 * Formats an event date as "weekday, day. month year" in the default locale. If endDate is
 * non-blank, it gives "start - end" and never includes a time. If endDate is blank, it gives the
 * start date with " · time" appended when showTime is set.
 */
fun formatDateRange(startDate: String, endDate: String, showTime: Boolean): String {
    val formatter = DateTimeFormatter.ofPattern("EEE, d. MMMM yyyy")
        .withLocale(Locale.getDefault())
    val formatterTime = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
        .withLocale(Locale.getDefault())

    // Both inputs must be ISO local date-times such as yyyy-MM-ddTHH:mm:ss; anything else throws
    // DateTimeParseException.
    val startDateTime = LocalDateTime.parse(startDate, DateTimeFormatter.ISO_LOCAL_DATE_TIME)

    val timePart = if (showTime) {
        // atZone only attaches the system zone without shifting the clock, so the formatted time
        // is the same wall time as the input.
        val localTime = startDateTime.atZone(ZoneId.systemDefault())
        " · " + localTime.format(formatterTime)
    } else ""

    // timePart is computed in both cases but used only when endDate is blank, so showTime has no
    // effect on ranges.
    return if (endDate.isNotBlank()) {
        val endDateTime = LocalDateTime.parse(endDate, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        val datePart = startDateTime.format(formatter)
        val endPart = endDateTime.format(formatter)
        "$datePart - $endPart"
    } else {
        val datePart = startDateTime.format(formatter)
        "$datePart$timePart"
    }
}

/**
 * Reads the int presence flag that writeParcelable writes; any non-zero value means an object
 * follows, and 0 gives null.
 */
fun readParcelableField(parcel: Parcel, creator: Parcelable.Creator<*>): Any? =
    if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null

/**
 * Writes 1 before the object or a lone 0 for null; readParcelableField reverses this.
 */
fun writeParcelable(parcel: Parcel, parcelable: Parcelable?) {
    if (parcelable != null) {
        parcel.writeInt(1)
        parcelable.writeToParcel(parcel, 0)
    } else {
        parcel.writeInt(0)
    }
}

/**
 * Opens a length-prefixed field: one int packs blockId in the low bits with 0xffff in the high 16
 * bits, followed by a zero length word. The returned position is where the field's payload starts.
 */
fun beginHeader(parcel: Parcel, blockId: Int): Int {
    // For blockId 3, the header int is 0xFFFF0003. This high half marks a header whose real length
    // sits in the next int.
    parcel.writeInt(blockId or (0xffff shl 16))
    parcel.writeInt(0)
    // This position must be handed to writeSimpleHeaderEnd after the payload is written; it is the
    // only link between the two calls.
    return parcel.dataPosition()
}

/**
 * Closes a field opened by beginHeader by writing the payload's byte length over the zero length
 * word, then restoring the write position.
 */
fun writeSimpleHeaderEnd(parcel: Parcel, headerPos: Int) {
    val dataEnd = parcel.dataPosition()
    // Each Parcel int takes 4 bytes, so the length word sits 4 bytes before headerPos. If the
    // header was written at 100, the payload starts at 108 and the length word is at 104.
    parcel.setDataPosition(headerPos - 4)
    // Continuing that example, a payload ending at 140 stores 32.
    parcel.writeInt(dataEnd - headerPos)
    // Restoring dataEnd matters, because otherwise the next write would overwrite the payload.
    parcel.setDataPosition(dataEnd)
}

/**
 * Packs blockId in the low half and the byte count in the high 16 bits, with no length word after
 * it. blockId 2 with 4 bytes gives 0x00040002.
 */
fun writeSimpleHeader(parcel: Parcel, blockId: Int, bytes: Int) {
    parcel.writeInt(blockId or (bytes shl 16))
}

fun writeParcelableField(
    parcel: Parcel,
    blockId: Int,
    parcelable: Parcelable?,
    flags: Int,
) {
    // A null parcelable writes nothing at all, so the field is missing from the parcel rather than
    // marked null.
    parcelable ?: return
    val pos = beginHeader(parcel, blockId)
    parcelable.writeToParcel(parcel, flags)
    writeSimpleHeaderEnd(parcel, pos)
}

/**
 * As with the other field writers, a null value skips the field entirely, header included.
 */
fun writeStringField(parcel: Parcel, blockId: Int, string: String?) {
    string ?: return
    val pos = beginHeader(parcel, blockId)
    parcel.writeString(string)
    writeSimpleHeaderEnd(parcel, pos)
}

/**
 * Writes a framed list: the element count, then for each element either 0 for null or its byte
 * length followed by its data. The whole block is wrapped in a beginHeader/writeSimpleHeaderEnd
 * frame.
 */
fun writeParcelableListField(
    parcel: Parcel,
    blockId: Int,
    list: List<Parcelable?>?,
) {
    list ?: return
    val pos = beginHeader(parcel, blockId)
    val size = list.size
    // The count covers null elements too, so a reader sees one entry per list slot.
    parcel.writeInt(size)
    for (i in 0 until size) {
        val element = list[i]
        // A null element takes exactly one int, 0.
        if (element == null) {
            parcel.writeInt(0)
        } else {
            // The 1 written here is overwritten with the element's byte length once the element is
            // written; an element of 24 bytes leaves 24 in that slot.
            val sizePos = parcel.dataPosition()
            parcel.writeInt(1)
            val start = parcel.dataPosition()
            element.writeToParcel(parcel, 0)
            val end = parcel.dataPosition()
            parcel.setDataPosition(sizePos)
            parcel.writeInt(end - start)
            parcel.setDataPosition(end)
        }
    }
    writeSimpleHeaderEnd(parcel, pos)
}

/**
 * Same layout as writeParcelableListField, except that the caller's flags are passed to each
 * element's writeToParcel instead of 0.
 */
fun writeParcelableArrayField(
    parcel: Parcel,
    blockId: Int,
    array: Array<out Parcelable?>?,
    flags: Int,
) {
    array ?: return
    val pos = beginHeader(parcel, blockId)
    val len = array.size
    parcel.writeInt(len)
    for (i in 0 until len) {
        val item = array[i]
        if (item == null) {
            parcel.writeInt(0)
        } else {
            val sizePos = parcel.dataPosition()
            parcel.writeInt(1)
            val start = parcel.dataPosition()
            item.writeToParcel(parcel, flags)
            val end = parcel.dataPosition()
            parcel.setDataPosition(sizePos)
            parcel.writeInt(end - start)
            parcel.setDataPosition(end)
        }
    }
    writeSimpleHeaderEnd(parcel, pos)
}

/**
 * Writes the binder reference inside a length-prefixed frame; a null binder leaves the field out.
 */
fun writeBinderField(parcel: Parcel, blockId: Int, binder: IBinder?) {
    binder ?: return
    val pos = beginHeader(parcel, blockId)
    parcel.writeStrongBinder(binder)
    writeSimpleHeaderEnd(parcel, pos)
}

/**
 * Frames a Bundle the same way; a null Bundle leaves the field out.
 */
fun writeBundleField(parcel: Parcel, blockId: Int, value: Bundle?) {
    value ?: return
    val pos = beginHeader(parcel, blockId)
    parcel.writeBundle(value)
    writeSimpleHeaderEnd(parcel, pos)
}

/**
 * Shared 16dp start and end inset used for every story block in StoryComponents.
 */
fun defaultContentPadding(): Modifier = Modifier.padding(start = 16.dp, end = 16.dp)

/**
 * Calls block up to maxAttempts times, stopping at the first success. Only an IOException that
 * shouldRetry accepts leads to another try; any other exception propagates at once. After all
 * attempts fail, one last unguarded call returns or throws to the caller, so block can run
 * maxAttempts + 1 times.
 */
suspend fun <T> retryWithBackoff(
    maxAttempts: Int = 10,
    initialDelayMillis: Long = 100,
    maxDelayMillis: Long = 10_000,
    factor: Double = 2.0,
    shouldRetry: (Throwable) -> Boolean = { true },
    block: suspend () -> T,
): T {
    var currentDelay = initialDelayMillis
    // repeat is inline, so the return inside it exits retryWithBackoff itself, not just the
    // current iteration.
    repeat(maxAttempts) {
        try {
            return block()
        } catch (e: IOException) {
            // A rejected IOException is rethrown unchanged without waiting.
            if (!shouldRetry(e)) throw e
        }
        // The wait comes after a failed attempt and before the next one; even the last loop
        // attempt is followed by a wait before the final call.
        delay(currentDelay)
        // With the defaults, the waits are 100, 200, 400, 800, 1600, 3200 and 6400 ms, then 10000
        // for each remaining attempt. coerceAtMost caps growth at maxDelayMillis.
        currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelayMillis)
    }
    // With maxAttempts 0, this is the only call made.
    return block()
}

// Retries on exceptions accepted by shouldRetry and on results accepted by shouldRetryResult
suspend fun <T> retryWithBackoffUntil(
    maxAttempts: Int,
    initialDelayMillis: Long,
    maxDelayMillis: Long,
    factor: Double,
    shouldRetry: (Throwable) -> Boolean,
    shouldRetryResult: (T) -> Boolean,
    block: suspend () -> T,
): T {
    // The delay schedule matches retryWithBackoff, but here any Exception is checked against
    // shouldRetry, not just IOException.
    var currentDelay = initialDelayMillis
    repeat(maxAttempts) {
        try {
            val result = block()
            // A result is returned only if shouldRetryResult rejects it; an accepted result is
            // discarded and the loop waits.
            if (!shouldRetryResult(result)) return result
        } catch (e: Exception) {
            // An exception that shouldRetry rejects is rethrown immediately.
            if (!shouldRetry(e)) throw e
        }
        delay(currentDelay)
        currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelayMillis)
    }
    // The result of this last call is returned even if shouldRetryResult would have accepted it
    // for another retry.
    return block()
}

/**
 * Loads the rounded icon for a reaction type into one slot and makes the slot visible. The slot is
 * hidden for a blank type; an unknown type sends Glide a null model along with the emoji option.
 */
internal fun loadReactionIcon(iconName: String, imageView: ImageView, allReactions: List<SocialReaction>?) {
    // Visibility is set before the blank check, which then undoes it for blank names, so the slot
    // never ends up visible without a load.
    imageView.isVisible = true
    // The fallback emoji comes from the matching entry in allReactions; if there is no match or
    // the list is null, no emoji drawable is built.
    val reaction = allReactions?.firstOrNull { it.reactionType == iconName }
    val unicode = reaction?.fallbackUnicode
    val context = imageView.context
    if (iconName.isBlank()) {
        imageView.isVisible = false
        return
    }
    // These rounded drawables differ from the filled set used in reactionIconRes for the popup, so
    // the two tables must be kept in step by hand.
    Glide.with(context)
        .load(
            when (iconName) {
                "LIKE" -> R.drawable.ic_like_rounded
                "HEART" -> R.drawable.ic_heart_rounded
                "LAUGHING" -> R.drawable.ic_laughing_rounded
                "SMILE" -> R.drawable.ic_smile_rounded
                "INSIGHTFUL" -> R.drawable.ic_insightful_rounded
                "DISLIKE" -> R.drawable.ic_dislike_rounded
                "DISAGREE" -> R.drawable.ic_disagree_rounded
                "APPLAUSE" -> R.drawable.ic_applause_rounded
                else -> null
            },
        )
        .apply(g_2().m(unicode?.let { createEmojiDrawable(context, it) }))
        .into(imageView)
}

/**
 * Maps the eight known reaction types to the drawables used in the selection popup; any other
 * string gives null.
 */
internal fun reactionIconRes(reactionType: String): Int? = when (reactionType) {
    "LIKE" -> R.drawable.ic_like_filled
    "HEART" -> R.drawable.ic_heart
    "LAUGHING" -> R.drawable.ic_laughing
    "SMILE" -> R.drawable.ic_smile
    "INSIGHTFUL" -> R.drawable.ic_insightful
    "DISLIKE" -> R.drawable.ic_dislike
    "DISAGREE" -> R.drawable.ic_disagree
    "APPLAUSE" -> R.drawable.ic_applause
    else -> null
}

/**
 * Maps the same eight types to their display labels. Several labels differ from the type name,
 * such as LAUGHING to funny and SMILE to great.
 */
internal fun reactionLabelRes(reactionType: String): Int? = when (reactionType) {
    "DISLIKE" -> R.string.social_reactions_type_dislike
    "LAUGHING" -> R.string.social_reactions_type_funny
    "LIKE" -> R.string.social_reactions_type_like
    "HEART" -> R.string.social_reactions_type_heart
    "SMILE" -> R.string.social_reactions_type_great
    "INSIGHTFUL" -> R.string.social_reactions_type_insightful
    "DISAGREE" -> R.string.social_reactions_type_disagree
    "APPLAUSE" -> R.string.social_reactions_type_applause
    else -> null
}

/**
 * Formats the current instant in UTC with the given SimpleDateFormat pattern; an invalid pattern
 * throws IllegalArgumentException.
 */
internal fun formatCurrentUtc(format: String): String {
    val tz = TimeZone.getTimeZone("UTC")
    // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
    // threads.
    val sdf = SimpleDateFormat(format, Locale.getDefault()).apply {
        timeZone = tz
    }
    return sdf.format(Date(System.currentTimeMillis()))
}

/**
 * Maps a Community to the shared list item type. A null name becomes "", null counts become 0,
 * null image URLs become ImageUrls.EMPTY, and removed always starts false.
 */
internal fun Community.toItem(): r0_2 = r0_2(
    id = this.e,
    name = this.I ?: "",
    followerCount = this.M ?: 0L,
    memberCount = this.Z ?: 0L,
    joinPolicy = this.X,
    memberState = this.S,
    permission = this.Y,
    show = this.B0,
    imageUrls = this.y0 ?: ImageUrls.EMPTY,
    visibility = this.L,
    removed = false,
)

/**
 * Same mapping as Community.toItem, except that show is taken from C0 instead of B0.
 */
internal fun Page.toItem(): r0_2 = r0_2(
    id = this.e,
    name = this.I ?: "",
    followerCount = this.M ?: 0L,
    memberCount = this.Z ?: 0L,
    joinPolicy = this.X,
    memberState = this.S,
    permission = this.Y,
    show = this.C0,
    imageUrls = this.y0 ?: ImageUrls.EMPTY,
    visibility = this.L,
    removed = false,
)

/**
 * Checks the name and passes the three arguments to e9.c0_2.
 */
internal fun <T> databaseBuilder(
    context: Context,
    klass: Class<T>,
    name: String,
): e9.c0_2<T> {
    // Whitespace-only names are rejected too, with IllegalArgumentException carrying this message.
    require(!name.isBlank()) {
        "Cannot build a database with null or empty name." +
            " If you are trying to create an in memory database, use Room" +
            ".inMemoryDatabaseBuilder"
    }
    return e9.c0_2(context, klass, name)
}

/**
 * Copies a into entityId and, when b is present, builds PraiseData from its a and b.
 */
internal fun n_2.toTimelineData(): TimelineData {
    return TimelineData(
        entityId = this@toTimelineData.a,
        praiseData =
            this@toTimelineData.b?.let {
                // When b is null, praiseData stays null instead of holding an empty object.
                PraiseData(
                    entityId = it.a,
                    praisedUserName = it.b,
                )
            },
    )
}

/**
 * Builds an error response whose body is made from an empty string, with code 400, a fixed message
 * and HTTP/1.1. A request with a fixed URL is attached before the body and built response are
 * passed to u0_2.a.
 */
internal fun createErrorResponse(): u0_2 {
    val emptyResponseBody = ku.i0_2.l("", null)
    val responseBuilder = p0_2()
    responseBuilder.g = tx.b0_2(emptyResponseBody.k(), emptyResponseBody.I)
    // The code, message, protocol and request are all set on the builder before
    // responseBuilder.a() runs.
    responseBuilder.c = 400
    responseBuilder.d = "Response.error()"
    responseBuilder.b = j0_2.HTTP_1_1
    val requestBuilder = ku.k0_2()
    requestBuilder.h("http://localhost/")
    responseBuilder.a = requestBuilder.b()
    return u0_2.a(emptyResponseBody, responseBuilder.a())
}

/**
 * Reads a table whose entry count is chunkLength / 18, collecting a sample-number array and an
 * offset array. The first o() value of -1 ends the table early. The final H call uses the gap
 * between the end position computed from b plus chunkLength and the current b.
 */
internal fun u6.t_2.readSeekTable(): j3_2 {
    H(1)
    val chunkLength = x()
    val seekTableEndPosition = b.toLong() + chunkLength
    // Integer division gives the number of slots; a chunkLength of 54 gives 3, and 60 also gives
    // 3.
    val seekPointCount = chunkLength / 18
    var pointSampleNumbers = LongArray(seekPointCount)
    var pointOffsets = LongArray(seekPointCount)
    for (i in 0 until seekPointCount) {
        val sampleNumber = o()
        // On -1 both arrays are cut to the i entries already filled, so a value of -1 never
        // appears in the result.
        if (sampleNumber == -1L) {
            pointSampleNumbers = pointSampleNumbers.copyOf(i)
            pointOffsets = pointOffsets.copyOf(i)
            break
        }
        pointSampleNumbers[i] = sampleNumber
        pointOffsets[i] = o()
        H(2)
    }
    // The end position is taken before the loop, so this step depends only on b and chunkLength,
    // whether or not the loop broke early.
    H((seekTableEndPosition - b).toInt())
    return j3_2(7, pointSampleNumbers, pointOffsets)
}

/**
 * Resets k and j to their type minimums, then removes every AbsoluteSizeSpan and RelativeSizeSpan
 * from a and keeps all other spans. Plain text that is not Spanned only gets the reset.
 */
internal fun t6.a_2.stripSizeSpans() {
    // -Float.MAX_VALUE is also the value scaleValue returns unchanged for its input and returns
    // for unknown units.
    k = -Float.MAX_VALUE
    j = Int.MIN_VALUE
    if (a !is Spanned) return
    // A Spanned that can't be edited is copied into a SpannableString and stored back into a, so
    // the removal affects the stored text.
    if (a !is Spannable) {
        a = SpannableString.valueOf(a)
    }
    val spannable = a as Spannable
    for (span in spannable.getSpans(0, spannable.length, Any::class.java)) {
        // Only size spans are removed, so colour, style and other spans stay on the text.
        if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
            spannable.removeSpan(span)
        }
    }
}

/**
 * Turns a value in the given unit into an absolute size. Unit 2 returns the value as is, unit 1
 * multiplies it by lineHeight and unit 0 by fontSize; any other unit gives -Float.MAX_VALUE.
 */
internal fun scaleValue(
    value: Float,
    unit: Int,
    lineHeight: Int,
    fontSize: Int,
): Float {
    // The -Float.MAX_VALUE input is passed through before the unit is checked, so it is never
    // multiplied.
    if (value == -Float.MAX_VALUE) return -Float.MAX_VALUE
    val fontSizeOrLineHeight: Float =
        when (unit) {
            // For example, 1.5 with unit 0 and a fontSize of 20 gives 30, and with unit 1 and a
            // lineHeight of 24 gives 36.
            2 -> return value
            1 -> lineHeight.toFloat()
            0 -> fontSize.toFloat()
            else -> return -Float.MAX_VALUE
        }
    return value * fontSizeOrLineHeight
}

/**
 * Emits one sample covering the time from b(index) to b(index + 1), holding the cues that c
 * returns for its start time. Nothing is emitted when there are no cues or when the span is not
 * positive.
 */
internal fun emitSampleAt(
    subtitle: d_2,
    index: Int,
    output: e_2,
) {
    val sampleTimeUs = subtitle.b(index)
    val sampleCues = subtitle.c(sampleTimeUs)
    // Cue-less indexes are skipped before the last-index check, so a final index with no cues
    // returns quietly.
    if (sampleCues.isEmpty()) {
        return
    }
    // The last index has no following time to measure a span against, so reaching it with cues
    // throws IllegalStateException.
    if (index == subtitle.d() - 1) {
        throw IllegalStateException()
    }
    // With times of 1000000 and 3000000, the sample lasts 2000000.
    val sampleDurationUs = subtitle.b(index + 1) - subtitle.b(index)
    // A zero or negative span emits nothing, so equal adjacent times produce no sample.
    if (sampleDurationUs > 0) {
        output.a(h8.a_2(sampleCues, sampleTimeUs, sampleDurationUs))
    }
}

/**
 * Emits samples from a start index derived from options.a through the end. When options.a falls
 * inside a cue span, a shortened sample is first emitted from options.a. If options.b is set, it
 * then wraps around and emits the earlier samples, cutting the sample that straddles options.a at
 * options.a.
 */
internal fun d_2.emitSamplesFromIndex(
    options: h8.k_2,
    output: e_2,
) {
    // With no start time it begins at 0. Otherwise it uses a(options.a), where -1 means past the
    // end, i.e. d().
    val firstIndex =
        if (options.a == C.TIME_UNSET) {
            0
        } else {
            val startIndex = a(options.a)
            val result = if (startIndex == -1) d() else startIndex
            // If the previous index starts exactly at options.a, the code steps back one so that
            // sample is included rather than skipped.
            if (result > 0 && b(result - 1) == options.a) result - 1 else result
        }
    var emittedSyntheticControlSample = false
    // This is checked only when a start time is set and firstIndex still points at a real index.
    if (options.a != C.TIME_UNSET && firstIndex < d()) {
        val syncSampleTimesUs = c(options.a)
        val snappedTimeUs = b(firstIndex)
        // The synthetic sample runs from options.a to the next index's time: with options.a at
        // 3000000 and firstIndex starting at 5000000, it lasts 2000000.
        if (syncSampleTimesUs.isNotEmpty() && options.a < snappedTimeUs) {
            output.a(h8.a_2(syncSampleTimesUs, options.a, snappedTimeUs - options.a))
            emittedSyntheticControlSample = true
        }
    }

    // Each index goes through emitSampleAt, so its skipping and last-index rules apply here too.
    for (i in firstIndex until d()) {
        emitSampleAt(this@emitSamplesFromIndex, i, output)
    }
    if (options.b) {
        // When a synthetic sample was emitted, the index just before firstIndex is left out of the
        // wrap loop, because it is emitted below cut at options.a.
        val lastNonZeroSample = firstIndex - if (emittedSyntheticControlSample) 1 else 0
        for (i in 0 until lastNonZeroSample) {
            emitSampleAt(this@emitSamplesFromIndex, i, output)
        }
        // Continuing the example with times 0, 2000000 and 5000000 and firstIndex 2: index 0 is
        // emitted, then a sample from 2000000 lasting 1000000.
        if (emittedSyntheticControlSample) {
            val samplesUpToSplit = c(options.a)
            val splitPointUs = b(lastNonZeroSample)
            output.a(h8.a_2(samplesUpToSplit, splitPointUs, options.a - splitPointUs))
        }
    }
}

/**
 * Resolves the group to use from an optional selected group and an optional list of group ids.
 * With a selected group, every listed group is merged into it in place through a; without one, a
 * single id is looked up directly and several ids are merged into a new g_2.
 */
internal fun n8.g_2?.mergeGroups(
    groups: Array<String>?,
    groupIdToGroup: Map<String, n8.g_2>,
): n8.g_2? {
    val selectedGroupId = this
    return when {
        // Both absent gives null.
        selectedGroupId == null && groups == null -> null
        // A single id returns the map entry itself, which is null when the id is missing; no copy
        // is made.
        selectedGroupId == null && groups!!.size == 1 -> {
            groupIdToGroup[groups[0]]
        }
        // An id missing from the map passes null to a for that entry.
        selectedGroupId == null && groups!!.size > 1 -> {
            val mergedGroup = n8.g_2()
            for (mergeGroupId in groups) {
                mergedGroup.a(groupIdToGroup[mergeGroupId])
            }
            mergedGroup
        }
        // The receiver is returned unchanged when no ids are given.
        selectedGroupId != null && groups == null -> selectedGroupId
        // The selected group is mutated in place and also returned, so callers holding it see the
        // merged result.
        selectedGroupId != null && groups!!.size == 1 -> {
            selectedGroupId.a(groupIdToGroup[groups[0]])
            selectedGroupId
        }
        selectedGroupId != null && groups!!.size > 1 -> {
            for (mergeGroupId in groups) {
                selectedGroupId.a(groupIdToGroup[mergeGroupId])
            }
            selectedGroupId
        }
        else -> selectedGroupId
    }
}

/**
 * Replaces a stored work record with newWorkSpec. Its scheduling is cleared before the write and
 * restored afterwards when it was not held by the processor, and the write runs between database.c
 * and database.m.
 */
internal fun updateWorkRecord(
    processor: ca.p_2,
    database: WorkDatabase,
    configuration: ba.e_2,
    list: List<ca.r_2>,
    newWorkSpec: ka.q_2,
    set: Set<String>,
) {
    val workSpecId = newWorkSpec.a

    // Throws IllegalArgumentException when no record exists for the id.
    val workSpec = database.y().l(workSpecId)
        ?: throw IllegalArgumentException("Worker with $workSpecId doesn't exist")

    // When workSpec.b.a() is true, it returns before any check or write.
    if (workSpec.b.a()) return

    // The old and new specs must agree on d(); otherwise it throws UnsupportedOperationException,
    // naming both through ca.d0_2.e.
    if (workSpec.d() xor newWorkSpec.d()) {
        val nameFunc = ca.d0_2.e
        throw UnsupportedOperationException(
            "Can't update " + nameFunc(workSpec) + " Worker to " + nameFunc(newWorkSpec) + " Worker. " +
                "Update operation must preserve worker's type.",
        )
    }

    // This flag decides both the unscheduling below and the rescheduling after the write.
    val isEnqueued = processor.c(workSpecId)

    // Each scheduler gets b(workSpecId) only when the processor does not hold the work.
    if (!isEnqueued) {
        for (scheduler in list) {
            scheduler.b(workSpecId)
        }
    }

    // isEnqueued and set are handed to the runnable, so the write itself also knows which case it
    // is in.
    val runnable = ca.c0_2(database, newWorkSpec, workSpec, list, workSpecId, set, isEnqueued)

    // c() opens the bracket and m() always closes it; r() is reached only if run() returns without
    // throwing.
    database.c()
    try {
        runnable.run()
        database.r()
    } finally {
        database.m()
    }

    // Rescheduling happens only after the bracket has closed, and only in the case that
    // unscheduled earlier.
    if (!isEnqueued) {
        ca.s_2.a(configuration, database, list)
    }
}

/**
 * Material button with a 40dp-resource minimum height and a background colour picked by the
 * pressed flag. The disabled background comes from a separate colour resource.
 */
@Composable
internal fun TextActionButton(
    modifier: Modifier,
    text: String,
    style: TextStyle = MaterialTheme.typography.button,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    val pressed = remember { mutableStateOf(false) }
    // defaultMinSize keeps the height at least d40, while a caller-given modifier can still make
    // it taller.
    val buttonModifier = modifier.defaultMinSize(minHeight = dimensionResource(R.dimen.d40))
    val disabledColor = colorResource(R.color.action_disabled_color)
    val colorNotPressed = R.color.action_color
    // The colour is a resource id here; colorResource resolves it inside buttonColors.
    val color =
        if (!pressed.value) {
            colorNotPressed
        } else R.color.action_color_pressed

    Button(
        onClick = { onClick() },
        modifier = buttonModifier,
        enabled = enabled,
        elevation = ButtonDefaults.elevation(),
        shape = MaterialTheme.shapes.small,
        colors =
            ButtonDefaults.buttonColors(
                backgroundColor = colorResource(color),
                disabledBackgroundColor = disabledColor,
            ),
    ) {
        Text(text = text, style = style)
    }
}

/**
 * Card with an 8dp margin on three sides and 4dp at the bottom, wrapping EventItemLayout; a tap
 * anywhere on the card calls onClick.
 */
@Composable
internal fun EventItemContent(
    viewModel: EventListViewModel,
    event: bg.s_2,
    imageLoader: () -> ImageLoader?,
    formatUrl: (String?) -> String,
    uiTranslations: w_2,
    onClick: () -> Unit,
    replyClick: (bg.s_2) -> Unit,
) {
    // Read-only status is computed once per composition and passed down, so EventItemLayout
    // doesn't call isReadOnly itself.
    val readOnly = event.isReadOnly()

    // clickable is applied last, so its touch area includes the padding and the whole card
    // surface.
    Card(
        modifier =
            Modifier
                .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 4.dp)
                .fillMaxWidth(1f)
                .wrapContentHeight()
                .clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        elevation = 4.dp,
    ) {
        EventItemLayout(event, viewModel, uiTranslations, readOnly, replyClick, formatUrl, imageLoader)
    }
}

/**
 * Shimmering loading skeleton: a 150 by 12dp title bar, then two image-sized boxes side by side
 * with 16dp between them.
 */
@Composable
internal fun SkeletonPlaceholder(modifier: Modifier, imageSize: DpSize) {
    Column(
        modifier = modifier.padding(start = 16.dp, top = 32.dp),
    ) {
        // clip comes before shimmerEffect, so the shimmer is drawn inside the rounded shape.
        Box(
            modifier =
                Modifier
                    .width(150.dp)
                    .height(12.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .shimmerEffect(),
        )
        Spacer(modifier = Modifier.height(16.dp))
        Row {
            Box(
                modifier =
                    Modifier
                        .width(imageSize.width)
                        .height(imageSize.height)
                        .clip(RoundedCornerShape(8.dp))
                        .shimmerEffect(),
            )
            Spacer(modifier = Modifier.width(16.dp))
            // The second box rounds only its start corners, unlike the first, which rounds all
            // four.
            Box(
                modifier =
                    Modifier
                        .width(imageSize.width)
                        .height(imageSize.height)
                        .clip(
                            RoundedCornerShape(
                                topStart = 8.dp,
                                topEnd = 0.dp,
                                bottomEnd = 0.dp,
                                bottomStart = 8.dp,
                            ),
                        )
                        .shimmerEffect(),
            )
        }
    }
}

/**
 * Draws one row per item, led by its number or a bullet depending on style, with each item
 * rendered in a view-based text view. Block-quoted lists use n200 and the block-quote text style;
 * others use the regular style.
 */
@Composable
internal fun StoryList(
    items: List<String>,
    includedInheritedColor: List<String>?,
    style: StoryTypeListStyle,
    isBlockQuoted: Boolean = false,
    modifier: Modifier,
    linkMessageClickedHandler: () -> Unit,
) {
    // One colour is chosen for the whole list and shared by the number, the bullet and the text.
    val textColor = colorResource(if (isBlockQuoted) R.color.n200 else R.color.text_color_black)
    val textStyleRes = if (isBlockQuoted) R.style.TextStyle_Engage_BlockQuoted else R.style.TextStyle_Engage_Regular
    // The caller's modifier gets 8dp of padding for every row, so default content padding plus 8dp
    // applies to each one.
    items.forEachIndexed { index, item ->
        Row(
            modifier = modifier.padding(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The first style numbers the items, the second draws a bullet point
            when (style.ordinal) {
                0 -> {
                    Text(
                        text = "${index + 1}.",
                        modifier = Modifier.padding(end = 4.dp),
                        color = textColor,
                        fontStyle = if (isBlockQuoted) FontStyle.Italic else FontStyle.Normal,
                        style = EngageTextStyles.body,
                    )
                }

                1 -> {
                    // The bullet is a 4dp circle inset 8dp from the top, 2dp at the start and 7dp
                    // at the end.
                    androidx.compose.foundation.Canvas(
                        modifier = Modifier.padding(start = 2.dp, top = 8.dp, end = 7.dp).size(4.dp),
                    ) {
                        drawCircle(color = textColor)
                    }
                }

                else -> {}
            }
            // The factory runs once per view; the update block applies the current text on each
            // recomposition.
            AndroidView(
                factory = { context ->
                    AppCompatTextView(context).apply {
                        // Appearance and click handling are set only when the view is created, so
                        // a later change to textStyleRes or the handler does not reach an existing
                        // view.
                        setTextAppearance(textStyleRes)
                        text = item
                        setOnClickListener { linkMessageClickedHandler() }
                    }
                },
                update = { view -> view.text = item },
            )
        }
    }
}

/**
 * Lays out story components top to bottom, picking a renderer by component type. Each component is
 * followed by a 12dp gap, the last included. The translate control g appears at most once, tied to
 * the first component.
 */
@Composable
internal fun StoryComponents(
    components: List<ie.m_2>,
    onOpenImageHandler: () -> Unit,
    storyRepository: () -> d3_2,
    linkMessageClickedHandler: () -> Unit,
    imageLoader: () -> ImageLoader?,
    enabled: Boolean = false,
    openPostDetails: () -> Unit,
    text: String?,
    onTranslateClicked: () -> Unit,
    showTranslate: Boolean? = false,
    includedInheritedColor: List<String>? = null,
) {
    Column(
        verticalArrangement = Arrangement.Center,
    ) {
        // A plain local rather than remembered state, recomputed on every composition; it only
        // matters at index 0.
        var translateShown = false
        components.forEachIndexed { index, component ->
            val isFirst = index == 0

            // For a first ie.n_2 with text, the translate control is placed after the text.
            if (component is ie.n_2) {
                if (component.text.isNotEmpty()) {
                    StoryText(component.text, enabled, defaultContentPadding())
                    // showTranslate is nullable, so only an explicit true shows the control.
                    if (showTranslate == true && isFirst) {
                        Spacer(modifier = Modifier.size(12.dp))
                        g(defaultContentPadding(), onTranslateClicked, text ?: "")
                        translateShown = true
                    }
                }
            } else if (isFirst && !translateShown && showTranslate == true) {
                // For a first component of any other type, the control comes before the
                // component's own content.
                g(defaultContentPadding(), onTranslateClicked, text ?: "")
            }
            // A first ie.n_2 with empty text sets the flag without showing the control, so in that
            // case no translate control appears.
            if (!translateShown && showTranslate == true && isFirst) {
                translateShown = true
            }

            // ie.n_2 has no branch here, so it falls to else after being drawn above.
            when (component) {
                is ie.k_2 -> {
                    if (component.a.isNotEmpty()) {
                        HtmlText(component.a, includedInheritedColor, enabled, defaultContentPadding()) {
                            linkMessageClickedHandler()
                        }
                    }
                }

                is ie.h_2 -> {
                    // ie.h_2 lists are drawn with bullets and ie.i_2 lists with numbers.
                    StoryList(
                        component.a,
                        includedInheritedColor,
                        StoryTypeListStyle.fromValue("UNORDERED"),
                        modifier = defaultContentPadding(),
                        linkMessageClickedHandler = linkMessageClickedHandler,
                    )
                }

                is ie.i_2 -> {
                    StoryList(
                        component.a,
                        includedInheritedColor,
                        StoryTypeListStyle.fromValue("ORDERED"),
                        modifier = defaultContentPadding(),
                        linkMessageClickedHandler = linkMessageClickedHandler,
                    )
                }

                is ie.g_2 -> {
                    val imageUrl = component.a
                    // The caption shows only when an image URL is present; a caption without an
                    // image is dropped.
                    if (!imageUrl.isNullOrEmpty()) {
                        StoryImage(defaultContentPadding(), component.a, imageLoader) {
                            onOpenImageHandler()
                        }
                        component.b?.let {
                            ImageCaption(it, Modifier.padding(top = 8.dp))
                        }
                    }
                }

                is ie.j_2 -> {
                    // Blank link strings are skipped entirely.
                    if (component.a.isNotBlank()) {
                        LinkPreview(
                            component.a,
                            imageLoader,
                            { linkMessageClickedHandler() },
                        ) {
                            // storyRepository is called lazily here, only when the preview asks to
                            // load.
                            storyRepository().loadLinkPreview(component.a)
                        }
                    }
                }

                is ie.c_2 -> {
                    // storyRepository() is called on every composition of this branch.
                    StoryAttachments(
                        component.a,
                        includedInheritedColor,
                        onOpenImageHandler,
                        linkMessageClickedHandler,
                        imageLoader,
                        storyRepository(),
                        openPostDetails,
                        defaultContentPadding(),
                    )
                }

                is ie.l_2 -> {
                    AudioAttachment(defaultContentPadding(), component.a, imageLoader)
                }

                else -> {}
            }

            // Add vertical spacing between components
            Spacer(modifier = Modifier.size(12.dp))
        }
    }
}

/**
 * Shows a 200dp black video box. It starts on a thumbnail when text is non-empty, otherwise on the
 * player surface; tapping the thumbnail switches to the surface and starts playback. The player is
 * loaded with videoUrl whenever the URL changes.
 */
@Composable
internal fun VideoPlayerView(
    exoPlayer: ExoPlayer,
    videoUrl: String,
    modifier: Modifier = Modifier,
    imageLoader: () -> ImageLoader?,
    text: String? = null,
) {
    // The initial thumbnail choice is remembered, so a later change to text does not bring the
    // thumbnail back.
    val showThumbnail = remember { mutableStateOf(!text.isNullOrEmpty()) }
    val isLoading = remember { mutableStateOf(false) }
    val lifeCycleOwner = LocalLifecycleOwner.current
    // Starts at ON_CREATE and then follows each event of the current lifecycle owner, which is
    // passed to the surface.
    val eventState = remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }
    // Keyed on the owner, so a new owner removes the old observer and registers a fresh one.
    DisposableEffect(lifeCycleOwner) {
        val observer = LifecycleEventObserver { _, event -> eventState.value = event }
        lifeCycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifeCycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // Keyed on videoUrl, so a new URL replaces the media item and prepares the player again.
    LaunchedEffect(videoUrl) {
        isLoading.value = true
        exoPlayer.setMediaItem(MediaItem.fromUri(videoUrl))
        exoPlayer.prepare()
        isLoading.value = false
    }

    Box(
        modifier =
            modifier
                .background(colorResource(R.color.black))
                .fillMaxWidth(1f)
                .height(200.dp),
    ) {
        // The spinner takes priority over both the thumbnail and the surface.
        if (isLoading.value) {
            CircularProgressIndicator(
                modifier = modifier.align(Alignment.Center),
                color = colorResource(R.color.white),
            )
        } else if (showThumbnail.value) {
            // The thumbnail is hidden before play is called, so the surface is composed as
            // playback starts.
            VideoThumbnail(text ?: "", imageLoader) {
                showThumbnail.value = false
                exoPlayer.play()
            }
        } else {
            // The latest lifecycle event is passed so the surface can react to the screen's state.
            VideoPlayerSurface(exoPlayer, lifeCycle = eventState.value)
        }
    }

    // The player passed in is released when this view leaves composition, so the caller must not
    // reuse that ExoPlayer afterwards.
    DisposableEffect(Unit) {
        onDispose {
            // Release player if no longer needed
            exoPlayer.release()
        }
    }
}
