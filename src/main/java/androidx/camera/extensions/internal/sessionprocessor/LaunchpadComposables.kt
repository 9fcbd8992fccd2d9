/*
 * Builds Jetpack Compose-style UI for a launchpad links section and adds three unrelated helpers:
 * a spannable title builder, a coroutine database-transaction runner, and an abstract base that
 * sends items with a -1 result to fallback hooks. f() reads two states from DashboardViewModel. It
 * shows the placeholder row d() while loading, and otherwise shows a padded list whose item
 * content comes from LinksListLambda. The composables c, d, e, f and g all work the same way: fold
 * the caller's `changed` bits into `dirty`, skip through P() when the skip test passes, emit
 * nodes, then store a block in `scope.d` holding the original arguments.
 */
package androidx.camera.extensions.internal.sessionprocessor

import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import b0.ImageComposables
import bg.ChannelSummary
import bg.FeedContent
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.home.dashboard.DashboardViewModel
import com.quaranix.messenger.android.io.model.receive.LaunchpadLink
import ef.ClickHandler
import ie.CheckedSwitchBlock
import java.util.concurrent.RejectedExecutionException
import jg.TextStyles
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.analytics.ImageUrlFormatter
import unnamed.ComposeBlockLambda
import unnamed.ComposeNodeInserter
import dashboard.DashboardState
import dashboard.TranslationsBundle
import app.pagelist.BorderAnimationFactory
import app.pagelist.LinkClickLambda
import app.pagelist.LinkItemBlock
import app.pagelist.LinksListLambda
import app.pagelist.LinksSectionBlock
import app.pagelist.SkeletonBlock

/**
 * Mixes static companion helpers, which need no instance, with instance hooks (h, j, k, o, p and
 * the open no-op l, m, n) that q() and r() drive.
 */
abstract class d_2 {

