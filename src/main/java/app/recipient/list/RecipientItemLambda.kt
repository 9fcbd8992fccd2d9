/*
 * Draws one entry of a recipient list inside a lazy list, in one of two layouts chosen by variant:
 * a horizontal row with avatar, name, weighted spacer and a selection control, or a clickable
 * column with a small avatar box above a shortened name. The lazy list calls invoke with the item
 * scope, index, composer and change flags, and invoke forwards them to renderItem. renderItem
 * reads recipients[index] and emits Compose groups and layout nodes. Both layouts pick the avatar
 * or icon from the contact type ordinal. Both also remember a RecipientClickLambda built from
 * callbacks and the recipient. Every group that is started must be ended in reverse order, or
 * composition fails.
 */
package app.recipient.list

import a2.TextWidget
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.lazy.LazyItemScope
import b0.PostRenderer
import br.ActionCallback
import br.ListContent
import c2.ComposeApplier
import c2.ComposeRuntime
import c2.Composer
import c2.ComposerImpl
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.RecipientType
import dl.ComposeRuntimeError
import sharetarget.SenderItem
import sharetarget.ShareTargetViewModel
import iv.NodeUpdater
import ki.IntentUtils
import kotlin.jvm.internal.Lambda
import m3.LayoutNodeSetters
import o2.AlignmentDefaults
import o2.ComposeModifier
import o2.ModifierFactory
import p1.Alignments
import p1.LayoutFactory
import p1.LayoutMeasurer
import p1.RowColumnLayout
import app.analytics.StringUtils
import u1.DpValue
import unnamed.ComposeNodeInserter
import unnamed.ResourceColor
import v3.TextStyle

/**
 * Holds what both layouts need. The fields are fixed at construction, so one instance renders
 * every index of the same list the same way. Variant 0 selects the row layout, and any other value
 * selects the column layout.
 */
