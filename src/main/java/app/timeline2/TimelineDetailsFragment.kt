/*
 * Shows a timeline item's details screen. onCreateView inflates the binding, which every other
 * method reads, so it must run first. bindMarkAsRead fills in the header, the interaction bar, the
 * translation controls and a Compose body for the item. It also registers observers that route
 * WebSocket events and the translation flag back through TimelineEventCallback into
 * updateTranslationState and the view model.
 */
package app.timeline2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.TimelineDetailsBinding
import mimetype.MimeTypeGuesser
import xf.StoryRepository
import app.stories.StoryHeaderActions
import app.timeline.TimelineTextListener
import composables.ComposableContent
import androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed as DetailsCompositionStrategy
import javax.inject.Inject
import app.click.DispatchClickListener
import observers.FunctionObserver
import viewutil.visibilityOf

class TimelineDetailsFragment : HiltFragmentBase(0, 5), TimelineTextListener, StoryHeaderActions {

    lateinit var binding: TimelineDetailsBinding
    @Inject lateinit var mimeTypeGuesser: MimeTypeGuesser
    @Inject lateinit var storyRepository: StoryRepository
    @Inject lateinit var timelineRepository: local.TimelineRepository

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observation is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        viewModel.storyDetailsTitle.observe(viewLifecycleOwner, FunctionObserver(28, ViewRef(view, 1)))
    }

    override fun onDownloadClicked(downloadUrl: String, contentType: String?) {
        // The MIME type is guessed from the URL alone.
        downloadHandler().download(downloadUrl, mimeTypeGuesser.guess(downloadUrl))
    }

    override fun bindMarkAsRead(timelineItem: TimelineDetailsState) {
        // The base binding runs first, and the block below only applies when the state has a draft
        // item.
        super.bindMarkAsRead(timelineItem)

        timelineItem.draft?.item?.let {
            binding.details.headerSpacer.visibility = View.VISIBLE
            (binding.details.headerSpacer.layoutParams as ConstraintLayout.LayoutParams).topToBottom = binding.details.storyHeader.id
            val header = binding.details.storyHeader
            header.visibility = View.VISIBLE
            header.bind(it, this, this)
            // The bar, the divider and the translation controls are only updated when firstToReply
            // is non-null, and their visibility follows that value.
            it.data?.firstToReply?.let { firstToReply ->
                binding.details.interactionBar.visibility = visibilityOf(firstToReply)
                binding.details.interactionDivider.visibility = visibilityOf(firstToReply)
                // A missing translation is passed on as an empty string.
                updateTranslationState(it.translatedText ?: "", it.isTranslating)
            }
            val composeView = binding.details.contentCompose
            // The composition is disposed when the view tree's lifecycle is destroyed.
            composeView.setViewCompositionStrategy(DetailsCompositionStrategy)
            composeView.setContent(ComposableContent(true, 2113368381, TimelineItemComposable(it, timelineItem, this, 1)))
        }

        // Kind 0 handles WebSocket events and kind 1 handles the translation-shown flag.
        viewModel.webSocketEvents.observe(this, FunctionObserver(28, TimelineEventCallback(this, 0)))
        viewModel.translationShown.observe(this, FunctionObserver(28, TimelineEventCallback(this, 1)))
    }

    fun updateTranslationState(translatedText: String, isTranslating: Boolean) {
        // The two states mirror each other: while translating, the original label and icon show
        // and the translate controls hide, and otherwise the reverse.
        if (isTranslating) {
            binding.details.originalLabel.visibility = View.VISIBLE
            binding.details.originalIcon.visibility = View.VISIBLE
            binding.details.translateIcon.visibility = View.GONE
            binding.details.translateButton.visibility = View.GONE
        } else {
            binding.details.originalIcon.visibility = View.GONE
            binding.details.originalLabel.visibility = View.GONE
            binding.details.translateIcon.visibility = View.VISIBLE
            binding.details.translateButton.visibility = View.VISIBLE
            // The listener is only set in the non-translating state and carries the current
            // translatedText.
            binding.details.translateButton.setOnClickListener(DispatchClickListener(23, this, translatedText))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment's container adds the returned root itself.
        binding = TimelineDetailsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onTextChanged(postId: String) {
        viewModel.loadComments(postId)
    }

    companion object {
        const val FLAGS = 0
    }
}
