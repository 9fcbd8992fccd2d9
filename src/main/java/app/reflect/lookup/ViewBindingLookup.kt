/*
 * Finds a class's public bind(View) method, cached per class by MethodLookupCache.
 */
package app.reflect.lookup

import android.view.View
import java.lang.reflect.Method

class ViewBindingLookup : MethodLookupCache() {

    override fun findMethod(clazz: Class<*>): Method =
        clazz.getMethod("bind", View::class.java)
}