    companion object {
        const val a = 0

        // Switch coloured with the app's action colour.
        @JvmStatic
        fun c(
            checked: Boolean,
            onCheckedChanged: br.a_2,
            modifier: o2.r_2?,
            composer: c2.n_2,
            changed: Int,
            defaults: Int
        ) {
            // Each parameter owns a three-bit slot in `dirty`: checked uses bits 1–3,
            // onCheckedChanged bits 4–6 and modifier bits 7–9. A slot the caller left at zero is
            // filled from g/h/i with the high code (4, 32 or 256) when those return true, and
            // otherwise with the low code (2, 16 or 128).
            val composerImpl = composer as c2.r_2
            composerImpl.X(1101147010)
            var dirty: Int
            // Bit 1 of `defaults` marks `checked` as defaulted, and its slot is then forced to 6.
            // Bit 2 does the same for the callback (0x30), and bit 4 for the modifier (0x180).
            if ((defaults and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (composerImpl.h(checked)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or if (composerImpl.i(onCheckedChanged)) 32 else 16
            }
            val modifierDefault = defaults and 4
            var currentModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or if (composerImpl.g(modifier)) 256 else 128
            }
            // 0x93 masks bit 0 and the low code bit of each slot, so the test needs 2, 16 and 128
            // all present. For example, if h(checked) returned true the slot holds 4, the masked
            // value becomes 144 instead of 146, and the body runs.
            if ((dirty and 0x93) == 146 && composerImpl.A()) {
                composerImpl.P()
            } else {
                if (modifierDefault != 0) {
                    // The default modifier is swapped in only inside this branch, so the skip path
                    // passes the caller's `modifier` (possibly null) to the stored block.
                    currentModifier = o2.o_2.b
                }
                val sizedModifier = androidx.compose.foundation.layout.c_2.g(currentModifier, 16f)
                val whiteColor = unnamed.p_2.G(R.color.white, composerImpl)
                val colors = a2.j1_2.u(unnamed.p_2.G(R.color.action_color, composerImpl), whiteColor, composerImpl, 0, 26)
                composerImpl.V(-74732256)
                // 32 is the high code in the callback's slot. Together with the c2.m_2.e
                // comparison, it decides whether a new ClickHandler is built or the object
                // returned by K() is passed on.
                val callbackChanged = (dirty and 0x70) == 32
                var onChange = composerImpl.K()
                if (callbackChanged || onChange === c2.m_2.e) {
                    onChange = ClickHandler(onCheckedChanged, 17)
                    composerImpl.f0(onChange)
                }
                composerImpl.r(false)
                // `dirty and 0xe` forwards only the `checked` slot (bits 1–3) as the callee's
                // change bits.
                a2.n0_2.a(checked, onChange as br.k_2, sizedModifier, false, null, colors, composerImpl, dirty and 0xe, 24)
            }
            // The stored block captures the original `changed` and `defaults`, not `dirty`, so a
            // later call through it re-derives the slots from the same inputs.
            val scope = composerImpl.t()
            if (scope != null) {
                scope.d = CheckedSwitchBlock(checked, onCheckedChanged, currentModifier, changed, defaults)
            }
        }

        // Placeholder row shown while the launchpad is loading.
        @JvmStatic
        fun d(composer: c2.n_2, changed: Int) {
            val composerImpl = composer as c2.r_2
            composerImpl.X(772979172)
            // Only a zero `changed` can skip here. f() always calls this with 0, so A() alone
            // decides whether the placeholder is re-emitted.
            if (changed == 0 && composerImpl.A()) {
                composerImpl.P()
            } else {
                val spacing = 16f
                val rowArrangement = p1.m_2.g(spacing)
                val modifier = o2.o_2.b
                val paddedModifier = androidx.compose.foundation.layout.a_2.p(modifier, spacing)
                val rowPolicy = p1.o1_2.a(rowArrangement, o2.b_2.s0, composerImpl, 6)
                val rowKeyHash = composerImpl.P
                val rowLocals = composerImpl.n()
                val rowModifier = o2.a_2.d(composerImpl, paddedModifier)
                val rowFactory = m3.k_2.b
                // The applier type check is done once and reused for the row and for every column
                // and box in the loop. If it fails, dl.l1_2.B() runs and a NullPointerException is
                // thrown before any node is opened.
                val hasApplier = composerImpl.a is c2.f_2
                if (!hasApplier) {
                    dl.l1_2.B()
                    throw NullPointerException()
                }
                // Every node follows the same order: Z(), then m(factory) when O is set or i0()
                // otherwise, then the policy, locals, key hash and modifier writes. Keep this
                // order when adding nodes.
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(rowFactory)
                } else {
                    composerImpl.i0()
                }
                iv.e_2.F(composerImpl, rowPolicy, m3.k_2.g)
                iv.e_2.F(composerImpl, rowLocals, m3.k_2.f)
                val setRowKeyHash = m3.k_2.j
                // The key-hash write runs only when O is set or K() returns a value different from
                // the current hash P.
                if (composerImpl.O || composerImpl.K() != rowKeyHash) {
                    ComposeNodeInserter.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setRowKeyHash)
                }
                iv.e_2.F(composerImpl, rowModifier, m3.k_2.d)
                composerImpl.V(-327076354)
                // Draws seven fixed tiles, each a column holding a box and then a bar. Both use
                // the 8f corner value and the same colour constant.
                repeat(7) {
                    val itemSize = 64f
                    val columnModifier = androidx.compose.foundation.layout.c_2.j(modifier, itemSize)
                    val columnPolicy = p1.y_2.a(p1.m_2.c, o2.b_2.u0, composerImpl, 0)
                    val columnKeyHash = composerImpl.P
                    val columnLocals = composerImpl.n()
                    val materializedColumn = o2.a_2.d(composerImpl, columnModifier)
                    val nodeFactory = m3.k_2.b
                    if (!hasApplier) {
                        dl.l1_2.B()
                        throw NullPointerException()
                    }
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    val setPolicy = m3.k_2.g
                    iv.e_2.F(composerImpl, columnPolicy, setPolicy)
                    val setLocals = m3.k_2.f
                    iv.e_2.F(composerImpl, columnLocals, setLocals)
                    val setKeyHash = m3.k_2.j
                    if (composerImpl.O || composerImpl.K() != columnKeyHash) {
                        ComposeNodeInserter.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    val setModifier = m3.k_2.d
                    iv.e_2.F(composerImpl, materializedColumn, setModifier)
                    val sizedModifier = androidx.compose.foundation.layout.c_2.g(modifier, itemSize)
                    val cornerRadius = 8f
                    val clippedModifier = androidx.compose.ui.draw.a_2.b(sizedModifier, u1.h_2.b(cornerRadius))
                    val placeholderColor = androidx.compose.ui.graphics.a_2.d(4292467161L)
                    val rectangle = v2.o0_2.a
                    val imageModifier = m7.b_2.X0(androidx.compose.foundation.a_2.d(clippedModifier, placeholderColor, rectangle))
                    val boxPolicy = p1.r_2.e(o2.b_2.e, false)
                    val boxKeyHash = composerImpl.P
                    val boxLocals = composerImpl.n()
                    val materializedBox = o2.a_2.d(composerImpl, imageModifier)
                    if (!hasApplier) {
                        dl.l1_2.B()
                        throw NullPointerException()
                    }
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    iv.e_2.F(composerImpl, boxPolicy, setPolicy)
                    iv.e_2.F(composerImpl, boxLocals, setLocals)
                    if (composerImpl.O || composerImpl.K() != boxKeyHash) {
                        ComposeNodeInserter.updateCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                    }
                    iv.e_2.F(composerImpl, materializedBox, setModifier)
                    // r(true) closes the box opened at the preceding Z(). The r(true) at the end
                    // of each iteration closes that iteration's column, so every Z() has a
                    // matching r(true).
                    composerImpl.r(true)
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.c(modifier, cornerRadius), composerImpl)
                    p1.r_2.a(
                        m7.b_2.X0(
                            androidx.compose.foundation.a_2.d(
                                androidx.compose.ui.draw.a_2.b(
                                    androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.j(modifier, 65f), 12f),
                                    u1.h_2.b(cornerRadius)
                                ),
                                androidx.compose.ui.graphics.a_2.d(4292467161L),
                                rectangle
                            )
                        ),
                        composerImpl,
                        0
                    )
                    composerImpl.r(true)
                }
                // r(false) closes the V(-327076354) group opened before the loop, and the r(true)
                // after it closes the row. Every V(key) in this file is closed by r(false).
                composerImpl.r(false)
                composerImpl.r(true)
            }
            val scope = composerImpl.t()
            if (scope != null) {
                // The block is built with `changed` and 0.
                scope.d = SkeletonBlock(changed, 0)
            }
        }

        // A single launchpad link tile; the see-more tile shows an icon and can blink its border.
        @JvmStatic
        fun e(
            item: LaunchpadLink,
            index: Int,
            imageLoader: br.a_2,
            imageFormatter: ImageUrlFormatter,
            onFavoriteLinkClicked: br.n_2,
            onSeeMoreClicked: br.a_2,
            isSeeMore: Boolean,
            translations: TranslationsBundle,
            isBlinking: Boolean,
            composer: c2.n_2,
            changed: Int
        ) {
            val composerImpl = composer as c2.r_2
            composerImpl.X(661730879)
            // Nine three-bit slots follow the same encoding as in c(). item uses bits 1–3 and
            // isBlinking bits 25–27, with high codes 4, 32, … 67108864 and low codes 2, 16, …
            // 33554432.
            var dirty = if ((changed and 6) == 0) (if (composerImpl.g(item)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composerImpl.e(index)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composerImpl.i(imageLoader)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composerImpl.i(imageFormatter)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (composerImpl.i(onFavoriteLinkClicked)) 16384 else 8192
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or if (composerImpl.i(onSeeMoreClicked)) 131072 else 65536
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or if (composerImpl.h(isSeeMore)) 1048576 else 524288
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or if (composerImpl.g(translations)) 8388608 else 4194304
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or if (composerImpl.h(isBlinking)) 67108864 else 33554432
            }
            // 38347922 is the sum of the nine low codes
            // (2+16+128+1024+8192+65536+524288+4194304+33554432). The body is skipped only when
            // every slot carries its low code, bit 0 is clear and A() holds.
            if ((dirty and 0x2492493) == 38347922 && composerImpl.A()) {
                composerImpl.P()
            } else {
                val idleColor = unnamed.p_2.G(R.color.n75, composerImpl)
                val actionColor = unnamed.p_2.G(R.color.action_color, composerImpl)
                val transition = k1.e_2.m(0, composerImpl, "BorderBlinkingAnimation")
                composerImpl.V(-693896437)
                // The keyframe object is rebuilt when f() reports a change for either colour or
                // K() returned the c2.m_2.e value. This keeps the border keyframes tied to the
                // current idle and action colours.
                val colorsChanged = composerImpl.f(idleColor) or composerImpl.f(actionColor)
                var keyframes = composerImpl.K()
                val empty = c2.m_2.e
                if (colorsChanged || keyframes === empty) {
                    keyframes = BorderAnimationFactory(idleColor, actionColor)
                    composerImpl.f0(keyframes)
                }
                composerImpl.r(false)
                val animationSpec = k1.e_2.k(k1.e_2.l(keyframes as br.k_2), 2, 4)
                var converter = composerImpl.K()
                // The converter is created only when K() returns the c2.m_2.e value, and it is
                // built from `actionColor` at that moment.
                if (converter === empty) {
                    converter = j1.k0_2.a.invoke(v2.v_2.e(actionColor)) as k1.p2_2
                    composerImpl.f0(converter)
                }
                val animatedColor = k1.e_2.f(
                    transition,
                    v2.v_2(idleColor),
                    v2.v_2(actionColor),
                    converter as k1.p2_2,
                    animationSpec,
                    "BorderColorAnimation",
                    composerImpl,
                    229384,
                    0
                )
                val modifier = o2.o_2.b
                val sizedModifier = androidx.compose.foundation.layout.c_2.j(modifier, 64f)
                composerImpl.V(-693886205)
                // These are the five slots of the values LinkClickLambda captures: isSeeMore
                // (1048576), onFavoriteLinkClicked (16384), item (4), index (32) and
                // onSeeMoreClicked (131072). Add a matching slot test for any new captured value.
                val clickChanged = ((dirty and 0x380000) == 1048576) or ((dirty and 0xe000) == 16384) or
                    ((dirty and 0xe) == 4) or ((dirty and 0x70) == 32) or ((dirty and 0x70000) == 131072)
                var onClick = composerImpl.K()
                if (clickChanged || onClick === empty) {
                    val clickLambda = LinkClickLambda(isSeeMore, onFavoriteLinkClicked, item, index, onSeeMoreClicked)
                    composerImpl.f0(clickLambda)
                    onClick = clickLambda
                }
                composerImpl.r(false)
                val clickableModifier = androidx.compose.foundation.a_2.i(sizedModifier, false, null, onClick as br.a_2, 7)
                val spacing = 8f
                val columnPolicy = p1.y_2.a(p1.m_2.g(spacing), o2.b_2.v0, composerImpl, 54)
                val columnKeyHash = composerImpl.P
                val columnLocals = composerImpl.n()
                val materializedColumn = o2.a_2.d(composerImpl, clickableModifier)
                val nodeFactory = m3.k_2.b
                val hasApplier = composerImpl.a is c2.f_2
                if (!hasApplier) {
                    dl.l1_2.B()
                    throw NullPointerException()
                }
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                val setPolicy = m3.k_2.g
                iv.e_2.F(composerImpl, columnPolicy, setPolicy)
                val setLocals = m3.k_2.f
                iv.e_2.F(composerImpl, columnLocals, setLocals)
                val setKeyHash = m3.k_2.j
                if (composerImpl.O || composerImpl.K() != columnKeyHash) {
                    ComposeNodeInserter.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                val setModifier = m3.k_2.d
                iv.e_2.F(composerImpl, materializedColumn, setModifier)
                composerImpl.V(-649374123)
                // The animated colour is used only when both flags are true. For example, an
                // ordinary link with isBlinking true still gets the n75 border.
                val borderColor = if (isSeeMore && isBlinking) {
                    (animatedColor.M.value as v2.v_2).a
                } else {
                    unnamed.p_2.G(R.color.n75, composerImpl)
                }
                composerImpl.r(false)
                val boxModifier = androidx.compose.ui.draw.a_2.b(
                    androidx.compose.foundation.layout.c_2.b(
                        androidx.compose.foundation.layout.a_2.p(
                            androidx.compose.foundation.a_2.e(modifier, 1f, borderColor, u1.h_2.b(spacing)),
                            16f
                        ),
                        1.0f
                    ),
                    u1.h_2.b(spacing)
                )
                val boxPolicy = p1.r_2.e(o2.b_2.e, false)
                val boxKeyHash = composerImpl.P
                val boxLocals = composerImpl.n()
                val materializedBox = o2.a_2.d(composerImpl, boxModifier)
                if (!hasApplier) {
                    dl.l1_2.B()
                    throw NullPointerException()
                }
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                iv.e_2.F(composerImpl, boxPolicy, setPolicy)
                iv.e_2.F(composerImpl, boxLocals, setLocals)
                if (composerImpl.O || composerImpl.K() != boxKeyHash) {
                    ComposeNodeInserter.updateCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                }
                iv.e_2.F(composerImpl, materializedBox, setModifier)
                // Ordinary links show a remote image and the see-more tile shows the fixed
                // drawable. Each branch opens its own V group, which the following r(false)
                // closes.
                if (!isSeeMore) {
                    composerImpl.V(-599275429)
                    val imageSize = 32f
                    val imageUrl = item.imageUrl
                    // An empty URL is still passed through format() because only null is excluded.
                    // The colour choice below checks for empty as well: "" gives n25, and a
                    // non-empty URL gives white.
                    val formattedUrl = if (imageUrl != null) imageFormatter.format(imageUrl) else null
                    val currentUrl = item.imageUrl
                    // `(dirty shl 18) and 0xe000000` moves the imageLoader slot (bits 7–9) into
                    // bits 25–27 of the callee's flags. For example, 256 shl 18 is 67108864. 0x1b0
                    // adds fixed codes for the other slots.
                    ImageComposables.remoteImage(
                        null,
                        imageSize,
                        "",
                        formattedUrl,
                        null,
                        0L,
                        if (currentUrl != null && currentUrl.length != 0) R.color.white else R.color.n25,
                        0,
                        imageLoader,
                        composerImpl,
                        ((dirty shl 18) and 0xe000000) or 0x1b0,
                        177
                    )
                    composerImpl.r(false)
                } else {
                    composerImpl.V(-599000273)
                    val painter = com.bumptech.glide.d_2.H(R.drawable.more_horizontal_filled, composerImpl, 6)
                    val iconModifier = androidx.compose.foundation.layout.c_2.g(modifier, 32f)
                    val contentScale = k3.m_2.d
                    val tint = unnamed.p_2.G(R.color.action_color, composerImpl)
                    // The tint filter uses mode value 5 on both paths. SDK 29 and above build it
                    // through v2.n_2.a.a, and lower levels build a PorterDuffColorFilter from the
                    // converted colour and mode.
                    androidx.compose.foundation.a_2.b(
                        painter,
                        "",
                        iconModifier,
                        null,
                        contentScale,
                        0.0f,
                        v2.m_2(
                            tint,
                            5,
                            if (Build.VERSION.SDK_INT >= 29) {
                                v2.n_2.a.a(tint, 5)
                            } else {
                                PorterDuffColorFilter(
                                    androidx.compose.ui.graphics.a_2.w(tint),
                                    androidx.compose.ui.graphics.a_2.z(5)
                                )
                            }
                        ),
                        composerImpl,
                        25008,
                        40
                    )
                    composerImpl.r(false)
                }
                composerImpl.r(true)
                // With a null title nothing is drawn under the icon, including on the see-more
                // tile, because the seeMore translation is reached only inside this check.
                val title = item.title
                composerImpl.V(-649344443)
                if (title != null) {
                    val label = if (!isSeeMore) title else translations.seeMore
                    val textColor = unnamed.p_2.G(R.color.n200, composerImpl)
                    val baseStyle = TextStyles.typography.label
                    val textStyle = v3.k0_2.a(
                        0, 16777213, 0L, com.bumptech.glide.d_2.r(12), 0L, 0L, null, baseStyle, null, null, null
                    )
                    // The count argument depends on the raw title's length even when the label is
                    // the seeMore text. For example, "Documents" (9 chars) gives 3 and
                    // "Newsletters" (11) gives 2.
                    a2.v7_2.b(
                        label, null, textColor, 0L, null, null, null, 0L, null, null, 0L,
                        if (title.length >= 11) 2 else 3, false, 1, 0, null, textStyle, composerImpl, 0, 3072, 55290
                    )
                }
                composerImpl.r(false)
                composerImpl.r(true)
            }
            // The block receives all nine arguments plus the original `changed`.
            val scope = composerImpl.t()
            if (scope != null) {
                scope.d = LinkItemBlock(
                    item, index, imageLoader, imageFormatter, onFavoriteLinkClicked, onSeeMoreClicked,
                    isSeeMore, translations, isBlinking, changed
                )
            }
        }

        // Launchpad links list, or the placeholder row while loading.
        @JvmStatic
        fun f(
            onSeeMoreClicked: br.a_2,
            onFavoriteLinkClicked: br.n_2,
            imageLoader: br.a_2,
            imageFormatter: br.a_2,
            viewModel: DashboardViewModel,
            highlightEnabled: Boolean,
            composer: c2.n_2,
            changed: Int
        ) {
            val composerImpl = composer as c2.r_2
            composerImpl.X(-1801984405)
            // Six slots follow the same encoding as e(). The skip value 74898 is the sum of the
            // low codes 2, 16, 128, 1024, 8192 and 65536.
            var dirty = if ((changed and 6) == 0) (if (composerImpl.i(onSeeMoreClicked)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composerImpl.i(onFavoriteLinkClicked)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composerImpl.i(imageLoader)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composerImpl.i(imageFormatter)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (composerImpl.i(viewModel)) 16384 else 8192
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or if (composerImpl.h(highlightEnabled)) 131072 else 65536
            }
            if ((dirty and 0x12493) == 74898 && composerImpl.A()) {
                composerImpl.P()
            } else {
                // Both view-model states are read through ag.l3_2.h on every pass that does not
                // skip. launchpadState picks the branch and supplies the links, and listState is
                // handed to the list content.
                val launchpadState: c2.q3_2 = ag.l3_2.h(viewModel.launchpadState, composerImpl, 0)
                val listState: c2.m1_2 = ag.l3_2.h(viewModel.launchpadListState, composerImpl, 0)
                // Null data, or missing launchpad content, becomes an empty list, so the list
                // branch still runs with no links.
                val feed = (launchpadState.value as DashboardState).data as FeedContent?
                val links = feed?.launchpadContent?.content ?: emptyList()
                // While loading, only the placeholder row is emitted, called with `changed` 0. The
                // links and listState read above go unused on this branch.
                if ((launchpadState.value as DashboardState).isLoading) {
                    composerImpl.V(-282611094)
                    d(composerImpl, 0)
                    composerImpl.r(false)
                } else {
                    composerImpl.V(-282543576)
                    val modifier = o2.o_2.b
                    // The column fills the width with a white background over v2.o0_2.a and spaces
                    // its children 8f apart.
                    val backgroundModifier = androidx.compose.foundation.a_2.d(
                        androidx.compose.foundation.layout.c_2.b(modifier, 1.0f),
                        unnamed.p_2.G(R.color.white, composerImpl),
                        v2.o0_2.a
                    )
                    val columnPolicy = p1.y_2.a(p1.m_2.g(8f), o2.b_2.u0, composerImpl, 6)
                    val columnKeyHash = composerImpl.P
                    val columnLocals = composerImpl.n()
                    val materializedColumn = o2.a_2.d(composerImpl, backgroundModifier)
                    val nodeFactory = m3.k_2.b
                    // Same applier check as in d(), made inline because this function opens only
                    // one node.
                    if (composerImpl.a !is c2.f_2) {
                        dl.l1_2.B()
                        throw NullPointerException()
                    }
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    iv.e_2.F(composerImpl, columnPolicy, m3.k_2.g)
                    iv.e_2.F(composerImpl, columnLocals, m3.k_2.f)
                    val setKeyHash = m3.k_2.j
                    if (composerImpl.O || composerImpl.K() != columnKeyHash) {
                        ComposeNodeInserter.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    iv.e_2.F(composerImpl, materializedColumn, m3.k_2.d)
                    val fullWidthModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                    val spacing = 16f
                    // The 16f value is used for the list's modifier padding, its content padding
                    // and the spacing between items.
                    val listModifier = androidx.compose.foundation.layout.a_2.r(fullWidthModifier, 0.0f, spacing, 1)
                    val contentPadding = androidx.compose.foundation.layout.a_2.b(spacing, 2)
                    val arrangement = p1.m_2.g(spacing)
                    composerImpl.V(354465291)
                    // The list content is rebuilt when any captured value changes: the
                    // highlightEnabled, imageLoader, imageFormatter, onFavoriteLinkClicked and
                    // onSeeMoreClicked slots, or i(links) or g(listState) reporting a change.
                    // viewModel is not captured and is not checked.
                    val contentChanged = ((dirty and 0x70000) == 131072) or
                        (composerImpl.i(links) or ((dirty and 0x380) == 256) or ((dirty and 0x1c00) == 2048) or
                            ((dirty and 0x70) == 32) or ((dirty and 0xe) == 4) or composerImpl.g(listState))
                    var content = composerImpl.K()
                    if (contentChanged || content === c2.m_2.e) {
                        val listContent = LinksListLambda(
                            links, imageLoader, imageFormatter, onFavoriteLinkClicked, onSeeMoreClicked,
                            highlightEnabled, listState
                        )
                        composerImpl.f0(listContent)
                        content = listContent
                    }
                    composerImpl.r(false)
                    // The content object is cast to br.k_2 and handed over as the list's content,
                    // with fixed flags 24966 and 234.
                    h0.g_2.g(
                        listModifier, null, contentPadding, false, arrangement, null, null, false,
                        content as br.k_2, composerImpl, 24966, 234
                    )
                    // r(true) closes the column node, and r(false) closes the V(-282543576) group
                    // opened for this branch.
                    composerImpl.r(true)
                    composerImpl.r(false)
                }
            }
            // The stored block captures the original six arguments and `changed`.
            val scope = composerImpl.t()
            if (scope != null) {
                scope.d = LinksSectionBlock(
                    onSeeMoreClicked, onFavoriteLinkClicked, imageLoader, imageFormatter, viewModel,
                    highlightEnabled, changed
                )
            }
        }

        // Clickable translate icon with its label.
        @JvmStatic
        fun g(modifier: o2.r_2, onTranslateClicked: br.a_2, text: String?, composer: c2.n_2, changed: Int) {
            val composerImpl = composer as c2.r_2
            composerImpl.X(1159602617)
            // Three slots cover modifier, callback and text. The skip test at 146 has the same
            // layout as c(): low codes 2, 16 and 128.
            var dirty = if ((changed and 6) == 0) (if (composerImpl.g(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composerImpl.i(onTranslateClicked)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composerImpl.g(text)) 256 else 128
            }
            if ((dirty and 0x93) == 146 && composerImpl.A()) {
                composerImpl.P()
            } else {
                val noPadding = 0f
                // Padding values run in the order 0, 8f, 0, 12f, as passed to a_2.s.
                val paddedModifier = androidx.compose.foundation.layout.a_2.s(modifier, noPadding, 8f, noPadding, 12f)
                composerImpl.V(1590267907)
                val callbackChanged = (dirty and 0x70) == 32
                val remembered = composerImpl.K()
                // ComposeNodeInserter.rememberLambda(11, …) runs only when the callback slot reads
                // 32 or K() returned the c2.m_2.e value. Otherwise the value from K() is cast and
                // used.
                val onClick = (
                    if (callbackChanged || remembered === c2.m_2.e) {
                        ComposeNodeInserter.rememberLambda(11, onTranslateClicked, composerImpl)
                    } else {
                        remembered
                    }
                    ) as br.a_2
                composerImpl.r(false)
                val clickableModifier = androidx.compose.foundation.a_2.i(paddedModifier, false, null, onClick, 7)
                val rowPolicy = p1.o1_2.a(p1.m_2.a, o2.b_2.s0, composerImpl, 0)
                val rowKeyHash = composerImpl.P
                val rowLocals = composerImpl.n()
                val materializedRow = o2.a_2.d(composerImpl, clickableModifier)
                val nodeFactory = m3.k_2.b
                if (composerImpl.a !is c2.f_2) {
                    dl.l1_2.B()
                    throw NullPointerException()
                }
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                iv.e_2.F(composerImpl, rowPolicy, m3.k_2.g)
                iv.e_2.F(composerImpl, rowLocals, m3.k_2.f)
                val setKeyHash = m3.k_2.j
                if (composerImpl.O || composerImpl.K() != rowKeyHash) {
                    ComposeNodeInserter.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                iv.e_2.F(composerImpl, materializedRow, m3.k_2.d)
                val iconTint = unnamed.p_2.G(R.color.action_color, composerImpl)
                a2.d3_2.a(com.bumptech.glide.d_2.H(R.drawable.translate, composerImpl, 6), null, null, iconTint, composerImpl, 48, 4)
                // A null text still draws the label, as an empty string, next to the icon.
                val label = text ?: ""
                val style = TextStyles.body
                a2.v7_2.b(
                    label, null, unnamed.p_2.G(R.color.action_color, composerImpl), 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, style, composerImpl, 0, 1572864, 65530
                )
                composerImpl.r(true)
            }
            val scope = composerImpl.t()
            if (scope != null) {
                scope.d = ComposeBlockLambda(modifier, onTranslateClicked, text, changed, 3)
            }
        }

        // Bold title, followed by the count in parentheses when there is one.
        @JvmStatic
        fun ChannelSummary.i(): SpannableStringBuilder {
            // For example, title "News" with count "3" gives "News (3)" with only "News" bold. A
            // null or empty count gives the plain title with no span.
            val countText: CharSequence? = this.count
            val titleText: String? = this.title
            val builder: SpannableStringBuilder
            if (countText != null && countText.length != 0) {
                val styled = SpannableStringBuilder()
                // StyleSpan(1) applies Typeface.BOLD. The span covers from the builder's length
                // before the append to its length after it.
                val span = StyleSpan(1)
                val start = styled.length
                styled.append(titleText)
                // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, so text inserted at the title's start
                // joins the bold span and text added at its end does not.
                styled.setSpan(span, start, styled.length, 17)
                // The count is appended after the span is set, so " (3)" stays in the regular
                // style.
                builder = styled.append(" (" + this.count + ")")
            } else {
                builder = SpannableStringBuilder(titleText)
            }
            return builder
        }

        // Runs the block in a database transaction, reusing the current transaction dispatcher if there is one.
        @JvmStatic
        suspend fun s(database: e9.g0_2, block: br.k_2): Any? {
            // The block is wrapped in e9.i0_2 once and then used by both paths, so it runs the
            // same way whichever dispatcher is chosen.
            val transactionBlock = e9.i0_2(database, block, null)
            // The coroutine context is searched under the key e9.r0_2.L. A missing element or a
            // null `e` field both lead to the suspend path below.
            val transactionElement = coroutineContext[e9.r0_2.L] as e9.r0_2?
            val transactionDispatcher = if (transactionElement != null) transactionElement.e else null
            if (transactionDispatcher != null) {
                // When the caller already carries a dispatcher through that element, the block
                // runs under withContext on it and no new task is submitted.
                return withContext(transactionDispatcher, transactionBlock)
            }
            val context = coroutineContext
            // Otherwise the caller suspends and a single m.g_2 task, given the caller's context,
            // the continuation, the database and the block, is passed to execute() on database.c.
            // This method itself never resumes the continuation.
            return suspendCancellableCoroutine { continuation ->
                try {
                    database.c.execute(m.g_2(context, continuation, database, transactionBlock))
                } catch (e: RejectedExecutionException) {
                    // If execute() rejects the task, the continuation is cancelled with an
                    // IllegalStateException that wraps the RejectedExecutionException, so the
                    // suspended caller fails rather than hanging.
                    continuation.cancel(
                        IllegalStateException("Unable to acquire a thread to perform the database transaction.", e)
                    )
                }
            }
        }
    }

    abstract fun h(name: String, items: List<Any?>): List<Any?>

    /**
     * q() treats a return value of -1 from j() as the case that needs o().
     */
    abstract fun j(item: Any?): Long

    /**
     * r() indexes this result alongside its input, so each element must be a Number. There must be
     * at least as many input items as results, or items[index] throws.
     */
    abstract fun k(items: List<Any?>): List<Any?>

    open fun l(code: Int, message: CharSequence?) {}

    open fun m() {}

    open fun n(result: r.s_2?) {}

    /**
     * Called only from q(), once for each item whose j() result is -1.
     */
    abstract fun o(item: Any?)

    /**
     * Called only from r(), once per call and only with a non-empty list.
     */
    abstract fun p(items: ArrayList<Any?>)

    // Falls back to o() when j() reports -1 for the item.
    open fun q(item: Any?): Any? {
        // j() runs once per call, and whatever it returns, the same item is returned.
        if (j(item) == -1L) {
            o(item)
        }
        return item
    }

    // Items for which k() reports -1 are handed to p() together.
    open fun r(items: List<Any?>) {
        try {
            // For example, items [A, B, C] with results [5, -1, -1] gives a single call p([B, C]),
            // and results with no -1 give no call to p().
            val results = k(items)
            val rejected = ArrayList<Any?>()
            val size = results.size
            for (index in 0 until size) {
                if ((results[index] as Number).toLong() == -1L) {
                    rejected.add(items[index])
                }
            }
            if (!rejected.isEmpty()) {
                p(rejected)
            }
        } catch (e: Exception) {
            // Any Exception from k(), the Number casts, the indexing or p() is handed to
            // xx.c_2.a.e and then rethrown unchanged to the caller.
            xx.c_2.a.e(e)
            throw e
        }
    }
}
