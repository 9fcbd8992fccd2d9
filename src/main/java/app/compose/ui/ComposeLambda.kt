/*
 * Renders one of thirteen numbered Compose content blocks, or a fallback text label, chosen by an
 * integer kind. It uses two untyped captured values whose expected types differ per kind. invoke
 * forwards the composer and change flags to renderContent. Its when-branch casts the captures,
 * builds any click handlers and hands everything to shared composables: top bars, option lists,
 * tabs, headers, image grids, polls, the launchpad screen or a label. Handlers are stored through
 * K()/f0() and reused on later passes, and are rebuilt only when the branch's checks on its
 * captures report true.
 */
package app.compose.ui

import a2.l6_2
import a2.v7_2
import ad.TwoArgLambda
import app.kudos.NoArgCallback
import b0.HeaderComposables
import bg.EventItem
import bg.TimelineItem
import c2.f_2
import c2.j1_2
import c2.n_2
import c2.q3_2
import c2.r_2
import c2.z2_2
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.events.EventDetailViewModel
import com.quaranix.messenger.android.feature.launchpad.LaunchpadActivity
import com.quaranix.messenger.android.feature.launchpad.LaunchpadViewModel
import dl.ImageComposables
import app.ui.callbacks.OneArgLambda
import h0.PollComposables
import app.timeline.TimelineItemViewHolder
import app.timeline.TimelineItemViewHolder3
import m7.CommonComposables
import md.EventDetailFragment
import md.EventOptionsProvider
import app.timeline2.SharedPostFragment
import app.timeline2.TimelineDetailsBaseFragment
import app.timeline2.TimelineDetailsFragment2
import events.ui.ContentScope
import events.ui.TextContentLambda
import o2.o_2
import p1.y_2
import qc.NoArgLambda
import re.ActivityActionLambda
import re.LaunchpadState
import app.wiki.ui.CapturingAction
import uc.ClickHandlerLambda
import v2.o0_2
import xf.LaunchpadComposables
import app.storage.ObserverWrapper

/**
 * Lambda wrapper for Compose content blocks.
 */
