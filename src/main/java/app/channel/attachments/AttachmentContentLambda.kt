/*
 * Emits one of five Compose UIs from a single Function2<Composer, Int, Unit>, chosen by classId: a
 * single attachment image preview, the dashboard widget column, two timeline item views, and an
 * image gallery preview. The three untyped constructor slots carry each case's inputs and are cast
 * on every call, so a caller must pair classId with arguments of the matching types. Composition
 * enters through invoke, which delegates to content. Every branch first checks whether it may
 * skip, then either calls other composables directly or, for the dashboard, builds a Column node
 * by hand. Click callbacks are cached in the composition with rememberedValue and rebuilt only
 * when the object they capture changes.
 */
package app.channel.attachments

import app.search.filter.l3_2
import androidx.camera.extensions.internal.sessionprocessor.d_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import cards.TimelineItemCard
import com.quaranix.messenger.android.io.persistence.data.ImageSource
import common.ItemClickLambda
import communities.MyCommunitiesWidget
import components.ArticlesWidget
import components.ImagePreviewList
import dashboard.DashboardFragment
import dashboard.DashboardItemClick
import dashboard.DashboardNavigation
import dashboard.DashboardSelection
import dashboard.DashboardState
import events.UpcomingEventsWidget
import gallery.GalleryClickLambda
import images.ImagesViewHolder
import pages.MyPagesWidget
import photos.PhotoClickLambda
import timeline.TimelineEntry
import timelineitem.TimelineItemFragment
import timelineitem.TimelineItemState
import timeoff.TimeOffWidget
import widgets.DashboardWidget

/**
 * Composable content shared by several screens; [classId] selects which content is emitted.
 */
