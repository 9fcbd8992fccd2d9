package events.ui

import a2.v7_2

import dl.l1_2

import nq.t0_2

import p1.o1_2

import ui.theme.TextStyles

import v3.k0_2

class EventTitle(
    val text: String,
    val color: Long
) : br.n_2 {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as c2.n_2
        // When the low two bits equal 2 and A() is true, only P() runs. Any other pattern runs the
        // full body.
        if (((changedArg as Number).toInt() and 3) == 2 && (composer as c2.r_2).A()) {
            (composer as c2.r_2).P()
        } else {
            val vertical = o2.b_2.t0
            val arrangement = p1.m_2.e
            val padded = androidx.compose.foundation.layout.a_2.p(o2.o_2.b, 8)
            val policy = o1_2.a(arrangement, vertical, composer, 54)
            val impl = composer as c2.r_2
            val hash = impl.P
            val locals = impl.n()
            val node = o2.a_2.d(composer, padded)
            val constructor = m3.k_2.b
            // The node is never set up unless impl.a is a c2.f_2.
            if (impl.a !is c2.f_2) {
                l1_2.B()
                throw NullPointerException()
            }
            impl.Z()
            if (impl.O) {
                impl.m(constructor)
            } else {
                impl.i0()
            }
            iv.e_2.F(composer, policy, m3.k_2.g)
            iv.e_2.F(composer, locals, m3.k_2.f)
            val setHash = m3.k_2.j
            // v runs when O is set or the stored value differs from hash. An unchanged hash skips
            // it.
            if (impl.O || impl.K() != hash) {
                unnamed.n_2.v(hash, impl, hash, setHash)
            }
            iv.e_2.F(composer, node, m3.k_2.d)
            // The color is carried by the style from k0_2.a, on top of TextStyles.body. The plain
            // color argument stays 0L.
            v7_2.b(
                text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                k0_2.a(0, 16777214, color, 0L, 0L, 0L, null, TextStyles.body, null, null, null),
                composer, 0, 0, 65534
            )
            // Pairs with the Z() above. Every Z() here needs exactly one r(true).
            impl.r(true)
        }
        return t0_2.a
    }

}
