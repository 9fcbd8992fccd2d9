/*
 * Shows a page's widgets in a RecyclerView. submit and updateItem turn each server widget into a
 * Widget, parsing its settings and content JSON with Moshi into the types its key maps to. The
 * key's index in KINDS is the view type, and onCreateViewHolder turns that index back into a key
 * for the holder builder. WidgetsAdapterFactory supplies that builder and hands each holder kind
 * only the collaborators it uses. A key it has no holder for gets the placeholder, which shows the
 * key.
 */
package app.widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AdapterItemHomepageWidgetPlaceHolderBinding
import app.databinding.BookmarkingWidgetBinding
import app.databinding.IframeWidgetBinding
import app.databinding.ImageWidgetBinding
import app.databinding.LatestBlogArticlesBinding
import app.databinding.LatestFilesBinding
import app.databinding.LatestWikiArticlesBinding
import app.databinding.SingleFileWidgetBinding
import app.databinding.TextWidgetBinding
import app.databinding.UserProfileWidgetBinding
import app.databinding.WikiArticlesWidgetBinding
import app.databinding.WidgetRteBinding
import app.webview.BaseWebActivity
import databinding.WidgetDownloadsBinding
import app.feed.ActivityNavigator
import app.feed.WorkspaceNavigator
import app.image.DefaultImageLoader
import app.layout.DimensionArgs
import app.messaging.PreviewManager
import app.model.ContactContent
import app.model.FileContent
import app.model.WikiArticleContent
import app.share.ShareIntentLauncher
import app.storage.SharedPrefsStorage
import app.widgets.base.WidgetAppType
import app.widgets.base.WidgetViewHolder
import app.widgets.model.BlogWidgetState
import app.widgets.model.FilesWidgetState
import bindings.WidgetRecommendedArticlesBinding
import app.widgets.model.Widget
import app.widgets.model.WikiWidgetState
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.home.homepages.DynamicFlyerWidgets
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import databinding.WidgetButtonBinding
import databinding.WidgetCalloutBinding
import databinding.WidgetCodeBinding
import databinding.WidgetDividerBinding
import databinding.WidgetHeadlineBinding
import databinding.WidgetVideoBinding
import databinding.WidgetWikiArticleBinding
import widgetdata.WikiArticleWidgetData
import widgetmodel.WidgetContentUiModel.BlogArticlesWidgetUiModel
import imageloading.ImageLoader
import androidx.lifecycle.lifecycleScope
import android.view.View
import io.noties.markwon.Markwon
import markdown.MarkdownRenderer
import repository.TranslationsRepository

/**
 * The widgets of a page in the server's order, each drawn by the holder of its kind; a kind
 * that has no holder shows a placeholder that names it.
 */
