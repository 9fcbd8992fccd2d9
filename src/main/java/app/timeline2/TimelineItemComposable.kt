/*
 * Renders a timeline item's body in Jetpack Compose. Kind 1 is the entry point set on the
 * fragment's ComposeView, and it wraps a kind-0 instance in AppTheme. Kind 0 emits a column node
 * directly on the composer and parses the item's HTML into a list. It then remembers the providers
 * and actions that TimelineHtmlContent needs, renders through it, and appends a caption when the
 * item was edited. Each start call on the composer is paired with an end call in reverse order, so
 * the slot table stays balanced.
 */
package app.timeline2

import actions.DefaultAction
import app.messaging.ListCollector
import bg.TimelineItem
import browser.BrowserClient
import browser.BrowserProfile
import charsets.CharsetConstants
import com.quaranix.JoDi.engage.android.R
import composables.rememberComposableLambda
import composenode.ComposeUiNode
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as ComposerImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import composeui.materializeModifier
import htmldoc.HtmlDoc
import htmlparser.HtmlParser
import androidx.compose.foundation.layout.Arrangement
import layout.columnMeasurePolicy
import parsing.jSoupParser
import runtimeerrors.invalidApplier
import texts.CaptionText
import theme.AppTheme
import timeformat.formatTimestamp
import timelineactions.ItemAction
import timelineui.TimelineHtmlContent
import unnamed.setCompositeKeyHash
import updater.setNodeValue

/**
 * Each instance keeps its arguments so that it can be passed to Compose as a (Composer, Int)
 * lambda, and kind picks the body that RenderContent runs.
 */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
