package app.backcallback

import br.ComposeContent
import b0.PostRenderer
import c2.ContentComposer

internal class SendCallbackAction(
    val enabled: Boolean,
    val block: ComposeContent,
    val flagsA: Int,
    val flagsB: Int,
) : ComposeContent {
    /**
     * The changed argument is ignored, and the result is always Unit.
     */
    override operator fun invoke(composer: Any?, changed: Any?): Any? {
        // Runs the content again for the given composer with the lowest flag bit set
        PostRenderer.render(enabled, block, composer as ContentComposer, flagsA or 1, flagsB)
        return Unit
    }
}
