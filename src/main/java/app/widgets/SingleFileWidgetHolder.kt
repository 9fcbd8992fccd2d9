/*
 * Renders a widget that shows a single file. When the content is not a FileContent, including when
 * it is null, it shows a translated not-found message and hides the container. Otherwise it fills
 * the header, the type icon, an optional origin line and a metadata line. The file type is
 * resolved once from the file name and drives both the icon and the localized type name. The
 * metadata line is a list of strings joined with a dot separator. Click listeners built from the
 * file and this holder go on the root and on the origin.
 */
package app.widgets

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import app.attachments.AttachmentTypeResolver
import app.chat.MediaTypes
import app.databinding.SingleFileWidgetBinding
import app.feed.ActivityNavigator
import app.feed.WorkspaceNavigator
import app.image.ImageLoader
import app.model.FileContent
import app.model.Widget
import app.render.FeedRenderer
import app.share.ShareIntentLauncher
import app.translations.TranslationsRepository
import app.viewholder.WidgetViewHolder
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.model.AttachmentType
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import java.text.SimpleDateFormat
import java.util.Locale

class SingleFileWidgetHolder(
    binding: SingleFileWidgetBinding,
    urlNavigator: WorkspaceNavigator,
    val navigator: ActivityNavigator,
    intentHandler: ShareIntentLauncher,
    imageLoader: ImageLoader,
    private val translationsRepository: TranslationsRepository
) : WidgetViewHolder(binding) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun bind(widget: Widget, widgetIndex: Int) {
        val content = widget.content
        val b = binding as SingleFileWidgetBinding
        // The early return leaves every other view as it was, so only the not-found text and the
        // two visibilities are bound on this path.
        if (content == null || content !is FileContent) {
            b.notFoundText =
                translationsRepository.getString(R.string.widget_single_file_not_found)
            MediaTypes.setVisible(b.noContactText, true)
            MediaTypes.setVisible(b.contactContainer, false)
            return
        }

        val settings = widget.settings as WidgetSettings.SingleFileWidgetSettings
        val singleFileContent = widget.content as FileContent
        b.root.setOnClickListener(SingleFileClickListener(this, singleFileContent))
        // A title set in the settings overrides the file's own name; a null title falls back to
        // the name.
        b.headerText.text = settings.titleFileName ?: singleFileContent.fileName
        val type = AttachmentTypeResolver.resolve(singleFileContent.fileName)
        b.icon.setImageResource(FeedRenderer.iconFor(type, false))
        val items = ArrayList<String>()
        val context = b.root.resources
        // Types without their own string resource, such as any type not listed here, show the
        // unknown-type name.
        val fileTypeStr =
            when (type) {
                AttachmentType.WORD -> context.getString(R.string.file_type_name_word)
                AttachmentType.POWERPOINT -> context.getString(R.string.file_type_name_powerpoint)
                AttachmentType.EXCEL -> context.getString(R.string.file_type_name_excel)
                AttachmentType.PDF -> context.getString(R.string.file_type_name_pdf)
                AttachmentType.IMAGE -> context.getString(R.string.file_type_name_image)
                AttachmentType.VIDEO -> context.getString(R.string.file_type_name_video)
                AttachmentType.TEXT -> context.getString(R.string.file_type_name_text)
                else -> context.getString(R.string.file_type_name_unknown)
            }
        items.add(fileTypeStr)
        if (!settings.hideDate) {
            // The pattern gives an abbreviated month, a two-digit day, a four-digit year and a
            // 12-hour time with an AM/PM marker, all in the device's default locale.
            val formatter = SimpleDateFormat("MMM dd, yyyy, hh:mm a", Locale.getDefault())
            val dateStr = formatter.format(singleFileContent.timestamp)
            items.add(dateStr)
        }
        // The origin is shown and made clickable only when hideText is false; otherwise the origin
        // view is set to GONE.
        if (!settings.hideText) {
            b.fileOrigin.text = singleFileContent.origin
            MediaTypes.bindText(b.fileOrigin, singleFileContent.origin)
            b.fileOrigin.setOnClickListener(SingleFileClickListener(singleFileContent, this))
        } else {
            b.fileOrigin.visibility = View.GONE
        }
        val dotSeparator = b.root.resources.getString(R.string.dot)
        // With hideDate set, the list holds only the type name, so no separator appears. Otherwise
        // the result is the type name, a space, the dot string, a space, then the date.
        val metadataText = items.joinToString(" $dotSeparator ") {
            it
        }
        b.textFileSubtext.text = SpannableString(metadataText)
        // LinkMovementMethod lets clickable spans in this text react to taps. The SpannableString
        // built from a plain string starts with no spans.
        b.textFileSubtext.movementMethod = LinkMovementMethod.getInstance()
    }
}
