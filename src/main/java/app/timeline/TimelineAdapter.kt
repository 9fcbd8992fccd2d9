/*
 * Feeds a RecyclerView with a paged timeline, with an optional composer header row in front of it.
 * Paged items arrive through setItems and are diffed by an AsyncPagedListDiffer. When
 * timelinePermissions.createTimelineItem is true, every adapter position is shifted by one, so
 * adapter position 1 reads paged index 0. getItemViewType maps each row to a TimelineItemType
 * value, onCreateViewHolder turns that value into a binding plus a holder wired with the callbacks
 * it needs, and onBindViewHolder hands the holder its item. Row clicks look up the item from the
 * holder's position at click time, and rows backed by a ComposeView release their composition when
 * recycled.
 */
package app.timeline

import android.view.LayoutInflater
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.RecyclerView
import app.analytics.BaseDiffAdapter
import app.analytics.ImageUrlFormatter
import app.databinding.BlogBinding
import app.databinding.EventBinding
import app.databinding.InsightsSurveyBinding
import app.databinding.StoryPostBinding
import app.databinding.TimelineHeaderBinding
import app.databinding.TimelineItemBinding
import app.databinding.TimelinePostBinding
import app.databinding.TimelineSharePostBinding
import app.databinding.WikiBinding
import app.diff.TimelineDiffCallback
import app.feed.FeatureManager
import app.image.ImageLoader
import app.link.LinkMessageClickedHandler
import app.news.OpenImageHandler
import app.share.OnClickShareItem
import app.storage.SharedPrefsStorage
import app.storage.TimelineUiListItem
import app.timeline2.SharedPostAdapter
import repository.TranslationsRepository
import viewholder.BaseViewHolder
import app.util.calculatePadding
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import com.quaranix.messenger.android.ui.recyclerview.NonScrollingLinearLayoutManager
import photo.detail.OnClickPhotoGallery
import app.image.ImageLoader as i_2
import markdown.MarkdownRenderer as b_2

/**
 * Holds the loaders, stores and one callback object per user action. None of them are used until a
 * holder is created, and each view type takes only the subset its holder constructor asks for.
 * coilImageLoader has the aliased type i_2, which names the same app.image.ImageLoader type as
 * imageLoader, so both may be one instance, as the secondary constructor passes them.
 */