class ComposeLambda(
    val kind: Int,
    val firstCapture: Any?,
    val secondCapture: Any?,
) : (n_2, Int) -> Unit {

    /**
     * This is the entry point for callers holding this object as a (n_2, Int) -> Unit function; it
     * passes both arguments straight to renderContent unchanged.
     */
    override fun invoke(p1: n_2, p2: Int) {
        renderContent(p1, p2)
    }

    /**
     * Each branch casts firstCapture and secondCapture to the types its kind expects. A capture of
     * another type, or null where a non-null type is cast, throws at the cast before anything is
     * drawn. Only the else branch accepts null captures.
     */
    @Suppress("UNCHECKED_CAST")
    fun renderContent(composer: n_2, changed: Int) {
        // Every value read back through K() is compared by identity against this value; a match
        // means nothing was stored yet, so the branch creates and stores a new handler with f0().
        val empty = c2.m_2.e
        // This is the shared starting modifier. Kinds 0 and 12 extend it with c_2.b(…, 1.0f), and
        // kind 12 also passes it unchanged to TopBar and LaunchpadContent.
        val baseModifier = o_2.b
        // Kinds 0 to 12 each have their own branch; any other value, negative ones included, falls
        // to else and renders a text label.
        when (kind) {
            0 -> {
                // Every branch starts with this guard. A() is consulted only when the low two bits
                // of changed equal 2, and if it returns true, P() is called and the branch returns
                // without rendering. For example, changed = 6 gives 6 and 3 = 2, so the check
                // runs; changed = 7 gives 3, so the block renders without consulting A().
                if ((changed and 3) == 2) {
                    val skippable = composer as r_2
                    if (skippable.A()) {
                        skippable.P()
                        return
                    }
                }
                val fillModifier = androidx.compose.foundation.layout.c_2.b(baseModifier, 1.0f)
                // secondCapture must be a q3_2 whose value is a TitleBarState; the header title is
                // read again on every pass that gets past the guard.
                val title = ((secondCapture as q3_2<*>).value as TitleBarState).header.title
                val onClick = firstCapture as () -> Unit
                val composerImpl = composer as r_2
                composerImpl.V(1993925054)
                var remembered = composerImpl.K()
                // There is no change check here, so NoArgLambda(22) is created only on the first
                // pass that finds the empty marker. The stored instance is reused on every later
                // pass.
                if (remembered === empty) {
                    remembered = NoArgLambda(22)
                    composerImpl.f0(remembered)
                }
                val onSecondaryClick = remembered as () -> Unit
                composerImpl.r(false)
                // firstCapture goes in as onClick and the stored NoArgLambda as the following
                // handler, with an empty string and null between the title and them.
                CommonComposables.TopBar(
                    fillModifier, title, "", null, onClick, onSecondaryClick, composerImpl, 196998, 8,
                )
            }

            1 -> {
                if ((changed and 3) == 2) {
                    val skippable = composer as r_2
                    if (skippable.A()) {
                        skippable.P()
                        return
                    }
                }
                val fragment = firstCapture as EventDetailFragment
                // firstCapture must be an EventDetailFragment whose lazily created view model is
                // an EventDetailViewModel with an EventOptionsProvider, and secondCapture must be
                // an EventItem.
                val viewModel = fragment.viewModelLazy.value as EventDetailViewModel
                val item = secondCapture as EventItem
                val showAllOptions = item.showAllOptions
                // The option list is recomputed on every pass from the item's showAllOptions flag,
                // so a new flag value changes the list whether or not the handler is rebuilt.
                val options = (viewModel.optionsProvider as EventOptionsProvider).options(showAllOptions)
                val composerImpl = composer as r_2
                composerImpl.V(-1821884337)
                // Kotlin's or on Booleans does not short-circuit, so both i(fragment) and g(item)
                // run on every pass; with || the second call would be skipped whenever the first
                // returned true. TwoArgLambda(1, fragment, item) is rebuilt when either call
                // reports true.
                val invalid = composerImpl.i(fragment) or composerImpl.g(item)
                var remembered = composerImpl.K()
                if (invalid || remembered === empty) {
                    remembered = TwoArgLambda(1, fragment, item)
                    composerImpl.f0(remembered)
                }
                val onOptionClick = remembered as (Any?, Any?) -> Unit
                composerImpl.r(false)
                CommonComposables.OptionsList(options, onOptionClick, composerImpl, 0)
            }

            // This branch passes secondCapture as the ContentScope to the captured content
            // function, giving it a literal 0 for the flag argument rather than this call's
            // changed value.
            2 -> {
                if ((changed and 3) == 2) {
                    val skippable = composer as r_2
                    if (skippable.A()) {
                        skippable.P()
                        return
                    }
                }
                (firstCapture as (ContentScope, n_2, Int) -> Unit)
                    .invoke(secondCapture as ContentScope, composer, 0)
            }

            3 -> {
                if ((changed and 3) == 2) {
                    val skippable = composer as r_2
                    if (skippable.A()) {
                        skippable.P()
                        return
                    }
                }
                // firstCapture must be a list of String titles, and secondCapture a j1_2 that is
                // also a z2_2. One tab is emitted per title in list order; an empty list emits
                // none.
                val titles = firstCapture as List<*>
                val selectedTab = secondCapture as j1_2
                titles.forEachIndexed { index, entry ->
                    val title = entry as String
                    // Both tab colors are resolved again for each title inside the loop rather
                    // than once before it.
                    val selectedTabItemColor = unnamed.p_2.G(R.color.action_color, composer)
                    val unselectedTabItemColor = unnamed.p_2.G(R.color.n200, composer)
                    // A tab is selected when z2_2.i() equals its index. For example, titles
                    // ["Home", "News"] with i() returning 1 select only "News". A value outside 0
                    // to size - 1 selects no tab.
                    val selected = (selectedTab as z2_2).i() == index
                    val composerImpl = composer as r_2
                    composerImpl.V(1860898116)
                    // Only index is passed to e(), so SelectTabLambda(index, selectedTab) is
                    // rebuilt when that check reports true or when nothing was stored.
                    val invalid = composerImpl.e(index)
                    var remembered = composerImpl.K()
                    if (invalid || remembered === empty) {
                        remembered = unnamed.SelectTabLambda(index, selectedTab)
                        composerImpl.f0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.r(false)
                    // The tab content is built by k2.h_2.b around TextContentLambda(title, 0), and
                    // the two resolved colors follow two null arguments.
                    l6_2.a(
                        selected,
                        onClick,
                        null,
                        false,
                        k2.h_2.b(1584556337, TextContentLambda(title, 0), composerImpl),
                        null,
                        null,
                        selectedTabItemColor,
                        unselectedTabItemColor,
                        composerImpl,
                        24576,
                        108,
                    )
                }
            }

            // Kinds 4 and 6 differ in four ways: the view holder type (TimelineItemViewHolder vs
            // TimelineItemViewHolder3), the CapturingAction code (22 vs 23), the Boolean passed to
            // Header (false vs true) and the translation source read from the holder.
            4 -> {
                if ((changed and 3) == 2) {
                    val skippable = composer as r_2
                    if (skippable.A()) {
                        skippable.P()
                        return
                    }
                }
                val composerImpl = composer as r_2
                composerImpl.V(66486835)
                val observer = firstCapture as ObserverWrapper
                // i(observer) is stored before the holder is cast, so it runs on every pass. The
                // handler is then rebuilt if either it or i(viewHolder) reports true.
                val observerChanged = composerImpl.i(observer)
                val viewHolder = secondCapture as TimelineItemViewHolder
                val invalid = observerChanged or composerImpl.i(viewHolder)
                var remembered = composerImpl.K()
                if (invalid || remembered === empty) {
                    remembered = CapturingAction(22, observer, viewHolder)
                    composerImpl.f0(remembered)
                }
                val onClick = remembered as () -> Unit
                composerImpl.r(false)
                // viewHolder.translations is read on each pass rather than captured in the stored
                // handler.
                HeaderComposables.Header(onClick, false, viewHolder.translations, composerImpl, 48)
            }

            // Kinds 5 and 7 draw the same grid using a view holder's image loader and URL
            // formatter. They differ only in the holder type and the ClickHandlerLambda code (4 vs
            // 5).
            5 -> {
                if ((changed and 3) == 2) {
                    val skippable = composer as r_2
                    if (skippable.A()) {
                        skippable.P()
                        return
                    }
                }
                val images = firstCapture as List<*>
                val viewHolder = secondCapture as TimelineItemViewHolder
                val imageLoader = viewHolder.coilImageLoader
                val imageUrlFormatter = viewHolder.imageUrlFormatter
                val composerImpl = composer as r_2
                composerImpl.V(836506300)
                // Only the holder is checked, not the image list. A new images list with the same
                // holder keeps the stored click handler, while the grid still receives the new
                // list.
                val invalid = composerImpl.i(viewHolder)
                var remembered = composerImpl.K()
                if (invalid || remembered === empty) {
                    remembered = ClickHandlerLambda(viewHolder, 4)
                    composerImpl.f0(remembered)
                }
                val onImageClick = remembered as (Any?, Any?) -> Unit
                composerImpl.r(false)
                ImageComposables.ImageGrid(images, imageLoader, imageUrlFormatter, onImageClick, composerImpl, 0)
            }

            6 -> {
                if ((changed and 3) == 2) {
                    val skippable = composer as r_2
                    if (skippable.A()) {
                        skippable.P()
                        return
                    }
                }
                val composerImpl = composer as r_2
                composerImpl.V(945437980)
                val observer = firstCapture as ObserverWrapper
                val observerChanged = composerImpl.i(observer)
                val viewHolder = secondCapture as TimelineItemViewHolder3
                val invalid = observerChanged or composerImpl.i(viewHolder)
                var remembered = composerImpl.K()
                if (invalid || remembered === empty) {
                    remembered = CapturingAction(23, observer, viewHolder)
                    composerImpl.f0(remembered)
                }
                val onClick = remembered as () -> Unit
                composerImpl.r(false)
                // This passes true and translationsRepository where kind 4 passes false and
                // translations.
                HeaderComposables.Header(onClick, true, viewHolder.translationsRepository, composerImpl, 48)
            }

            7 -> {
                if ((changed and 3) == 2) {
                    val skippable = composer as r_2
                    if (skippable.A()) {
                        skippable.P()
                        return
                    }
                }
                val images = firstCapture as List<*>
                val viewHolder = secondCapture as TimelineItemViewHolder3
                val imageLoader = viewHolder.coilImageLoader
                val imageUrlFormatter = viewHolder.imageUrlFormatter
                val composerImpl = composer as r_2
                composerImpl.V(376864613)
                val invalid = composerImpl.i(viewHolder)
                var remembered = composerImpl.K()
                if (invalid || remembered === empty) {
                    remembered = ClickHandlerLambda(viewHolder, 5)
                    composerImpl.f0(remembered)
                }
                val onImageClick = remembered as (Any?, Any?) -> Unit
                composerImpl.r(false)
                ImageComposables.ImageGrid(images, imageLoader, imageUrlFormatter, onImageClick, composerImpl, 0)
            }

            // Kinds 8 and 10 draw a poll for a TimelineItem. They differ in the fragment type in
            // secondCapture (TimelineDetailsFragment2 vs SharedPostFragment) and in the
            // OneArgLambda code (4 vs 5).
            8 -> {
                if ((changed and 3) == 2) {
                    val skippable = composer as r_2
                    if (skippable.A()) {
                        skippable.P()
                        return
                    }
                }
                val item = firstCapture as TimelineItem
                // A missing timelineData or images list yields an empty list; otherwise map { it }
                // copies the images into a new list on every pass.
                val images = item.timelineData?.images?.map { it } ?: emptyList()
                // This value may be null, and Poll receives it as it is.
                val pollDataResponse = item.timelineData?.pollData
                val composerImpl = composer as r_2
                composerImpl.V(-1612623470)
                val fragment = secondCapture as TimelineDetailsFragment2
                // Both checks run on every pass, because or does not short-circuit, and
                // OneArgLambda(4, fragment, item) is rebuilt when either reports true.
                val invalid = composerImpl.i(fragment) or composerImpl.i(item)
                var remembered = composerImpl.K()
                if (invalid || remembered === empty) {
                    remembered = OneArgLambda(4, fragment, item)
                    composerImpl.f0(remembered)
                }
                val onButtonClicked = remembered as (Any?) -> Unit
                composerImpl.r(false)
                PollComposables.Poll(images, pollDataResponse, onButtonClicked, composerImpl, 0)
            }

            // Kinds 9 and 11 read the loader from getCoilImageLoader() and the formatter from the
            // fragment, which is held as TimelineDetailsBaseFragment after the cast.
            9 -> {
                if ((changed and 3) == 2) {
                    val skippable = composer as r_2
                    if (skippable.A()) {
                        skippable.P()
                        return
                    }
                }
                val images = firstCapture as List<*>
                val fragment: TimelineDetailsBaseFragment = secondCapture as TimelineDetailsFragment2
                val imageLoader = fragment.getCoilImageLoader()
                val imageUrlFormatter = fragment.imageUrlFormatter
                val composerImpl = composer as r_2
                composerImpl.V(-977562607)
                // Unlike kinds 5 and 7, the images list is checked too. TwoArgLambda(4, fragment,
                // images) is rebuilt when either check reports true, so the list it captures is
                // the one the grid receives.
                val invalid = composerImpl.i(fragment) or composerImpl.i(images)
                var remembered = composerImpl.K()
                if (invalid || remembered === empty) {
                    remembered = TwoArgLambda(4, fragment, images)
                    composerImpl.f0(remembered)
                }
                val onImageClick = remembered as (Any?, Any?) -> Unit
                composerImpl.r(false)
                ImageComposables.ImageGrid(images, imageLoader, imageUrlFormatter, onImageClick, composerImpl, 0)
            }

            10 -> {
                if ((changed and 3) == 2) {
                    val skippable = composer as r_2
                    if (skippable.A()) {
                        skippable.P()
                        return
                    }
                }
                val item = firstCapture as TimelineItem
                val images = item.timelineData?.images?.map { it } ?: emptyList()
                val pollDataResponse = item.timelineData?.pollData
                val composerImpl = composer as r_2
                composerImpl.V(1080461453)
                val fragment = secondCapture as SharedPostFragment
                val invalid = composerImpl.i(fragment) or composerImpl.i(item)
                var remembered = composerImpl.K()
                if (invalid || remembered === empty) {
                    remembered = OneArgLambda(5, fragment, item)
                    composerImpl.f0(remembered)
                }
                val onButtonClicked = remembered as (Any?) -> Unit
                composerImpl.r(false)
                PollComposables.Poll(images, pollDataResponse, onButtonClicked, composerImpl, 0)
            }

            11 -> {
                if ((changed and 3) == 2) {
                    val skippable = composer as r_2
                    if (skippable.A()) {
                        skippable.P()
                        return
                    }
                }
                val images = firstCapture as List<*>
                val fragment: TimelineDetailsBaseFragment = secondCapture as SharedPostFragment
                val imageLoader = fragment.getCoilImageLoader()
                val imageUrlFormatter = fragment.imageUrlFormatter
                val composerImpl = composer as r_2
                composerImpl.V(305800111)
                val invalid = composerImpl.i(fragment) or composerImpl.i(images)
                var remembered = composerImpl.K()
                if (invalid || remembered === empty) {
                    // Apart from the fragment type, the only difference from kind 9 is the
                    // TwoArgLambda code (5 here vs 4).
                    remembered = TwoArgLambda(5, fragment, images)
                    composerImpl.f0(remembered)
                }
                val onImageClick = remembered as (Any?, Any?) -> Unit
                composerImpl.r(false)
                ImageComposables.ImageGrid(images, imageLoader, imageUrlFormatter, onImageClick, composerImpl, 0)
            }

            // Kind 12 emits a layout node by hand and fills it with a top bar and the launchpad
            // content. firstCapture must be a LaunchpadActivity, and secondCapture a q3_2 whose
            // value is a LaunchpadState.
            12 -> {
                if ((changed and 3) == 2) {
                    val skippable = composer as r_2
                    if (skippable.A()) {
                        skippable.P()
                        return
                    }
                }
                // The node's modifier takes the base with fraction 1.0f, then passes it to a_2.d
                // together with the white color resource and o0_2.a.
                val columnModifier = androidx.compose.foundation.a_2.d(
                    androidx.compose.foundation.layout.c_2.b(baseModifier, 1.0f),
                    unnamed.p_2.G(R.color.white, composer),
                    o0_2.a,
                )
                val activity = firstCapture as LaunchpadActivity
                val state = secondCapture as q3_2<*>
                // The policy from y_2.a, keyHash read from P, localMap from n() and the
                // materialized modifier are the values written onto the node below.
                val measurePolicy = y_2.a(p1.m_2.c, o2.b_2.u0, composer, 0)
                val composerImpl = composer as r_2
                val keyHash = composerImpl.P
                val localMap = composerImpl.n()
                val materializedModifier = o2.a_2.d(composer, columnModifier)
                val nodeFactory = m3.k_2.b
                // The column node can only be emitted into the expected applier
                if (composerImpl.a !is f_2) {
                    ImageComposables.invalidApplier()
                }
                // After Z(), the O flag chooses between m(nodeFactory) and i0(). The F calls that
                // follow write the measure policy, the local map and the modifier through the
                // m3.k_2 setters, in that order.
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                iv.e_2.F(composer, measurePolicy, m3.k_2.g)
                iv.e_2.F(composer, localMap, m3.k_2.f)
                val setKeyHash = m3.k_2.j
                // keyHash is written through setKeyHash only when O is true or K() returns a
                // different value; otherwise the existing value is left in place.
                if (composerImpl.O || composerImpl.K() != keyHash) {
                    unnamed.n_2.v(keyHash, composerImpl, keyHash, setKeyHash)
                }
                iv.e_2.F(composer, materializedModifier, m3.k_2.d)
                val title = (state.value as LaunchpadState).title
                // showBack is fixed to true here, while kind 0 passes null in the same argument
                // position.
                val showBack = true
                // Five handlers follow, each in its own V(...)/r(false) pair. They are back
                // (ActivityActionLambda 0), secondary (NoArgCallback(8), created once as in kind
                // 0), refresh (ActivityActionLambda 1), item click (ClickHandlerLambda 6) and
                // retry (ActivityActionLambda 2).
                composerImpl.V(-191964168)
                val activityChanged = composerImpl.i(activity)
                var rememberedBack = composerImpl.K()
                if (activityChanged || rememberedBack === empty) {
                    rememberedBack = ActivityActionLambda(activity, 0)
                    composerImpl.f0(rememberedBack)
                }
                val onBack = rememberedBack as () -> Unit
                composerImpl.r(false)
                composerImpl.V(-191961034)
                var rememberedSecondary = composerImpl.K()
                if (rememberedSecondary === empty) {
                    rememberedSecondary = NoArgCallback(8)
                    composerImpl.f0(rememberedSecondary)
                }
                val onSecondaryClick = rememberedSecondary as () -> Unit
                composerImpl.r(false)
                CommonComposables.TopBar(
                    baseModifier, title, null, showBack, onBack, onSecondaryClick, composer, 199686, 4,
                )
                // viewModel and uiState both come from the same viewModelLazy.value; the second
                // line repeats the cast instead of reusing viewModel.
                val viewModel = activity.viewModelLazy.value as LaunchpadViewModel
                val uiState = (activity.viewModelLazy.value as LaunchpadViewModel).uiState
                composerImpl.V(-191945927)
                // Refresh, item click and retry each check only i(activity), so each is rebuilt
                // only when its own activity check reports true or nothing was stored.
                val refreshChanged = composerImpl.i(activity)
                var rememberedRefresh = composerImpl.K()
                if (refreshChanged || rememberedRefresh === empty) {
                    rememberedRefresh = ActivityActionLambda(activity, 1)
                    composerImpl.f0(rememberedRefresh)
                }
                val onRefresh = rememberedRefresh as () -> Unit
                composerImpl.r(false)
                composerImpl.V(-191954725)
                val clickChanged = composerImpl.i(activity)
                var rememberedClick = composerImpl.K()
                if (clickChanged || rememberedClick === empty) {
                    rememberedClick = ClickHandlerLambda(activity, 6)
                    composerImpl.f0(rememberedClick)
                }
                val onItemClick = rememberedClick as (Any?, Any?) -> Unit
                composerImpl.r(false)
                composerImpl.V(-191947512)
                val retryChanged = composerImpl.i(activity)
                var rememberedRetry = composerImpl.K()
                if (retryChanged || rememberedRetry === empty) {
                    rememberedRetry = ActivityActionLambda(activity, 2)
                    composerImpl.f0(rememberedRetry)
                }
                val onRetry = rememberedRetry as () -> Unit
                composerImpl.r(false)
                LaunchpadComposables.LaunchpadContent(
                    baseModifier, viewModel, onRefresh, uiState, onItemClick, onRetry, composer, 6, 0,
                )
                // r(true) runs once, after TopBar and LaunchpadContent, and follows the single Z()
                // made for the node. Every V call above it is already closed by r(false) before
                // this point.
                composerImpl.r(true)
            }

            else -> {
                if ((changed and 3) == 2) {
                    val skippable = composer as r_2
                    if (skippable.A()) {
                        skippable.P()
                        return
                    }
                }
                // firstCapture is a nullable String, and null renders as an empty string. The
                // color is action_color only when secondCapture is Boolean true; false and null
                // both give n200, and a non-Boolean capture throws at the cast.
                val text = firstCapture as String?
                v7_2.b(
                    text ?: "",
                    null,
                    unnamed.p_2.G(
                        if ((secondCapture as Boolean?) == true) R.color.action_color else R.color.n200,
                        composer,
                    ),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    g4.i_2(3),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    130554,
                )
            }
        }
    }
}