class WidgetsAdapter(
    private val dimensions: DimensionArgs,
    private val createHolder: (ViewGroup, String) -> WidgetViewHolder,
) : RecyclerView.Adapter<WidgetViewHolder>() {

    /**
     * submit and updateItem replace this list whole and never change it in place, so a list read
     * earlier keeps its old widgets.
     */
    var widgets: List<Widget> = emptyList()
        private set

    /** Shows the server's widgets, their settings read by kind; what the server loaded for one is its content, state and data alike. */
    fun submit(list: List<DynamicFlyerWidgets>) {
        // Every widget is parsed again and every row rebinds; there is no diffing.
        widgets = list.map(::toWidget)
        notifyDataSetChanged()
    }

    /** Shows widget at position in place of the one there; null leaves it. */
    fun updateItem(widget: DynamicFlyerWidgets?, position: Int) {
        // A copy gets the new widget and then replaces the list. A null widget returns from the
        // whole method before the assignment and the notify, so nothing changes. A position
        // outside the list throws IndexOutOfBoundsException.
        widgets = widgets.toMutableList().also { it[position] = toWidget(widget ?: return) }
        notifyItemChanged(position)
    }

    /**
     * Settings come only for keys in SETTINGS. Content comes only for keys in CONTENT, and only
     * when the server sent some. Otherwise either is null.
     */
    private fun toWidget(widget: DynamicFlyerWidgets) = contentOf(widget).let { Widget(widget.id, widget.key, settingsOf(widget), it, it, it) }

    override fun getItemCount() = widgets.size

    /**
     * A key in neither map gives -1, which onCreateViewHolder reads as an unknown kind.
     */
    override fun getItemViewType(position: Int) = KINDS.indexOf(widgets[position].key)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder {
        // getOrElse maps -1 to "", which the factory's else branch turns into the placeholder. For
        // example, key "chart" gives type -1, then "", then the placeholder.
        val holder = createHolder(parent, KINDS.getOrElse(viewType) { "" })
        (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = dimensions.spacing
        // The bottom margin of dimensions.spacing pixels is set only when the inflated row has
        // margin layout params. Placeholders are included, so unsupported widgets get the same
        // spacing below them.
        return holder
    }

    /**
     * The holder draws from the list as it is at bind time, and is also given its position.
     */
    override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) = holder.bind(widgets[position], position)

    /** The kind's placeholder: what a widget that the app doesn't draw shows. */
    class PlaceholderHolder(binding: AdapterItemHomepageWidgetPlaceHolderBinding) : WidgetViewHolder(binding) {
        override fun bind(widget: Widget, position: Int) {
            val text = (binding as AdapterItemHomepageWidgetPlaceHolderBinding).placeHolderText
            // The not-supported text is formatted with the widget's key. For example, it shows
            // "rte" when that widget's screen is not a BaseWebActivity.
            text.text = text.resources.getString(R.string.widget_not_supported, widget.key)
        }
    }

    companion object {
        /**
         * One Moshi instance serves settingsOf and contentOf. Its Kotlin reflection factory builds
         * adapters for the settings and content classes at run time.
         */
        private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

        /** The settings type of each kind that a holder draws. */
        val SETTINGS = mapOf(
            "headline" to WidgetSettings.HeadlineWidgetSettings::class.java,
            "text" to WidgetSettings.TextWidgetSettings::class.java,
            "divider" to WidgetSettings.DividerWidgetSettings::class.java,
            "button" to WidgetSettings.ButtonWidgetSettings::class.java,
            "callout" to WidgetSettings.CalloutWidgetSettings::class.java,
            "code" to WidgetSettings.CodeWidgetSettings::class.java,
            "iframe" to WidgetSettings.IFrameWidgetSettings::class.java,
            "userprofile" to WidgetSettings.UserProfileWidgetSettings::class.java,
            "video" to WidgetSettings.VideoWidgetSettings::class.java,
            "bookmarking" to WidgetSettings.BookmarkingWidgetSettings::class.java,
            "singlefile" to WidgetSettings.SingleFileWidgetSettings::class.java,
            "latestfiles" to WidgetSettings.LatestFilesWidgetSettings::class.java,
            "latestwikiarticles" to WidgetSettings.LatestWikiArticlesWidgetSettings::class.java,
            "latestblogarticles" to WidgetSettings.LatestBlogArticleWidgetSettings::class.java,
            "recommendedarticles" to WidgetSettings.RecommendedArticleWidgetSettings::class.java,
            "image" to WidgetSettings.ImageWidgetSettings::class.java,
            "downloads" to WidgetSettings.DownloadsWidgetSettings::class.java,
            "rte" to WidgetSettings.RTEWidgetSettings::class.java,
            "poll" to WidgetSettings.PollWidgetSettings::class.java,
        )

        /** The content type of each kind that the server loads content for. */
        private val CONTENT = mapOf(
            "userprofile" to ContactContent::class.java, "singlefile" to FileContent::class.java,
            "wikiarticle" to WikiArticleWidgetData::class.java, "latestwikiarticles" to WikiWidgetState::class.java,
            "latestfiles" to FilesWidgetState::class.java, "latestblogarticles" to BlogWidgetState::class.java,
            "recommendedarticles" to BlogArticlesWidgetUiModel::class.java, "wikiarticles" to WikiArticleContent::class.java,
            "poll" to listitems.Poll::class.java,
        )
        /**
         * SETTINGS keys come first in order, then the CONTENT keys not already there; the set
         * union keeps first positions and drops repeats. With 19 settings kinds, "headline" is 0
         * and "userprofile" keeps 7. Of the content-only kinds, "wikiarticle" becomes 19 and
         * "wikiarticles" 20, 21 kinds in all. Reordering either map changes the view types, which
         * only have to agree within one run.
         */
        val KINDS = (SETTINGS.keys + CONTENT.keys).toList()

        /**
         * Null for a key without a settings type, such as "wikiarticle". Otherwise the settings
         * value, already held as maps and lists, is converted to that type; a value that doesn't
         * fit makes Moshi throw.
         */
        fun settingsOf(widget: DynamicFlyerWidgets): WidgetSettings? =
            SETTINGS[widget.key]?.let { moshi.adapter(it).fromJsonValue(widget.settings) }

        /**
         * Null when the server sent no content or the key has no content type, so content sent for
         * "headline" is dropped. A value that doesn't fit its type throws, as in settingsOf.
         */
        fun contentOf(widget: DynamicFlyerWidgets): Any? =
            widget.content?.let { content -> CONTENT[widget.key]?.let { moshi.adapter(it).fromJsonValue(content) } }
    }
}

