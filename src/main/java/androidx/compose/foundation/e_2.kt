/*
 * Builds a scrolling modifier chain from ScrollState e: a ScrollSemanticsElement first, then
 * scrollingContainer driven by e's internal interaction source, then a ScrollingLayoutElement. All
 * three receive the same state and flags, so semantics, input and layout agree on one scroll
 * position.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(ExperimentalFoundationApi::class)

package androidx.compose.foundation

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class e_2(
    val e: ScrollState,
    val I: Boolean,
    val L: FlingBehavior,
    val M: Boolean
) : Lambda<Modifier>(3), @Composable (Modifier) -> Modifier {
    /**
     * S is fixed at true, so the orientation chosen in invoke is always Vertical.
     */
    val S: Boolean = true

    /**
     * Each stage uses the same state e, I, L and M, and S feeds both the semantics and layout
     * elements, so changing one argument list without the others would let the stages disagree.
     */
    @Composable
    override operator fun invoke(modifier: Modifier): Modifier =
            Modifier.then(
                ScrollSemanticsElement(
                    e,
                    I,
                    L,
                    M,
                    S
                )
            ).scrollingContainer(
            e,
            if (S) Orientation.Vertical else Orientation.Horizontal,
            M,
            I,
            L,
            e.internalInteractionSource
        ).then(ScrollingLayoutElement(e, I, S))
}
