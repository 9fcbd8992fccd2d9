/*
 * Draws a full-width column of two centered boxes: an uppercased date label over a coloured band,
 * then a subtitle over white. The column and each box are built by the same node sequence. It
 * checks the applier type and calls impl.Z, then creates or reuses the node depending on impl.O.
 * Last it sets a measure policy, the locals and the modifier, with the hash step in between. Every
 * node opened this way is closed by one impl.r(true): the label box at the end of its section,
 * then the subtitle box and the column by the last two calls.
 */
package events.ui

import a2.a8_2
import a2.b8_2
import a2.q0_2
import a2.v7_2

import com.quaranix.JoDi.engage.android.R

import dl.l1_2

import nq.t0_2

import v2.o0_2

import v3.k0_2

class DateHeader(
    val highlighted: Boolean,
    val modifier: o2.r_2,
    val label: String,
    val subtitleSize: Int,
    val subtitle: String
) : br.n_2 {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as c2.n_2
        // When the low two bits equal 2 and impl.A() is true, the whole body is skipped. Any other
        // value draws both sections again.
        if (((changedArg as Number).toInt() and 3) == 2 && (composer as c2.r_2).A()) {
            (composer as c2.r_2).P()
        } else {
            val base = o2.o_2.b
            val columnModifier = androidx.compose.foundation.layout.c_2.b(base, 1.0F)
            val arrangement = p1.m_2.c
            val columnPolicy = p1.y_2.a(arrangement, o2.b_2.u0, composer, 6)
            val impl = composer as c2.r_2
            val columnHash = impl.P
            val columnLocals = impl.n()
            val columnNode = o2.a_2.d(composer, columnModifier)
            val constructor = m3.k_2.b
            // Read once here and checked before each of the three nodes, so a wrong applier type
            // throws before that node is started.
            val hasApplier = impl.a is c2.f_2
            if (!hasApplier) {
                l1_2.B()
                throw NullPointerException()
            }
            impl.Z()
            if (impl.O) {
                impl.m(constructor)
            } else {
                impl.i0()
            }
            val setPolicy = m3.k_2.g
            iv.e_2.F(composer, columnPolicy, setPolicy)
            val setLocals = m3.k_2.f
            iv.e_2.F(composer, columnLocals, setLocals)
            val setHash = m3.k_2.j
            // The hash step runs when impl.O is true or when impl.K() differs from the hash read
            // at the start of the column, and is skipped otherwise. The label and subtitle boxes
            // repeat this with their own hashes.
            if (impl.O || impl.K() != columnHash) {
                unnamed.n_2.v(columnHash, impl, columnHash, setHash)
            }
            val setModifier = m3.k_2.d
            iv.e_2.F(composer, columnNode, setModifier)

            // Section 1: date label on a grey or red background
            val labelBoxModifier = androidx.compose.foundation.layout.c_2.c(
                androidx.compose.foundation.layout.c_2.b(base, 1.0F),
                20
            )
            // highlighted true gives the light grey colour, and false gives the red one.
            val labelBackground = unnamed.p_2.G(
                if (highlighted) R.color.color_light_grey else R.color.background_colour_red,
                composer
            )
            val shape = o0_2.a
            val labelBox = androidx.compose.foundation.a_2.d(labelBoxModifier, labelBackground, shape)
            val center = o2.b_2.S
            val labelPolicy = p1.r_2.e(center, false)
            val labelHash = impl.P
            val labelLocals = impl.n()
            val labelNode = o2.a_2.d(composer, labelBox)
            if (!hasApplier) {
                l1_2.B()
                throw NullPointerException()
            }
            impl.Z()
            if (impl.O) {
                impl.m(constructor)
            } else {
                impl.i0()
            }
            iv.e_2.F(composer, labelPolicy, setPolicy)
            iv.e_2.F(composer, labelLocals, setLocals)
            if (impl.O || impl.K() != labelHash) {
                unnamed.n_2.v(labelHash, impl, labelHash, setHash)
            }
            iv.e_2.F(composer, labelNode, setModifier)
            // The label is uppercased with the locale taken from the first entry of this list, so
            // the same label can come out differently under another locale.
            val locale = (c4.d_2.a.a().e[0] as c4.b_2).a
            val upperLabel = label.uppercase(locale)
            val labelTextModifier = androidx.compose.foundation.layout.c_2.b(base, 1.0F)
            val labelColor = (impl.l(q0_2.a) as a2.o0_2).c()
            val typography = b8_2.b
            val labelBase = (impl.l(typography) as a8_2).g
            // The label uses a fixed size of 12, while the subtitle below passes subtitleSize
            // instead. The two styles also pass different a4.d0_2 values.
            val labelStyle = k0_2.a(
                0, 16777209, 0L, com.bumptech.glide.d_2.r(12), 0L, 0L, null, labelBase, null,
                a4.d0_2.t0, null
            )
            v7_2.b(
                upperLabel, labelTextModifier, labelColor, 0L, null, null, null, 0L, null, g4.i_2(3), 0L, 0,
                false, 0, 0, null, labelStyle, composer, 48, 0, 65016
            )
            impl.r(true)

            // Section 2: subtitle on a white background
            val subtitleBackground = unnamed.p_2.G(R.color.white, composer)
            // The label box is always full width with a fixed 20 argument, but the subtitle box
            // takes its size and placement from the caller's modifier.
            val subtitleBox = androidx.compose.foundation.a_2.d(modifier, subtitleBackground, shape)
            val subtitlePolicy = p1.r_2.e(center, false)
            val subtitleHash = impl.P
            val subtitleLocals = impl.n()
            val subtitleNode = o2.a_2.d(composer, subtitleBox)
            if (!hasApplier) {
                l1_2.B()
                throw NullPointerException()
            }
            impl.Z()
            if (impl.O) {
                impl.m(constructor)
            } else {
                impl.i0()
            }
            iv.e_2.F(composer, subtitlePolicy, setPolicy)
            iv.e_2.F(composer, subtitleLocals, setLocals)
            if (impl.O || impl.K() != subtitleHash) {
                unnamed.n_2.v(subtitleHash, impl, subtitleHash, setHash)
            }
            iv.e_2.F(composer, subtitleNode, setModifier)
            val subtitleTextModifier = androidx.compose.foundation.layout.c_2.b(base, 1.0F)
            val subtitleBase = (impl.l(typography) as a8_2).g
            val subtitleStyle = k0_2.a(
                0, 16777209, 0L, com.bumptech.glide.d_2.r(subtitleSize), 0L, 0L, null, subtitleBase, null,
                a4.d0_2.S, null
            )
            v7_2.b(
                subtitle, subtitleTextModifier, 0L, 0L, null, null, null, 0L, null, g4.i_2(3), 0L, 0,
                false, 0, 0, null, subtitleStyle, composer, 48, 0, 65020
            )
            impl.r(true)
            impl.r(true)
        }
        return t0_2.a
    }

}