/**
 * Makes the widgets adapter of a screen of appType, its holders opening links and screens
 * through navigator and urlNavigator.
 */
class WidgetsAdapterFactory(private val sharedPrefsStorage: SharedPrefsStorage, private val translations: TranslationsRepository) {

    /**
     * The lambda runs once per created holder, so each row gets its own inflated binding,
     * renderers and image loaders made from the parent's context. pollListener has to be an
     * OnPollVoteUpdateListener once a poll row is made, or the cast throws ClassCastException.
     */
    fun create(
        appType: WidgetAppType,
        actionDispatcher: Any?,
        lifecycleOwner: LifecycleOwner,
        dimensions: DimensionArgs,
        linkClickHandler: Any?,
        pollListener: Any?,
        navigator: ActivityNavigator,
        urlNavigator: WorkspaceNavigator,
        widgetActions: Any?,
        host: Any?,
    ) = WidgetsAdapter(dimensions) { parent, kind ->
        val inflater = LayoutInflater.from(parent.context)
        // Keys match KINDS; "wikiarticle" and "wikiarticles" are different kinds with different
        // holders. The button holder gets the domain as read when it is created, so a later domain
        // change doesn't reach rows that already exist. rte needs navigator's activity to be a
        // BaseWebActivity. Otherwise it gets the placeholder, like "" and any unlisted key.
        when (kind) {
            "headline" -> HeadlineWidgetHolder(WidgetHeadlineBinding.inflate(inflater, parent, false))
            "text" -> TextWidgetHolder(TextWidgetBinding.inflate(inflater, parent, false), MarkdownRenderer(parent.context), urlNavigator)
            "divider" -> DividerWidgetHolder(WidgetDividerBinding.inflate(inflater, parent, false), appType)
            "button" -> ButtonWidgetHolder(WidgetButtonBinding.inflate(inflater, parent, false), urlNavigator, sharedPrefsStorage.getDomain(), appType)
            "callout" -> CalloutWidgetHolder(WidgetCalloutBinding.inflate(inflater, parent, false), Markwon.create(parent.context), urlNavigator, appType)
            "code" -> CodeWidgetHolder(WidgetCodeBinding.inflate(inflater, parent, false), sharedPrefsStorage)
            "iframe" -> IFrameWidgetViewHolder(IframeWidgetBinding.inflate(inflater, parent, false), sharedPrefsStorage)
            "userprofile" -> UserProfileWidgetHolder(
                UserProfileWidgetBinding.inflate(inflater, parent, false), urlNavigator, navigator,
                ShareIntentLauncher(parent.context), DefaultImageLoader(parent.context), translations,
            )
            "video" -> VideoWidgetHolder(WidgetVideoBinding.inflate(inflater, parent, false), navigator, ImageLoader(parent.context), lifecycleOwner.lifecycleScope.coroutineContext, appType)
            "bookmarking" -> BookmarkingWidgetHolder(BookmarkingWidgetBinding.inflate(inflater, parent, false), urlNavigator, sharedPrefsStorage, translations)
            "singlefile" -> SingleFileWidgetHolder(
                SingleFileWidgetBinding.inflate(inflater, parent, false), urlNavigator, navigator,
                ShareIntentLauncher(parent.context), DefaultImageLoader(parent.context), translations,
            )
            "wikiarticle" -> WikiArticleWidgetHolder(WidgetWikiArticleBinding.inflate(inflater, parent, false), navigator, translations)
            "latestwikiarticles" -> LatestWikiArticlesViewHolder(LatestWikiArticlesBinding.inflate(inflater, parent, false), navigator, translations)
            "latestfiles" -> LatestFilesViewHolder(LatestFilesBinding.inflate(inflater, parent, false), navigator, translations, DefaultImageLoader(parent.context))
            "latestblogarticles" -> LatestBlogArticlesViewHolder(
                LatestBlogArticlesBinding.inflate(inflater, parent, false), navigator, DefaultImageLoader(parent.context), appType, lifecycleOwner,
            )
            "recommendedarticles" -> RecommendedArticlesWidgetHolder(
                WidgetRecommendedArticlesBinding.inflate(inflater, parent, false), navigator, DefaultImageLoader(parent.context), translations, appType, lifecycleOwner,
            )
            "image" -> ImageWidgetViewHolder(
                ImageWidgetBinding.inflate(inflater, parent, false), DefaultImageLoader(parent.context), urlNavigator, navigator, appType, PreviewManager(), lifecycleOwner,
            )
            "downloads" -> DownloadsWidgetHolder(WidgetDownloadsBinding.inflate(inflater, parent, false), navigator, translations)
            "rte" -> (navigator.activity as? BaseWebActivity)?.let { webHost ->
                RichTextWidgetHolder(
                    WidgetRteBinding.inflate(inflater, parent, false), urlNavigator, navigator, ShareIntentLauncher(parent.context),
                    DefaultImageLoader(parent.context), translations, webHost, sharedPrefsStorage,
                )
            } ?: WidgetsAdapter.PlaceholderHolder(AdapterItemHomepageWidgetPlaceHolderBinding.inflate(inflater, parent, false))
            "poll" -> app.poll.PollWidgetViewHolder(
                app.databinding.PollWidgetBinding.inflate(inflater, parent, false), MarkdownRenderer(parent.context), urlNavigator,
                decorations.SpacingItemDecoration(1, dimensions.spacing, false), pollListener as app.poll.OnPollVoteUpdateListener,
            )
            "wikiarticles" -> WikiArticlesWidgetHolder(
                WikiArticlesWidgetBinding.inflate(inflater, parent, false), navigator, translations, DefaultImageLoader(parent.context), lifecycleOwner,
            )
            else -> WidgetsAdapter.PlaceholderHolder(AdapterItemHomepageWidgetPlaceHolderBinding.inflate(inflater, parent, false))
        }
    }
}

/** Pads the view's start and end by these pixels. */
fun View.setHorizontalSpacing(start: Int, end: Int) = setPaddingRelative(start, paddingTop, end, paddingBottom)

/** The image widget's insets: start and end padding in pixels. */
fun View.setSize(start: Int, end: Int) = setHorizontalSpacing(start, end)
