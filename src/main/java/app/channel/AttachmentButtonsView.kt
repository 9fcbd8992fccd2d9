package app.channel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import databinding.ViewAttachmentButtonsBinding

/**
 * The chat box's attachment buttons: a toggle and the options (file, camera, gallery).
 */
class AttachmentButtonsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val binding: ViewAttachmentButtonsBinding = ViewAttachmentButtonsBinding.inflate(LayoutInflater.from(context), this)

    /** The option buttons that the toggle shows and hides. */
    val buttonsToHide = mutableListOf<View>()

    var variant: TextVariant = EmptyTextVariant
        set(value) {
            field = value
            binding.attachmentButton.visibility = value.toggleVisibility
            buttonsToHide.forEach { it.visibility = value.optionVisibility }
        }

    fun setChooseFromFilesClickHandler(handler: View.OnClickListener) = binding.fileButton.setOnClickListener(handler)

    fun setChooseFromGalleryClickHandler(handler: View.OnClickListener) = binding.galleryButton.setOnClickListener(handler)

    fun setTakePictureHandler(handler: View.OnClickListener) = binding.cameraButton.setOnClickListener(handler)

    /** The toggle opens the options that typing collapsed. */
    fun toggle() {
        variant = if (variant == EmptyTextVariant) FilledTextVariant else EmptyTextVariant
    }
}