class TimelineAdapter(
    private val imageLoader: ImageLoader,
    private val coilImageLoader: i_2,
    private val imageUrlFormatter: ImageUrlFormatter,
    private val sharedPrefsStorage: SharedPrefsStorage,
    private val featureManager: FeatureManager,
    private val translationsRepository: TranslationsRepository,
    private val markwon: b_2,
    lifecycleOwner: LifecycleOwner,
    private val user: LiveData<User?>,
    val onClickTimelineItem: OnClickTimelineItem,
    private val onClickTimelineCreateItem: OnClickCreateTimelineItem,
    private val onClickMarkAsReadHeader: OnClickMarkAsReadHeader,
    private val linkMessageClickedHandler: LinkMessageClickedHandler,
    private val onClickPhotoGallery: OnClickPhotoGallery,
    private val openImageHandler: OpenImageHandler,
    private val onLikeTimelineItem: OnLikeTimelineItem,
    private val onClickOpenFilePicker: OnClickOpenFilePicker,
    private val onClickOpenImagePicker: OnClickOpenImagePicker,
    private val onClickTimelineItemAuthor: OnClickTimelineItemAuthor,
    private val onClickShareItem: OnClickShareItem,
    private val onClickSubscription: OnClickSubscription,
    private val spacingItemDecoration: RecyclerView.ItemDecoration,
    @JvmField val timelinePermissions: TimelinePermissions,
    private val moreOptionsCallback: OnCommentItemCallbacks,
    private val onClickBookmarkItem: OnClickBookmarkItem,
    private val onClickTranslate: OnClickTranslate,
    private val onClickKudosCreate: OnClickCreateKudosItem,
) : BaseDiffAdapter<TimelineUiListItem>(diffCallback, lifecycleOwner) {
    /** The adapter of fragment's list, with the fragment taking every callback. */
    constructor(fragment: TimelineFragment) : this(
        fragment.imageLoader,
        fragment.imageLoader,
        fragment.imageUrlFormatter,
        fragment.sharedPrefsStorage,
        fragment.featureManager,
        fragment.translationsRepository,
        fragment.markdownRenderer,
        fragment,
        fragment.currentUser,
        fragment, fragment, fragment, fragment, fragment, fragment,
        fragment, fragment, fragment, fragment, fragment, fragment,
        app.kudos.SpacingDecorationFactory(),
        fragment.timelinePermissions(),
        fragment, fragment, fragment, fragment
    )

    // Kept in the companion because the supertype call in the class header runs before the
    // instance exists and cannot use instance members.
    companion object {
        // One callback instance serves both the base adapter and the paged differ, so both compare
        // timeline items the same way.
        private val diffCallback = TimelineDiffCallback()
    }

    // Reports list changes to this adapter at exactly the positions it is given, with no header
    // offset applied. It is public and a JVM field so that code outside the class can push updates
    // through it.
    @JvmField
    val headerAdapter: AdapterListUpdateCallback
    // Owns the paged list that getItem and getItemCount read from.
    private val itemsAdapter: AsyncPagedListDiffer<TimelineUiListItem>

    init {
        headerAdapter = AdapterListUpdateCallback(this)
        // Paged updates are routed through TimelineListUpdateForwarder, which is given this
        // adapter to notify, instead of going to the adapter directly.
        val listUpdateForwarder = TimelineListUpdateForwarder(this)
        // Built from the same diffCallback as the base adapter. The builder's default background
        // executor runs the diff off the main thread.
        val config = AsyncDifferConfig.Builder(diffCallback).build()
        // Until a page is submitted the differ reports zero items, so only the header row is
        // shown, and only if it is enabled.
        itemsAdapter = AsyncPagedListDiffer(listUpdateForwarder, config)
    }

    // Replaces the whole paged list. The differ diffs the new page against the current one in the
    // background and pushes the resulting changes through the forwarder. A null page clears every
    // paged row. The null second argument means no callback runs when the commit finishes.
    override fun setItems(timelinePage: PagedList<TimelineUiListItem>?) {
        itemsAdapter.submitList(timelinePage, null)
    }

    // The create-item header occupies position 0 when it is shown.
    private fun getItem(position: Int): TimelineUiListItem? {
        // A holder whose row is being removed or moved has no position.
        if (position == RecyclerView.NO_POSITION) return null
        // Converts an adapter position to a paged index. For example, with the header shown,
        // position 3 reads index 2; without the header it reads index 3. Callers that can reach
        // position 0 while the header is shown check for that first, because it would yield index
        // -1.
        val index = position - if (timelinePermissions.createTimelineItem) 1 else 0
        // Returns null for a placeholder the PagedList has not loaded yet, so every caller must
        // accept a null item. Reading an index also tells the PagedList which range is in use, so
        // lookups near the loaded edge can start loading the next page.
        return itemsAdapter.getItem(index)
    }

    override fun getItemCount(): Int {
        // The row count is the paged items plus one when the header is shown. For example, 20
        // items with the header gives 21 rows: the last row is position 20, which reads index 19.
        return itemsAdapter.itemCount + if (timelinePermissions.createTimelineItem) 1 else 0
    }

    override fun getItemId(position: Int): Long {
        return when {
            // The header row gets no stable id.
            position == 0 && timelinePermissions.createTimelineItem -> RecyclerView.NO_ID
            else -> {
                val listItem = getItem(position)
                // A placeholder, or an item without a timeline item, falls back to the empty
                // string, so all such rows share one id.
                val timelineId = listItem?.timelineItem?.id ?: ""
                // The id is the hash of the timeline id string. RecyclerView only consults these
                // ids when stable ids are turned on.
                timelineId.hashCode().toLong()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The header check comes first because getItem would otherwise be asked for index -1.
        if (position == 0 && timelinePermissions.createTimelineItem) {
            return TimelineItemType.CREATE_ITEM.value
        }

        // May be null for a placeholder row, which then takes the else branch below.
        val timelineItem = getItem(position)?.timelineItem
        val timelineType = timelineItem?.type

        // Posts and praise split three ways. Any item carrying a sharedPost becomes SHARED_POST,
        // whether it is a post or praise; otherwise praise stays PRAISE and a post stays POST. For
        // example, a PRAISE item with a sharedPost is drawn by the shared-post holder.
        return when (true) {
            (timelineType == TimelineItemType.POST || timelineType == TimelineItemType.PRAISE) -> {
                when (true) {
                    (timelineItem?.sharedPost != null) -> TimelineItemType.SHARED_POST.value
                    else -> {
                        return when (true) {
                            (timelineItem?.type == TimelineItemType.PRAISE) -> TimelineItemType.PRAISE.value
                            else -> TimelineItemType.POST.value
                        }
                    }
                }
            }
            else -> {
                // Every other type passes its own value through unchanged. This includes values
                // that onCreateViewHolder has no branch for, which then reach its fallback post
                // holder.
                val type = getItem(position)?.timelineItem?.type

                // A null type, from a placeholder or a missing timeline item, maps to POST, so the
                // row still gets a post holder until its data loads.
                return when {
                    type != null -> {
                        type.value
                    }
                    else -> {
                        TimelineItemType.POST.value
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The bind path is chosen by the holder's class, not by the position.
        when (holder) {
            is ComposerHeaderViewHolder -> {
                // The header binds without an item; its content comes from the values handed to
                // its constructor, such as user and featureManager.
                holder.bindHeader()
            }
            else -> {
                // Passes the item as it is, including null for an unloaded placeholder, so every
                // non-header holder's bind must accept null.
                holder.bind(getItem(position))
            }
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): BaseViewHolder {
        // Each branch returns its holder. A viewType that no branch matches falls through to the
        // plain post holder at the end.
        when (true) {
            (viewType == TimelineItemType.CREATE_ITEM.value) -> {
                // The header layout's horizontal padding is set once here from the parent, before
                // the holder is built.
                val binding =
                    TimelineHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.horizontalPadding = calculatePadding(parent)

                // A click on the header row calls onClickTimelineCreateItem with no argument,
                // because the header is not part of the paged list and has no item.
                return ComposerHeaderViewHolder(
                    binding,
                    imageLoader,
                    user,
                    onClickOpenFilePicker,
                    onClickKudosCreate,
                    onClickOpenImagePicker,
                    translationsRepository,
                    featureManager
                ).also { clickHolder ->
                    setItemClickListener(clickHolder) { onClickTimelineCreateItem.onClick() }
                }
            }
            else -> {
                // POST and PRAISE share one layout and one holder class. The last constructor
                // argument tells the holder which of the two it draws.
                if (viewType == TimelineItemType.POST.value || viewType == TimelineItemType.PRAISE.value) {
                    val binding = TimelinePostBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )

                    binding.apply {
                        horizontalPadding = calculatePadding(parent)
                        // Every post holder gets its own nested list setup and its own
                        // SharedPostAdapter. The single spacingItemDecoration instance is added to
                        // every nested list this adapter creates.
                        recyclerLayout.recyclerView.apply {
                            layoutManager = NonScrollingLinearLayoutManager(root.context)
                            addItemDecoration(spacingItemDecoration)
                            adapter = SharedPostAdapter(imageLoader, linkMessageClickedHandler)

                        }
                    }

                    return TimelineItemViewHolder(
                        binding,
                        imageLoader,
                        featureManager,
                        sharedPrefsStorage,
                        onClickMarkAsReadHeader,
                        linkMessageClickedHandler,
                        onClickPhotoGallery,
                        onClickTimelineItemAuthor,
                        markwon,
                        onLikeTimelineItem,
                        onClickSubscription,
                        moreOptionsCallback,
                        timelinePermissions,
                        translationsRepository,
                        onClickBookmarkItem,
                        onClickTranslate,
                        onClickShareItem,
                        imageUrlFormatter,
                        coilImageLoader,
                        onClickTimelineItem,
                        viewType == TimelineItemType.PRAISE.value,
                    ).also { holder ->
                        setItemClickListener(holder) {
                            // The position is read when the click happens, not when the holder is
                            // created, because a holder gets rebound to other rows. A row being
                            // removed reports NO_POSITION, so getItem returns null and the click
                            // is dropped. A click on an unloaded placeholder is dropped the same
                            // way.
                            getItem(holder.bindingAdapterPosition)?.let { item -> onClickTimelineItem.onClick(item) }
                        }
                    }
                }

                when {
                    // The survey holder and the EVENT holder get no row click listener from this
                    // adapter, unlike the other item types.
                    viewType == TimelineItemType.INSIGHTS_SURVEY.value -> {
                        return TimelineActions(
                            InsightsSurveyBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                false
                            ),
                            imageLoader,
                            onClickMarkAsReadHeader,
                            linkMessageClickedHandler,
                            onClickTimelineItemAuthor,
                            onClickShareItem,
                            onLikeTimelineItem,
                            onClickSubscription,
                            moreOptionsCallback,
                            timelinePermissions,
                            translationsRepository,
                            onClickBookmarkItem,
                            sharedPrefsStorage,
                            featureManager,
                        )
                    }

                    // Reached by both POST and PRAISE items that carry a sharedPost, as chosen in
                    // getItemViewType.
                    viewType == TimelineItemType.SHARED_POST.value -> {
                        val binding = TimelineSharePostBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )

                        // A fresh SharedPostAdapter is made per holder, so the nested lists of
                        // different rows never share an adapter.
                        val sharedPostAdapter = SharedPostAdapter(
                            imageLoader,
                            linkMessageClickedHandler
                        )

                        // Here the nested list sits inside the shared body, not at the top level
                        // of the layout as it does in the post layout.
                        binding.shareBody.content.recyclerView.run {
                            layoutManager =
                                NonScrollingLinearLayoutManager(parent.context)
                            addItemDecoration(spacingItemDecoration)
                            adapter = sharedPostAdapter
                        }

                        return TimelineItemViewHolder3(
                            binding,
                            imageLoader,
                            featureManager,
                            sharedPrefsStorage,
                            onClickMarkAsReadHeader,
                            linkMessageClickedHandler,
                            onClickPhotoGallery,
                            onClickTimelineItemAuthor,
                            onClickShareItem,
                            onClickSubscription,
                            markwon,
                            onLikeTimelineItem,
                            moreOptionsCallback,
                            timelinePermissions,
                            onClickBookmarkItem,
                            translationsRepository,
                            onClickTranslate,
                            imageUrlFormatter,
                            coilImageLoader,
                            onClickTimelineItem,
                        ).also { holder ->
                            setItemClickListener(holder) {
                                // As with post rows, the clicked item is looked up from the
                                // holder's current position, and a missing item is ignored.
                                getItem(holder.bindingAdapterPosition)?.let { item -> onClickTimelineItem.onClick(item) }
                            }
                        }
                    }

                    viewType == TimelineItemType.WIKI.value -> {
                        val binding = WikiBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )

                        // WIKI rows receive onClickTimelineItem in the constructor and also get
                        // the adapter-level row click below.
                        return OpenItemCoroutine(
                            binding,
                            imageLoader,
                            featureManager,
                            sharedPrefsStorage,
                            onClickMarkAsReadHeader,
                            linkMessageClickedHandler,
                            onClickTimelineItemAuthor,
                            onClickShareItem,
                            onClickTimelineItem,
                            onClickSubscription,
                            markwon,
                            onLikeTimelineItem,
                            moreOptionsCallback,
                            timelinePermissions,
                            onClickBookmarkItem,
                        ).also { holder ->
                            setItemClickListener(holder) {
                                // The item is resolved at click time. A null result, for a removed
                                // row or a placeholder, sends no click.
                                getItem(holder.bindingAdapterPosition)?.let { item -> onClickTimelineItem.onClick(item) }
                            }
                        }
                    }

                    viewType == TimelineItemType.EVENT.value -> {
                        val binding = EventBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )

                        // This holder gets onClickTimelineItem in its constructor only; no row
                        // click listener is attached here.
                        return TimelineScreen(
                            binding,
                            imageLoader,
                            featureManager,
                            sharedPrefsStorage,
                            onClickMarkAsReadHeader,
                            linkMessageClickedHandler,
                            markwon,
                            onLikeTimelineItem,
                            onClickTimelineItem,
                            onClickTimelineItemAuthor,
                            onClickShareItem,
                            onClickSubscription,
                            moreOptionsCallback,
                            timelinePermissions,
                            onClickBookmarkItem,
                        )
                    }

                    (viewType == TimelineItemType.PAGE.value) || (viewType == TimelineItemType.COMMUNITY.value) -> {
                        // PAGE and COMMUNITY items share one layout and one holder class.
                        val binding = TimelineItemBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )

                        return TimelineItemViewHolder2(
                            binding,
                            imageLoader,
                            featureManager,
                            sharedPrefsStorage,
                            onClickMarkAsReadHeader,
                            linkMessageClickedHandler,
                            onClickTimelineItemAuthor,
                            onClickShareItem,
                            markwon,
                            onLikeTimelineItem,
                            onClickTimelineItem,
                            onClickSubscription,
                            moreOptionsCallback,
                            timelinePermissions,
                            onClickBookmarkItem
                        ).also { holder ->
                            setItemClickListener(holder) {
                                // The clicked row is resolved from the holder's position when the
                                // click happens, so a recycled holder always reports the row it
                                // currently shows.
                                getItem(holder.bindingAdapterPosition)?.let { item -> onClickTimelineItem.onClick(item) }
                            }
                        }
                    }

                    viewType == TimelineItemType.BLOG.value -> {
                        val binding = BlogBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )

                        // The BLOG holder is the only one here that is also given lifecycleOwner.
                        return ItemHolder(
                            binding,
                            imageLoader,
                            featureManager,
                            sharedPrefsStorage,
                            onClickMarkAsReadHeader,
                            linkMessageClickedHandler,
                            onClickTimelineItemAuthor,
                            onClickShareItem,
                            onClickSubscription,
                            markwon,
                            onLikeTimelineItem,
                            moreOptionsCallback,
                            timelinePermissions,
                            onClickBookmarkItem,
                            lifecycleOwner,
                        ).also { holder ->
                            holder.itemView.setOnClickListener {
                                // Unlike the other rows, the click is set directly on itemView
                                // instead of through setItemClickListener. The lookup at click
                                // time still drops clicks on removed or unloaded rows.
                                getItem(holder.bindingAdapterPosition)?.let { item -> onClickTimelineItem.onClick(item) }
                            }
                        }
                    }

                    viewType == TimelineItemType.STORY_POST.value -> {
                        val binding = StoryPostBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )

                        // The STORY_POST holder is the only one that receives openImageHandler.
                        return TimelineConfig(
                            binding,
                            openImageHandler,
                            moreOptionsCallback,
                            onClickTimelineItemAuthor,
                            onClickTimelineItem,
                            onClickTranslate,
                            onClickShareItem,
                            onLikeTimelineItem,
                            onClickSubscription,
                            timelinePermissions,
                            sharedPrefsStorage,
                            linkMessageClickedHandler,
                            imageUrlFormatter,
                            imageLoader,
                            coilImageLoader,
                            onClickBookmarkItem,
                            translationsRepository,
                            onClickPhotoGallery,
                            featureManager
                        ).also { holder ->
                            setItemClickListener(holder) {
                                // Same click-time lookup as the other item rows: a null item means
                                // no click is sent.
                                getItem(holder.bindingAdapterPosition)?.let { item -> onClickTimelineItem.onClick(item) }
                            }
                        }
                    }
                }

                // Fallback for any view type not matched above. Such rows are drawn as plain posts
                // with the praise flag off.
                val binding = TimelinePostBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                return TimelineItemViewHolder(
                    binding,
                    imageLoader,
                    featureManager,
                    sharedPrefsStorage,
                    onClickMarkAsReadHeader,
                    linkMessageClickedHandler,
                    onClickPhotoGallery,
                    onClickTimelineItemAuthor,
                    markwon,
                    onLikeTimelineItem,
                    onClickSubscription,
                    moreOptionsCallback,
                    timelinePermissions,
                    translationsRepository,
                    onClickBookmarkItem,
                    onClickTranslate,
                    onClickShareItem,
                    imageUrlFormatter,
                    coilImageLoader,
                    onClickTimelineItem,
                    false
                ).also { holder ->
                    setItemClickListener(holder) {
                        // The row is looked up at click time; a holder with no current position
                        // finds no item and sends nothing.
                        getItem(holder.bindingAdapterPosition)?.let { item -> onClickTimelineItem.onClick(item) }
                    }
                }
            }
        }
    }

    // Runs when a holder goes back to the pool. Only item views that are a ComposeView need
    // cleanup here.
    override fun onViewRecycled(holder: BaseViewHolder) {
        val view = holder.itemView

        if (view is ComposeView) {
            // Disposing releases the view's composition, so a recycled row does not keep its old
            // composition alive until it is bound again.
            view.disposeComposition()
        }
    }
}
