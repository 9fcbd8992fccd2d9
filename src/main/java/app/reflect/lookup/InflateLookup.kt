/*
 * Resolves a public inflate method on a class, preferring the (LayoutInflater, ViewGroup, boolean)
 * overload and falling back to (LayoutInflater, ViewGroup) when that lookup throws.
 */
package app.reflect.lookup

import android.view.LayoutInflater
import android.view.ViewGroup
import java.lang.reflect.Method

class InflateLookup : MethodLookupCache() {

    override fun findMethod(clazz: Class<*>): Method = runCatching {
        clazz.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
    }.getOrElse {
        clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
    }
}