class RecipientItemLambda private constructor(
    @JvmField val variant: Int,
    @JvmField val recipients: List<SenderItem>,
    @JvmField val modifier: ComposeModifier,
    @JvmField val callbacks: ShareTargetViewModel,
    @JvmField val onAvatarClick: ActionCallback,
    @JvmField val showPages: Boolean,
) : Lambda<Unit>(4), ListContent {

    /**
     * Building from an ArrayList with callbacks before onAvatarClick selects variant 1, the
     * clickable column layout.
     */
    constructor(
        recipients: ArrayList<SenderItem>,
        modifier: ComposeModifier,
        callbacks: ShareTargetViewModel,
        onAvatarClick: ActionCallback,
        showPages: Boolean,
    ) : this(1, recipients, modifier, callbacks, onAvatarClick, showPages)

    /**
     * Building with callbacks as the last argument selects variant 0, the row layout with a
     * selection control. The two constructors differ by parameter order, so moving callbacks
     * changes which layout is built.
     */
    constructor(
        recipients: List<SenderItem>,
        modifier: ComposeModifier,
        onAvatarClick: ActionCallback,
        showPages: Boolean,
        callbacks: ShareTargetViewModel,
    ) : this(0, recipients, modifier, callbacks, onAvatarClick, showPages)

    /**
     * Emits one list item. Index must lie within recipients, or the list lookup throws. Bits that
     * the caller leaves at zero in changed are filled in by asking the composer whether scope and
     * index changed.
     */
    fun renderItem(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Sentinel that rememberedValue returns while nothing is stored yet, used below to detect
        // the first composition.
        val empty = ComposeRuntime.empty
        // Throws ClassCastException for any Composer that is not a ComposerImpl.
        val composerImpl = composer as ComposerImpl
        when (variant) {
            0 -> {
                var dirty = changed
                // When the caller left the scope bits unset, the composer decides: 4 marks the
                // scope as changed, 2 as unchanged.
                if ((changed and 6) == 0) {
                    dirty = changed or if (composerImpl.changed(scope)) 4 else 2
                }
                // Same rule for index: 32 when it changed, 16 when it did not.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (!composerImpl.changed(index)) 16 else 32
                }
                // Nothing changed: skip this item
                if ((dirty and 0x93) == 146 && composerImpl.skipping) {
                    // Example: changed = 0x80 with scope and index unchanged gives dirty = 0x80 or
                    // 2 or 16 = 0x92 = 146, so the item is skipped while the composer is skipping.
                    // changed = 0 gives dirty = 18, which never matches, so the item is redrawn.
                    composerImpl.skipToGroupEnd()
                    return
                }
                // Read only after the skip check, so a skipped item never touches the list.
                val recipient = recipients[index]
                // Closed by the final endGroup(false) of this branch. Its key differs from the
                // column layout's outer group.
                composerImpl.startReplaceGroup(55823781)

                val fillModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                val spacing = 16f
                val paddedModifier = androidx.compose.foundation.layout.a_2.q(fillModifier, 24f, spacing)
                // Row children are spaced by the same value passed as the second number to the
                // padding call, and are centred vertically.
                val rowPolicy = RowColumnLayout.rowMeasurePolicy(
                    Alignments.spacedBy(spacing),
                    AlignmentDefaults.centerVertically,
                    composerImpl,
                    54,
                )
                // Key hash and composition locals are captured before the node starts, so they
                // describe this position in the composition.
                val keyHash = composerImpl.compoundKeyHash
                val localScope = composerImpl.currentCompositionLocalScope()
                val rowModifier = ModifierFactory.materializeModifier(composerImpl, paddedModifier)
                val nodeFactory = LayoutNodeSetters.nodeFactory
                // Layout nodes can only be emitted into a ComposeApplier. Any other applier is
                // reported through ComposeRuntimeError.
                if (composerImpl.applier !is ComposeApplier) {
                    ComposeRuntimeError.invalidApplier()
                }
                // The node is created while inserting and reused on recomposition. In both cases
                // the setters below update it.
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(composerImpl, rowPolicy, LayoutNodeSetters.setMeasurePolicy)
                NodeUpdater.set(composerImpl, localScope, LayoutNodeSetters.setResolvedCompositionLocals)
                val setCompositeKeyHash = LayoutNodeSetters.setCompositeKeyHash
                // The key hash is written on insert, or when the remembered value no longer equals
                // it. Otherwise an unchanged node is left as it is.
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    ComposeNodeInserter.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setCompositeKeyHash)
                }
                NodeUpdater.set(composerImpl, rowModifier, LayoutNodeSetters.setModifier)

                // A null typeName is passed as an empty string. The ordinal of the resulting type
                // selects what is drawn before the name.
                val userType = RecipientType.fromValue(recipient.contact.typeName ?: "")
                val item = recipient.contact

                // Each branch opens and closes its own replace group with a distinct key, so a
                // type change for the same index replaces the content instead of reusing it.
                when (userType.ordinal) {
                    0 -> {
                        composerImpl.startReplaceGroup(1565717875)
                        // This branch passes an empty name and different flags. Every other avatar
                        // branch passes item.avatarName.
                        PostRenderer.renderAvatar(
                            null, 0.0f, "", item.profile.getAvatar(), null, 0L, 0, 0,
                            onAvatarClick, composerImpl, 384, 243,
                        )
                        composerImpl.endGroup(false)
                    }

                    1 -> {
                        composerImpl.startReplaceGroup(1566122022)
                        PostRenderer.renderAvatar(
                            null, 0.0f, item.avatarName, item.profile.getAvatar(), null, 0L, 0, 0,
                            onAvatarClick, composerImpl, 0, 243,
                        )
                        composerImpl.endGroup(false)
                    }

                    // In the row layout, ordinals 2 and 3 share one branch: a pages icon when
                    // showPages is set, otherwise an avatar with a rounded shape of 4.
                    2, 3 -> {
                        composerImpl.startReplaceGroup(1566365062)

                        if (showPages) {
                            composerImpl.startReplaceGroup(-1196396295)
                            IntentUtils.icon(null, R.drawable.ic_pages_black, R.color.n75, composerImpl, 432, 1)
                            composerImpl.endGroup(false)
                        } else {
                            composerImpl.startReplaceGroup(1566529920)
                            PostRenderer.renderAvatar(
                                null, 0.0f, item.avatarName, item.profile.getAvatar(), DpValue.roundedCornerShape(4),
                                0L, 0, 0, onAvatarClick, composerImpl, 0, 227,
                            )
                            composerImpl.endGroup(false)
                        }

                        composerImpl.endGroup(false)
                    }

                    4 -> {
                        composerImpl.startReplaceGroup(1565884996)
                        // This draws the same rounded avatar as the non-pages case above, with no
                        // showPages check.
                        PostRenderer.renderAvatar(
                            null, 0.0f, item.avatarName, item.profile.getAvatar(), DpValue.roundedCornerShape(4),
                            0L, 0, 0, onAvatarClick, composerImpl, 0, 227,
                        )
                        composerImpl.endGroup(false)
                    }

                    5 -> {
                        // Ordinal 5 draws nothing here, so the row holds only the name, the spacer
                        // and the selection control.
                        composerImpl.startReplaceGroup(1566757646)
                        composerImpl.endGroup(false)
                    }

                    else -> {
                        // The group is closed before the throw, matching the start/end pairing of
                        // every other branch.
                        composerImpl.startReplaceGroup(-1196421151)
                        composerImpl.endGroup(false)
                        throw NoWhenBranchMatchedException()
                    }
                }

                // A missing name renders as empty text and does not fail.
                val displayName = item.displayName ?: ""
                val nameModifier = androidx.compose.foundation.layout.c_2.j(modifier, 250f)
                val fontSize = com.bumptech.glide.d_2.r(14)
                val textColor = ResourceColor.colorResource(R.color.text_color_black, composerImpl)
                TextWidget.text(
                    displayName, nameModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    TextStyle(textColor, fontSize, null, null, null, 0L, 5, 0L, 16744444),
                    composerImpl, 0, 3120, 55292,
                )

                // A weight of zero or less is rejected with IllegalArgumentException.
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                }
                // Weighted spacer pushes the checkbox to the end of the row
                androidx.compose.foundation.layout.a_2.c(
                    modifier.then(LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)),
                    composerImpl,
                )
                // Selection state is read straight from the recipient, so the control shows
                // whatever the list data holds at this composition.
                val selected = recipient.selected
                composerImpl.startReplaceGroup(-1196371270)
                // The callback is rebuilt when callbacks or this recipient is a different
                // instance, or on first composition. Otherwise the remembered one is reused, so
                // the control keeps receiving the same object. Mode 0 is used here and mode 1 in
                // the column layout.
                val invalid = composerImpl.changedInstance(callbacks) or composerImpl.changedInstance(recipient)
                var onCheckedChange = composerImpl.rememberedValue()
                if (invalid || onCheckedChange === empty) {
                    onCheckedChange = RecipientClickLambda(callbacks, recipient, 0)
                    composerImpl.updateRememberedValue(onCheckedChange)
                }
                composerImpl.endGroup(false)
                // The selection control receives the current selected flag and the remembered
                // callback.
                androidx.camera.extensions.internal.sessionprocessor.d_2.c(
                    selected,
                    onCheckedChange as ActionCallback,
                    null,
                    composerImpl,
                    0,
                    4,
                )
                // Closes the row node first, then the replace group opened for the item. Swapping
                // these two would unbalance the group stack.
                composerImpl.endGroup(true)
                composerImpl.endGroup(false)
            }

            else -> {
                // In the column layout, change flags are computed the same way as in the row
                // layout, so the same skip rule and worked numbers apply.
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or if (composerImpl.changed(scope)) 4 else 2
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composerImpl.changed(index)) 32 else 16
                }
                // Nothing changed: skip this item
                if ((dirty and 0x93) == 146 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                    return
                }
                val recipient = recipients[index]
                composerImpl.startReplaceGroup(-2128744872)
                // Nested group around the remembered click callback, which keeps its slot separate
                // from the nodes that follow.
                composerImpl.startReplaceGroup(485519905)
                val invalid = composerImpl.changedInstance(callbacks) or composerImpl.changedInstance(recipient)
                var onClick = composerImpl.rememberedValue()
                // Same rebuild rule as the row layout, but built with mode 1 and attached to the
                // whole column instead of to a selection control.
                if (invalid || onClick === empty) {
                    onClick = RecipientClickLambda(callbacks, recipient, 1)
                    composerImpl.updateRememberedValue(onClick)
                }
                composerImpl.endGroup(false)

                // The remembered callback makes the whole column clickable.
                val clickableModifier = androidx.compose.foundation.a_2.i(
                    modifier,
                    false,
                    null,
                    onClick as ActionCallback,
                    7,
                )
                // Column children are centred both vertically and horizontally.
                val columnPolicy = LayoutFactory.columnMeasurePolicy(
                    Alignments.center,
                    AlignmentDefaults.centerHorizontally,
                    composerImpl,
                    54,
                )
                val columnKeyHash = composerImpl.compoundKeyHash
                val columnLocalScope = composerImpl.currentCompositionLocalScope()
                val columnModifier = ModifierFactory.materializeModifier(composerImpl, clickableModifier)
                val nodeFactory = LayoutNodeSetters.nodeFactory
                // Checked once and reused for the nested box node, which is emitted into the same
                // composer.
                val validApplier = composerImpl.applier is ComposeApplier
                if (!validApplier) {
                    ComposeRuntimeError.invalidApplier()
                }
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = LayoutNodeSetters.setMeasurePolicy
                NodeUpdater.set(composerImpl, columnPolicy, setMeasurePolicy)
                val setResolvedCompositionLocals = LayoutNodeSetters.setResolvedCompositionLocals
                NodeUpdater.set(composerImpl, columnLocalScope, setResolvedCompositionLocals)
                val setCompositeKeyHash = LayoutNodeSetters.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                    ComposeNodeInserter.applyCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash)
                }
                val setModifier = LayoutNodeSetters.setModifier
                NodeUpdater.set(composerImpl, columnModifier, setModifier)

                // Fixed-size box holding the avatar or icon
                val sizedModifier = androidx.compose.foundation.layout.c_2.g(modifier, 32f)
                // The box centres its content and reuses the setters fetched for the column.
                val boxPolicy = LayoutMeasurer.boxMeasurePolicy(AlignmentDefaults.center, false)
                val boxKeyHash = composerImpl.compoundKeyHash
                val boxLocalScope = composerImpl.currentCompositionLocalScope()
                val boxModifier = ModifierFactory.materializeModifier(composerImpl, sizedModifier)
                if (!validApplier) {
                    ComposeRuntimeError.invalidApplier()
                }
                // Second node, nested inside the column. It is closed before the name text, so the
                // text becomes a sibling of the box.
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(composerImpl, boxPolicy, setMeasurePolicy)
                NodeUpdater.set(composerImpl, boxLocalScope, setResolvedCompositionLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                    ComposeNodeInserter.applyCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setCompositeKeyHash)
                }
                NodeUpdater.set(composerImpl, boxModifier, setModifier)

                val userType2 = RecipientType.fromValue(recipient.contact.typeName ?: "")
                val item2 = recipient.contact

                // Unlike the row layout, ordinal 2 always shows a groups icon here, and only
                // ordinal 3 depends on showPages.
                when (userType2.ordinal) {
                    0 -> {
                        composerImpl.startReplaceGroup(-1694532178)
                        PostRenderer.renderAvatar(
                            null, 0.0f, "", item2.profile.getAvatar(), null, 0L, 0, 0,
                            onAvatarClick, composerImpl, 384, 243,
                        )
                        composerImpl.endGroup(false)
                    }

                    1 -> {
                        composerImpl.startReplaceGroup(-1694128031)
                        PostRenderer.renderAvatar(
                            null, 0.0f, item2.avatarName, item2.profile.getAvatar(), null, 0L, 0, 0,
                            onAvatarClick, composerImpl, 0, 243,
                        )
                        composerImpl.endGroup(false)
                    }

                    2 -> {
                        composerImpl.startReplaceGroup(-1693924795)
                        IntentUtils.icon(null, R.drawable.ic_groups_black, R.color.n75, composerImpl, 432, 1)
                        composerImpl.endGroup(false)
                    }

                    3 -> {
                        composerImpl.startReplaceGroup(-1693779839)

                        if (showPages) {
                            composerImpl.startReplaceGroup(361005726)
                            IntentUtils.icon(null, R.drawable.ic_pages_black, R.color.n75, composerImpl, 432, 1)
                            composerImpl.endGroup(false)
                        } else {
                            composerImpl.startReplaceGroup(-1693614981)
                            PostRenderer.renderAvatar(
                                null, 0.0f, item2.avatarName, item2.profile.getAvatar(), DpValue.roundedCornerShape(4),
                                0L, 0, 0, onAvatarClick, composerImpl, 0, 227,
                            )
                            composerImpl.endGroup(false)
                        }

                        composerImpl.endGroup(false)
                    }

                    4 -> {
                        composerImpl.startReplaceGroup(-1694365057)
                        PostRenderer.renderAvatar(
                            null, 0.0f, item2.avatarName, item2.profile.getAvatar(), DpValue.roundedCornerShape(4),
                            0L, 0, 0, onAvatarClick, composerImpl, 0, 227,
                        )
                        composerImpl.endGroup(false)
                    }

                    5 -> {
                        // Ordinal 5 leaves the box empty, but the box node still exists with its
                        // fixed size.
                        composerImpl.startReplaceGroup(-1693387255)
                        composerImpl.endGroup(false)
                    }

                    else -> {
                        composerImpl.startReplaceGroup(360977584)
                        composerImpl.endGroup(false)
                        throw NoWhenBranchMatchedException()
                    }
                }

                // Closes the box node, so the text below is placed in the column.
                composerImpl.endGroup(true)
                // First word of the name, shortened to 6 characters
                val shortName = item2.displayName
                    ?.substringBefore(" ")
                    ?.let { firstWord -> StringUtils.truncate(firstWord, 6, true, true) }
                    ?: ""
                // A null displayName gives empty text, and a name without a space is passed whole
                // to StringUtils.truncate. Example: for "Blue Team", substringBefore keeps "Blue",
                // and only "Blue" reaches truncate.
                TextWidget.text(
                    shortName,
                    androidx.compose.foundation.layout.a_2.t(modifier, 0.0f, 5f, 0.0f, 0.0f, 13),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyle(0L, com.bumptech.glide.d_2.r(12), null, null, null, 0L, 0, 0L, 16777213),
                    composerImpl, 0, 1572864, 65532,
                )
                // Closes the column node, then the outer replace group, in that order.
                composerImpl.endGroup(true)
                composerImpl.endGroup(false)
            }
        }
    }

    /**
     * Adapts the generic four-argument lambda call to renderItem. p2 and p4 may be any Number and
     * are narrowed with toInt. Both branches forward the same way, so renderItem chooses the
     * layout by variant.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (variant) {
            0 -> {
                renderItem(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
                return Unit
            }

            else -> {
                renderItem(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
                return Unit
            }
        }
    }
}