class AttachmentContentLambda(
    @JvmField val classId: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : Function2<Composer, Int, Unit> {

    /**
     * Runs on every composition or recomposition of this lambda. There is no failing default: any
     * classId other than 0 to 3 falls into the gallery branch, so a wrong id only shows up as a
     * ClassCastException from the casts. Expected inputs per case are: 0 takes ImageSource,
     * ComposeAttachmentHolder and AttachmentsAdapter; 1 takes DashboardFragment, a State of the
     * widget list and a State of Boolean; 2 takes TimelineEntry, TimelineItemFragment and a List;
     * 3 takes TimelineItemFragment, TimelineEntry and TimelineItemState; the rest take a List, an
     * ImagesViewHolder and a List.
     */
    fun content(composer: Composer, changed: Int) {
        // Composer.Empty is the marker rememberedValue returns for a slot that has never been
        // written, so an identity check (===) against it detects the first composition of each
        // cached callback.
        val empty = Composer.Empty
        when (classId) {
            0 -> {
                // Skips the whole body and keeps the previous output when the low two bits of
                // changed equal 2 and the composer allows skipping. For example, changed = 2 gives
                // 2 and 3 = 2, so it skips; changed = 3 gives 3, so composition runs. Each branch
                // below opens with the same check.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // ImagePreviewList takes a list, so the single image is wrapped in one. The image
                // loader comes from the holder, but the URL formatter comes from the adapter.
                val images = listOf(first as ImageSource)
                val imageLoader = (second as ComposeAttachmentHolder).imageLoader
                val adapter = third as AttachmentsAdapter
                val imageUrlFormatter = adapter.imageUrlFormatter
                // Inside this group, composer.changed and rememberedValue each consume a slot in
                // turn. They must run in this order on every pass, or the stored key and the
                // cached lambda would be read from the wrong slots.
                composer.startReplaceGroup(895310426)
                // The adapter is the cache key: passing a different adapter instance discards the
                // stored click lambda.
                val adapterChanged = composer.changed(adapter)
                var onClick = composer.rememberedValue()
                // A new PhotoClickLambda is built only on first composition or after the adapter
                // changed. Otherwise the stored instance is reused, so recompositions hand
                // ImagePreviewList the same callback object.
                if (adapterChanged || onClick === empty) {
                    onClick = PhotoClickLambda(adapter, 1)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                ImagePreviewList(images, imageLoader, imageUrlFormatter, onClick as Function2<*, *, *>, composer, 0)
                return
            }
            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val fillMaxSize = c_2.c
                // The fragment supplies the view model for every widget. widgets holds the widget
                // list, and launchpadState holds a Boolean that only the launchpad branch reads.
                val dashboardFragment = first as DashboardFragment
                val widgets = second as State<*>
                val launchpadState = third as State<*>
                // Column layout node, written out
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                // The key hash, composition locals and materialized modifier are all captured
                // before the node is started, because the Updater calls below write them into that
                // node.
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                // materialize resolves the modifier chain against the current composition locals
                // before it is stored on the node.
                val modifier = composer.materialize(fillMaxSize)
                val factory = ComposeUiNode.Constructor
                // This guard runs before any node is emitted: if the composer's applier is not an
                // Applier, invalidApplier is called, which throws.
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                // startReusableNode pairs with the endNode after the widget loop. Everything
                // emitted in between, meaning the header and every widget, becomes a child of this
                // Column node.
                composer.startReusableNode()
                // On first composition a new ComposeUiNode is created from the factory. On
                // recomposition the existing node is reused, and only the properties set below are
                // refreshed.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is applied only when the node is being inserted or when the hash
                // differs from the remembered one. The new value is remembered first, so the next
                // pass compares against it.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                // The header is emitted first, so it sits above every widget in the column. It
                // uses the header field of the DashboardState value obtained from the view model's
                // dashboardState.
                dashboardFragment.DashboardHeader(
                    0,
                    composer,
                    (l3_2.h(dashboardFragment.viewModel.dashboardState, composer, 0).value as DashboardState).header,
                )
                // This group wraps the whole widget list, so the group structure stays balanced
                // when the list is empty or becomes empty between compositions.
                composer.startReplaceGroup(-1175991012)
                // With an empty list nothing follows the header. The casts assume the state holds
                // a collection of DashboardWidget, and the state value is read again for the loop.
                if (!(widgets.value as Collection<*>).isEmpty()) {
                    for (widget in widgets.value as Iterable<DashboardWidget>) {
                        // Each widget gets one group, closed after the type switch whether or not
                        // the widget is enabled. A disabled widget emits only this empty group but
                        // keeps its position in the sequence.
                        composer.startReplaceGroup(-1175987721)
                        if (widget.enabled) {
                            // Each recognised type opens its own keyed group. If a widget's type
                            // changes between compositions, the old group is replaced rather than
                            // its slots reused for a different widget. An unrecognised type goes
                            // to the else branch.
                            when (widget.type) {
                                "time-off" -> {
                                    composer.startReplaceGroup(-906134799)
                                    // The time-off widget needs no callbacks, so nothing is
                                    // remembered here: it gets the dashboard state, the widget and
                                    // the view model's timeOff data directly.
                                    TimeOffWidget(
                                        dashboardFragment.viewModel.dashboardState,
                                        widget,
                                        dashboardFragment.viewModel.timeOff,
                                        composer,
                                        0,
                                    )
                                    composer.endReplaceGroup()
                                }
                                "upcoming-events" -> {
                                    composer.startReplaceGroup(-906941636)
                                    val dashboardState = dashboardFragment.viewModel.dashboardState
                                    val upcomingEvents = dashboardFragment.viewModel.upcomingEvents
                                    // Each of the four callbacks below sits in its own group and
                                    // is rebuilt only when the fragment instance changes. Each one
                                    // captures the same fragment but passes a different integer to
                                    // DashboardNavigation or DashboardItemClick.
                                    composer.startReplaceGroup(-167792944)
                                    var fragmentChanged = composer.changed(dashboardFragment)
                                    var onClick = composer.rememberedValue()
                                    if (fragmentChanged || onClick === empty) {
                                        onClick = DashboardNavigation(dashboardFragment, 9)
                                        composer.updateRememberedValue(onClick)
                                    }
                                    composer.endReplaceGroup()
                                    composer.startReplaceGroup(-167788190)
                                    fragmentChanged = composer.changed(dashboardFragment)
                                    var onItemClick = composer.rememberedValue()
                                    if (fragmentChanged || onItemClick === empty) {
                                        onItemClick = DashboardItemClick(dashboardFragment, 5)
                                        composer.updateRememberedValue(onItemClick)
                                    }
                                    composer.endReplaceGroup()
                                    composer.startReplaceGroup(-167794838)
                                    fragmentChanged = composer.changed(dashboardFragment)
                                    var onMoreClick = composer.rememberedValue()
                                    if (fragmentChanged || onMoreClick === empty) {
                                        onMoreClick = DashboardNavigation(dashboardFragment, 10)
                                        composer.updateRememberedValue(onMoreClick)
                                    }
                                    composer.endReplaceGroup()
                                    composer.startReplaceGroup(-167790880)
                                    fragmentChanged = composer.changed(dashboardFragment)
                                    var onRefresh = composer.rememberedValue()
                                    if (fragmentChanged || onRefresh === empty) {
                                        onRefresh = DashboardNavigation(dashboardFragment, 11)
                                        composer.updateRememberedValue(onRefresh)
                                    }
                                    composer.endReplaceGroup()
                                    // The four remembered callbacks are passed in fixed positions.
                                    // The casts check only that each is a function of the expected
                                    // arity.
                                    UpcomingEventsWidget(
                                        dashboardState,
                                        widget,
                                        upcomingEvents,
                                        onClick as Function0<*>,
                                        onItemClick as Function2<*, *, *>,
                                        onMoreClick as Function0<*>,
                                        onRefresh as Function0<*>,
                                        composer,
                                        0,
                                        0,
                                    )
                                    composer.endReplaceGroup()
                                }
                                "my-pages" -> {
                                    // The pattern is the same as upcoming-events, with five cached
                                    // callbacks. The last one, from DashboardSelection, is a
                                    // one-argument function passed as the selection callback.
                                    composer.startReplaceGroup(-910037203)
                                    val myPages = dashboardFragment.viewModel.myPages
                                    composer.startReplaceGroup(-167898710)
                                    var fragmentChanged = composer.changed(dashboardFragment)
                                    var onClick = composer.rememberedValue()
                                    if (fragmentChanged || onClick === empty) {
                                        onClick = DashboardNavigation(dashboardFragment, 17)
                                        composer.updateRememberedValue(onClick)
                                    }
                                    composer.endReplaceGroup()
                                    composer.startReplaceGroup(-167896816)
                                    fragmentChanged = composer.changed(dashboardFragment)
                                    var onMoreClick = composer.rememberedValue()
                                    if (fragmentChanged || onMoreClick === empty) {
                                        onMoreClick = DashboardNavigation(dashboardFragment, 1)
                                        composer.updateRememberedValue(onMoreClick)
                                    }
                                    composer.endReplaceGroup()
                                    composer.startReplaceGroup(-167894650)
                                    fragmentChanged = composer.changed(dashboardFragment)
                                    var onItemClick = composer.rememberedValue()
                                    if (fragmentChanged || onItemClick === empty) {
                                        onItemClick = DashboardItemClick(dashboardFragment, 0)
                                        composer.updateRememberedValue(onItemClick)
                                    }
                                    composer.endReplaceGroup()
                                    composer.startReplaceGroup(-167885945)
                                    fragmentChanged = composer.changed(dashboardFragment)
                                    var onRefresh = composer.rememberedValue()
                                    if (fragmentChanged || onRefresh === empty) {
                                        onRefresh = DashboardNavigation(dashboardFragment, 2)
                                        composer.updateRememberedValue(onRefresh)
                                    }
                                    composer.endReplaceGroup()
                                    composer.startReplaceGroup(-167883047)
                                    fragmentChanged = composer.changed(dashboardFragment)
                                    var onSelect = composer.rememberedValue()
                                    if (fragmentChanged || onSelect === empty) {
                                        onSelect = DashboardSelection(dashboardFragment, 2)
                                        composer.updateRememberedValue(onSelect)
                                    }
                                    composer.endReplaceGroup()
                                    MyPagesWidget(
                                        widget,
                                        myPages,
                                        onClick as Function0<*>,
                                        onMoreClick as Function0<*>,
                                        onItemClick as Function2<*, *, *>,
                                        onRefresh as Function0<*>,
                                        onSelect as Function1<*, *>,
                                        dashboardFragment.viewModel.dashboardState,
                                        composer,
                                        0,
                                    )
                                    composer.endReplaceGroup()
                                }
                                "launchpad" -> {
                                    composer.startReplaceGroup(-911852377)
                                    val viewModel = dashboardFragment.viewModel
                                    // Reading launchpadState.value during composition makes a
                                    // later change to that state recompose this content. It is
                                    // read only when a launchpad widget is present and enabled.
                                    val launchpadExpanded = launchpadState.value as Boolean
                                    composer.startReplaceGroup(-167954688)
                                    var fragmentChanged = composer.changed(dashboardFragment)
                                    var onClick = composer.rememberedValue()
                                    if (fragmentChanged || onClick === empty) {
                                        onClick = DashboardNavigation(dashboardFragment, 0)
                                        composer.updateRememberedValue(onClick)
                                    }
                                    composer.endReplaceGroup()
                                    composer.startReplaceGroup(-167951564)
                                    fragmentChanged = composer.changed(dashboardFragment)
                                    var onItemClick = composer.rememberedValue()
                                    if (fragmentChanged || onItemClick === empty) {
                                        onItemClick = DashboardItemClick(dashboardFragment, 3)
                                        composer.updateRememberedValue(onItemClick)
                                    }
                                    composer.endReplaceGroup()
                                    composer.startReplaceGroup(-167958550)
                                    fragmentChanged = composer.changed(dashboardFragment)
                                    var onMoreClick = composer.rememberedValue()
                                    if (fragmentChanged || onMoreClick === empty) {
                                        onMoreClick = DashboardNavigation(dashboardFragment, 12)
                                        composer.updateRememberedValue(onMoreClick)
                                    }
                                    composer.endReplaceGroup()
                                    composer.startReplaceGroup(-167956752)
                                    fragmentChanged = composer.changed(dashboardFragment)
                                    var onRefresh = composer.rememberedValue()
                                    if (fragmentChanged || onRefresh === empty) {
                                        onRefresh = DashboardNavigation(dashboardFragment, 13)
                                        composer.updateRememberedValue(onRefresh)
                                    }
                                    composer.endReplaceGroup()
                                    // The four cached callbacks, the whole view model and the
                                    // expanded flag are passed to d_2.f in this order.
                                    d_2.f(
                                        onClick as Function0<*>,
                                        onItemClick as Function2<*, *, *>,
                                        onMoreClick as Function0<*>,
                                        onRefresh as Function0<*>,
                                        viewModel,
                                        launchpadExpanded,
                                        composer,
                                        0,
                                    )
                                    composer.endReplaceGroup()
                                }
                                "trending-articles" -> {
                                    composer.startReplaceGroup(-908477965)
                                    // The trending and recent-content branches differ only in the
                                    // data source, the integers captured by their callbacks, and
                                    // the group keys.
                                    val trendingArticles = dashboardFragment.viewModel.trendingArticles
                                    val dashboardState = dashboardFragment.viewModel.dashboardState
                                    composer.startReplaceGroup(-167847702)
                                    var fragmentChanged = composer.changed(dashboardFragment)
                                    var onClick = composer.rememberedValue()
                                    if (fragmentChanged || onClick === empty) {
                                        onClick = DashboardNavigation(dashboardFragment, 5)
                                        composer.updateRememberedValue(onClick)
                                    }
                                    composer.endReplaceGroup()
                                    composer.startReplaceGroup(-167845808)
                                    fragmentChanged = composer.changed(dashboardFragment)
                                    var onMoreClick = composer.rememberedValue()
                                    if (fragmentChanged || onMoreClick === empty) {
                                        onMoreClick = DashboardNavigation(dashboardFragment, 6)
                                        composer.updateRememberedValue(onMoreClick)
                                    }
                                    composer.endReplaceGroup()
                                    composer.startReplaceGroup(-167843527)
                                    fragmentChanged = composer.changed(dashboardFragment)
                                    var onItemClick = composer.rememberedValue()
                                    if (fragmentChanged || onItemClick === empty) {
                                        onItemClick = DashboardItemClick(dashboardFragment, 2)
                                        composer.updateRememberedValue(onItemClick)
                                    }
                                    composer.endReplaceGroup()
                                    // Trending articles pass null in the sixth position and the
                                    // item callback in the seventh. The news branch fills both
                                    // positions, and the last two integers differ as well.
                                    ArticlesWidget(
                                        dashboardState,
                                        widget,
                                        trendingArticles,
                                        onClick as Function0<*>,
                                        onMoreClick as Function0<*>,
                                        null,
                                        onItemClick as Function2<*, *, *>,
                                        composer,
                                        0,
                                        32,
                                    )
                                    composer.endReplaceGroup()
                                }
                                "news" -> {
                                    composer.startReplaceGroup(-907744040)
                                    val dashboardState = dashboardFragment.viewModel.dashboardState
                                    val news = dashboardFragment.viewModel.news
                                    composer.startReplaceGroup(-167820758)
                                    var fragmentChanged = composer.changed(dashboardFragment)
                                    var onClick = composer.rememberedValue()
                                    if (fragmentChanged || onClick === empty) {
                                        onClick = DashboardNavigation(dashboardFragment, 7)
                                        composer.updateRememberedValue(onClick)
                                    }
                                    composer.endReplaceGroup()
                                    composer.startReplaceGroup(-167818864)
                                    fragmentChanged = composer.changed(dashboardFragment)
                                    var onMoreClick = composer.rememberedValue()
                                    if (fragmentChanged || onMoreClick === empty) {
                                        onMoreClick = DashboardNavigation(dashboardFragment, 8)
                                        composer.updateRememberedValue(onMoreClick)
                                    }
                                    composer.endReplaceGroup()
                                    composer.startReplaceGroup(-167816651)
                                    fragmentChanged = composer.changed(dashboardFragment)
                                    var onItemClick = composer.rememberedValue()
                                    if (fragmentChanged || onItemClick === empty) {
                                        onItemClick = DashboardItemClick(dashboardFragment, 4)
                                        composer.updateRememberedValue(onItemClick)
                                    }
                                    composer.endReplaceGroup()
                                    // This callback captures nothing from the fragment, so it has
                                    // no changed key. It is created once on first composition and
                                    // kept for as long as this slot exists.
                                    composer.startReplaceGroup(-167807130)
                                    var onArticleClick = composer.rememberedValue()
                                    if (onArticleClick === empty) {
                                        onArticleClick = ItemClickLambda(1)
                                        composer.updateRememberedValue(onArticleClick)
                                    }
                                    composer.endReplaceGroup()
                                    // News is the only article widget that supplies both the
                                    // fragment item callback and the separate article callback.
                                    ArticlesWidget(
                                        dashboardState,
                                        widget,
                                        news,
                                        onClick as Function0<*>,
                                        onMoreClick as Function0<*>,
                                        onItemClick as Function2<*, *, *>,
                                        onArticleClick as Function2<*, *, *>,
                                        composer,
                                        1572864,
                                        0,
                                    )
                                    composer.endReplaceGroup()
                                }
                                "recent-content" -> {
                                    composer.startReplaceGroup(-909168180)
                                    val dashboardState = dashboardFragment.viewModel.dashboardState
                                    val recentContent = dashboardFragment.viewModel.recentContent
                                    composer.startReplaceGroup(-167866582)
                                    var fragmentChanged = composer.changed(dashboardFragment)
                                    var onClick = composer.rememberedValue()
                                    if (fragmentChanged || onClick === empty) {
                                        onClick = DashboardNavigation(dashboardFragment, 3)
                                        composer.updateRememberedValue(onClick)
                                    }
                                    composer.endReplaceGroup()
                                    composer.startReplaceGroup(-167864688)
                                    fragmentChanged = composer.changed(dashboardFragment)
                                    var onMoreClick = composer.rememberedValue()
                                    if (fragmentChanged || onMoreClick === empty) {
                                        onMoreClick = DashboardNavigation(dashboardFragment, 4)
                                        composer.updateRememberedValue(onMoreClick)
                                    }
                                    composer.endReplaceGroup()
                                    composer.startReplaceGroup(-167863082)
                                    fragmentChanged = composer.changed(dashboardFragment)
                                    var onItemClick = composer.rememberedValue()
                                    if (fragmentChanged || onItemClick === empty) {
                                        onItemClick = DashboardItemClick(dashboardFragment, 1)
                                        composer.updateRememberedValue(onItemClick)
                                    }
                                    composer.endReplaceGroup()
                                    ArticlesWidget(
                                        dashboardState,
                                        widget,
                                        recentContent,
                                        onClick as Function0<*>,
                                        onMoreClick as Function0<*>,
                                        null,
                                        onItemClick as Function2<*, *, *>,
                                        composer,
                                        0,
                                        32,
                                    )
                                    composer.endReplaceGroup()
                                }
                                "my-communities" -> {
                                    composer.startReplaceGroup(-910939830)
                                    // This mirrors the my-pages branch: five callbacks, each
                                    // rebuilt only when the fragment changes, and the last one
                                    // built with DashboardSelection.
                                    val myCommunities = dashboardFragment.viewModel.myCommunities
                                    composer.startReplaceGroup(-167927510)
                                    var fragmentChanged = composer.changed(dashboardFragment)
                                    var onClick = composer.rememberedValue()
                                    if (fragmentChanged || onClick === empty) {
                                        onClick = DashboardNavigation(dashboardFragment, 14)
                                        composer.updateRememberedValue(onClick)
                                    }
                                    composer.endReplaceGroup()
                                    composer.startReplaceGroup(-167925616)
                                    fragmentChanged = composer.changed(dashboardFragment)
                                    var onMoreClick = composer.rememberedValue()
                                    if (fragmentChanged || onMoreClick === empty) {
                                        onMoreClick = DashboardNavigation(dashboardFragment, 15)
                                        composer.updateRememberedValue(onMoreClick)
                                    }
                                    composer.endReplaceGroup()
                                    composer.startReplaceGroup(-167923254)
                                    fragmentChanged = composer.changed(dashboardFragment)
                                    var onItemClick = composer.rememberedValue()
                                    if (fragmentChanged || onItemClick === empty) {
                                        onItemClick = DashboardItemClick(dashboardFragment, 6)
                                        composer.updateRememberedValue(onItemClick)
                                    }
                                    composer.endReplaceGroup()
                                    composer.startReplaceGroup(-167913438)
                                    fragmentChanged = composer.changed(dashboardFragment)
                                    var onRefresh = composer.rememberedValue()
                                    if (fragmentChanged || onRefresh === empty) {
                                        onRefresh = DashboardNavigation(dashboardFragment, 16)
                                        composer.updateRememberedValue(onRefresh)
                                    }
                                    composer.endReplaceGroup()
                                    composer.startReplaceGroup(-167910831)
                                    fragmentChanged = composer.changed(dashboardFragment)
                                    var onSelect = composer.rememberedValue()
                                    if (fragmentChanged || onSelect === empty) {
                                        onSelect = DashboardSelection(dashboardFragment, 3)
                                        composer.updateRememberedValue(onSelect)
                                    }
                                    composer.endReplaceGroup()
                                    MyCommunitiesWidget(
                                        widget,
                                        myCommunities,
                                        onClick as Function0<*>,
                                        onMoreClick as Function0<*>,
                                        onItemClick as Function2<*, *, *>,
                                        onRefresh as Function0<*>,
                                        onSelect as Function1<*, *>,
                                        dashboardFragment.viewModel.dashboardState,
                                        composer,
                                        0,
                                    )
                                    composer.endReplaceGroup()
                                }
                                else -> {
                                    // An unknown type still opens and closes a group, so every
                                    // outcome of the switch leaves the same shape inside the
                                    // per-widget group.
                                    composer.startReplaceGroup(-905849785)
                                    composer.endReplaceGroup()
                                }
                            }
                        }
                        composer.endReplaceGroup()
                    }
                }
                // The list group closes first, then endNode closes the Column node. They must
                // close in the reverse of the order they were opened.
                composer.endReplaceGroup()
                composer.endNode()
                return
            }
            2 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // A null timelineData gives null for both praiseId and timelineId. A null senders
                // list stays null rather than becoming empty; otherwise each sender is converted
                // with toSender.
                val entry = first as TimelineEntry
                val timelineData = entry.timelineData
                val praiseId: String? = timelineData?.praise?.id
                val timelineId = timelineData?.id
                val senders = entry.senders?.map { it.toSender() }
                // The fragment is passed twice, in two different parameter positions, along with
                // its image loader, formatters and translations repository. The third constructor
                // slot supplies the list argument, and the boolean argument is always false.
                val fragment = second as TimelineItemFragment
                val imageLoader = fragment.imageLoader
                val imageUrlFormatter = fragment.imageUrlFormatter
                val textFormatter = fragment.textFormatter
                val translationsRepository = fragment.translationsRepository
                TimelineItemCard(
                    praiseId,
                    timelineId,
                    senders,
                    fragment,
                    imageLoader,
                    imageUrlFormatter,
                    fragment,
                    textFormatter,
                    false,
                    translationsRepository,
                    third as List<*>,
                    composer,
                    100663296,
                    0,
                    0,
                )
                return
            }
            3 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The fragment renders the entry itself, using the items of the TimelineItemState
                // in the third slot. Nothing is remembered in this branch.
                val fragment = first as TimelineItemFragment
                val entry = second as TimelineEntry
                val items = (third as TimelineItemState).items
                fragment.TimelineItemContent(entry, items, composer, 0)
                return
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // This gallery branch is also reached by any classId below 0 or above 3. first
                // holds the images shown, and third holds the list the click callback captures.
                val images = first as List<*>
                val holder = second as ImagesViewHolder
                val imageLoader = holder.imageLoader
                val imageUrlFormatter = holder.imageUrlFormatter
                composer.startReplaceGroup(1417514499)
                // There are two cache keys, the holder and the full image list. The
                // non-short-circuit or ensures composer.changed(allImages) runs even when the
                // holder changed. That keeps the number of slots used in this group the same on
                // every pass; with ||, a changed holder would skip that slot read.
                val holderChanged = composer.changed(holder)
                val allImages = third as List<*>
                val inputsChanged = holderChanged or composer.changed(allImages)
                var onClick = composer.rememberedValue()
                if (inputsChanged || onClick === empty) {
                    // The callback captures both holder and allImages, which is why both are keys:
                    // replacing either one builds a fresh GalleryClickLambda.
                    onClick = GalleryClickLambda(8, holder, allImages)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                ImagePreviewList(images, imageLoader, imageUrlFormatter, onClick as Function2<*, *, *>, composer, 0)
                return
            }
        }
    }

    /**
     * This is the entry point when the instance is used as a content lambda; all the work is done
     * in content.
     */
    override fun invoke(composer: Composer, changed: Int) {
        content(composer, changed)
    }
}
