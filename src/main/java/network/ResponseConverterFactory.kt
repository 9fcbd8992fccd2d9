package network

import java.lang.annotation.Annotation
import java.lang.reflect.Type

import s8.l0_2

import tx.p_2
import tx.q_2

import v.a3_2

class ResponseConverterFactory : p_2() {

    override fun b(type: Type, annotations: Array<out Annotation>, retrofit: a3_2): q_2? {

        val delegate = retrofit.e(this, type, annotations)
        // Always returns a non-null wrapper around the delegate, whatever the type.
        return l0_2(14, type, delegate)
    }
}