class TimelineItemComposable(
    val item: TimelineItem,
    val timelineItem: TimelineDetailsState,
    val fragment: TimelineDetailsFragment,
    val kind: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) = RenderContent(p1, p2)

    fun RenderContent(composer: Composer, changed: Int)
    {
        when (kind)
        {
            0 -> {
                // When the low two bits of changed equal 2 and the composer is skipping, the
                // previous output is kept and the body is not re-run.
                if ((changed and 3) == 2) {
                    val skipComposer = composer as ComposerImpl
                    if (skipComposer.skipping) {
                        skipComposer.skipToGroupEnd()
                        return
                    }
                }
                // Column node emitted directly on the composer
                val modifier = Modifier
                // The column stacks its children from the top and aligns them to the start edge.
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val impl = composer as ComposerImpl
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap
                val materialized = materializeModifier(composer, modifier)
                val factory = ComposeUiNode.Constructor
                var editedAt: Number? = null
                // An applier that is not an Applier is reported through invalidApplier before the
                // node is started.
                if (impl.applier !is Applier<*>) {
                    invalidApplier()
                }
                impl.startReusableNode()
                // On first composition a new layout node is built from the factory; on
                // recomposition the node already in this slot is reused.
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                setNodeValue(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                setNodeValue(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is only written for a new node or when the remembered value
                // differs, which spares an update on unchanged recompositions.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                setNodeValue(composer, materialized, ComposeUiNode.SetModifier)

                // Parses the post's HTML and collects its nodes for rendering
                val data = item.data
                // Missing data or HTML yields an empty document rather than a skipped body.
                val htmlContent = data?.htmlContent ?: ""
                val list = ArrayList<Any?>()
                // list is handed to both the collector and TimelineHtmlContent, so what the
                // collector receives reaches the renderer through list.
                val collector = ListCollector(1, list)
                val charset = CharsetConstants.DEFAULT
                val parser = HtmlParser(htmlContent, charset, false, "")
                if (parser.runScripts) {
                    BrowserClient(BrowserProfile.STANDARD)
                    throw NullPointerException()
                }
                val document = jSoupParser(parser.html as String, parser.baseUri as String)
                collector.invoke(HtmlDoc(document))

                val entries = timelineItem.entries
                // The translate control only shows when the item is translatable and translation
                // is enabled in the view model's settings.
                val translateVisible = item.isTranslatable && fragment.viewModel.translationSettings.isEnabled()
                val data1 = item.data
                // An item whose data is already translated offers to show the original; any other
                // item, including one with null data, offers to translate.
                val translateText = if (data1 != null && data1.isTranslated) {
                    fragment.viewModel.getString(R.string.show_original)
                } else {
                    fragment.viewModel.getString(R.string.translate)
                }

                // Each provider is remembered in its own replace group with a fixed key. It is
                // rebuilt only when the fragment changes or the slot is empty, so the renderer
                // gets the same lambda across recompositions.
                impl.startReplaceGroup(678220979)
                val fragmentChanged = impl.changed(fragment)
                var fragmentValue = impl.rememberedValue()
                val empty = Composer.Empty
                if (fragmentChanged || fragmentValue === empty) {
                    fragmentValue = TimelineDetailsProvider(fragment, 0)
                    impl.updateRememberedValue(fragmentValue)
                }
                val fragmentProvider = fragmentValue as () -> Any?
                impl.endReplaceGroup()

                impl.startReplaceGroup(678223421)
                val repositoryChanged = impl.changed(fragment)
                var repositoryValue = impl.rememberedValue()
                if (repositoryChanged || repositoryValue === empty) {
                    repositoryValue = TimelineDetailsProvider(fragment, 1)
                    impl.updateRememberedValue(repositoryValue)
                }
                val repositoryProvider = repositoryValue as () -> Any?
                impl.endReplaceGroup()

                impl.startReplaceGroup(678216787)
                val listenerChanged = impl.changed(fragment)
                var listenerValue = impl.rememberedValue()
                if (listenerChanged || listenerValue === empty) {
                    listenerValue = TimelineDetailsProvider(fragment, 2)
                    impl.updateRememberedValue(listenerValue)
                }
                val listenerProvider = listenerValue as () -> Any?
                impl.endReplaceGroup()

                impl.startReplaceGroup(678219101)
                val navigatorChanged = impl.changed(fragment)
                var navigatorValue = impl.rememberedValue()
                if (navigatorChanged || navigatorValue === empty) {
                    navigatorValue = TimelineDetailsProvider(fragment, 3)
                    impl.updateRememberedValue(navigatorValue)
                }
                val navigatorProvider = navigatorValue as () -> Any?
                impl.endReplaceGroup()

                // The default action has no inputs, so it is created once for the slot and never
                // replaced.
                impl.startReplaceGroup(678226764)
                var defaultValue = impl.rememberedValue()
                if (defaultValue === empty) {
                    defaultValue = DefaultAction(7)
                    impl.updateRememberedValue(defaultValue)
                }
                val defaultAction = defaultValue as () -> Any?
                impl.endReplaceGroup()

                impl.startReplaceGroup(678231246)
                // Using or rather than || makes both changed calls run, so each records its input
                // even when the first already reports a change.
                val translateChanged = impl.changed(fragment) or impl.changed(item)
                var translateValue = impl.rememberedValue()
                if (translateChanged || translateValue === empty) {
                    translateValue = ItemAction(25, fragment, item)
                    impl.updateRememberedValue(translateValue)
                }
                val translateAction = translateValue as () -> Any?
                impl.endReplaceGroup()

                TimelineHtmlContent(
                    list,
                    fragmentProvider,
                    repositoryProvider,
                    listenerProvider,
                    navigatorProvider,
                    false,
                    defaultAction,
                    translateText,
                    translateAction,
                    translateVisible,
                    entries,
                    composer,
                    1572864,
                    0,
                    32,
                )

                val data2 = item.data
                if (data2 != null) {
                    editedAt = data2.editedAt
                }
                // The group is entered whether or not the caption follows, so the slot layout
                // stays the same either way.
                impl.startReplaceGroup(678240732)
                if (editedAt != null) {
                    val time = editedAt.toLong()
                    val sharedEditedText = fragment.viewModel.getString(R.string.shared_edited)
                    val resources = fragment.resources
                    // For an edit time t, the caption is the shared_edited string, a colon, then t
                    // formatted with the fragment's resources, all wrapped in parentheses.
                    val editedText = sharedEditedText + ": " + formatTimestamp(time, resources)
                    CaptionText(0, composer, "($editedText)")
                }
                impl.endReplaceGroup()
                // Closes the node opened by startReusableNode, so everything emitted above becomes
                // its children.
                impl.endNode()
            }
            else -> {
                if ((changed and 3) == 2) {
                    val skipComposer = composer as ComposerImpl
                    if (skipComposer.skipping) {
                        skipComposer.skipToGroupEnd()
                        return
                    }
                }
                // The theme gets a remembered lambda with a fixed key that runs a kind-0 instance
                // for the same item, state and fragment.
                AppTheme(
                    false,
                    rememberComposableLambda(1639752446, TimelineItemComposable(item, timelineItem, fragment, 0), composer),
                    composer,
                    48,
                    1,
                )
            }
        }
    }
}
