/*
 * Shows one folder of documents as a paged list backed by DocumentsAppViewModel. onCreate
 * subscribes to the view model's folder data and paged items for the fragment's whole lifetime.
 * onViewCreated attaches the binding, list, empty view and progress bar to the view lifecycle. The
 * view model's isRoot flag decides the list decoration, whether the create button shows and the
 * background colour. Of the comment callbacks, only selection does anything: it copies the comment
 * text.
 */
package documents

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.actions.ClickDispatcher
import base.BaseFragment
import base.DecorationFactory
import viewbinding.viewBinding
import callbacks.ObserverFactory
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.apps.documents.DocumentsAppViewModel
import comments.CommentItem
import comments.TextCommentItem
import app.chat.MediaTypes
import common.ViewState
import app.timeline.TimelineItemCommentCallbacks
import unnamed.PagedItemsObserver

class DocumentsFragment : BaseFragment(R.layout.fragment_documents_app),
    TimelineItemCommentCallbacks,
    FileClickHandler {

    val viewModel: DocumentsAppViewModel by viewModels()

    /**
     * Set only when the attaching context implements DocumentsHost, so it may stay null.
     */
    private var host: DocumentsHost? = null

    /**
     * Built on first use by DocumentsLazyFactory, where index 0 gives this adapter and index 1 the
     * layout manager. Both read viewModel or requireContext, so first access must come after
     * attach.
     */
    val fileListAdapter by lazy(DocumentsLazyFactory(0, this))
    private val layoutManager by lazy(DocumentsLazyFactory(1, this))
    private val border by lazy(DecorationFactory(4))

    private val binding by viewBinding(FragmentDocumentsBinder)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is DocumentsHost) {
            host = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner rather than viewLifecycleOwner, so these observers
        // stay registered until the fragment is destroyed.
        viewModel.folderData.observe(this, ObserverFactory(4))
        viewModel.pagedItems.observe(this, PagedItemsObserver(this, 5))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        with(binding.list) {
            // The cast is needed because the lazy factory is typed to return Any?.
            layoutManager = this@DocumentsFragment.layoutManager as LinearLayoutManager
            emptyView = binding.emptyView
            progressBar = binding.progressBar
            stateView = ViewState.LOADING
            if (viewModel.isRoot) {
                addItemDecoration(border as RecyclerView.ItemDecoration)
            }
        }
        binding.createButton.setOnClickListener(ClickDispatcher(this, 5))
        binding.createButton.visibility = if (viewModel.isRoot) View.GONE else View.VISIBLE
        binding.container.setBackgroundResource(if (viewModel.isRoot) R.color.n35 else R.color.background_white)
    }

    override fun onResume() {
        super.onResume()
        // The title is replaced only for a non-null, non-blank folder name; otherwise the action
        // bar keeps its current title.
        viewModel.folderName?.takeUnless { it.isBlank() }?.let { folderName ->
            (requireActivity() as AppCompatActivity).supportActionBar?.title = folderName
        }
    }

    override fun onCommentUpdated(moreOptionItem: CommentItem) {}
    override fun onCommentSelected(moreOptionItem: CommentItem) {
        // Only a TextCommentItem is expected here; any other CommentItem fails the cast.
        val text = translator.translate(moreOptionItem as TextCommentItem)
        // Copying is skipped when the fragment has no context.
        context?.let { ctx -> MediaTypes.copy(ctx, text) }
    }

    override fun onCommentAdded(moreOptionItem: CommentItem) {}
    override fun onCommentRemoved(moreOptionItem: CommentItem) {}

    override fun onDestroyView() {
        super.onDestroyView()
        host = null
    }
}
