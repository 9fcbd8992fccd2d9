/*
 * Caches one reflected Method per class, computed by the subclass's findMethod. Two threads doing
 * a first lookup may both run findMethod, but putIfAbsent keeps whichever result was stored first
 * and every caller returns that one. Exceptions propagate and nothing is cached.
 */
package app.reflect.lookup

import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

abstract class MethodLookupCache {
    private val cache = ConcurrentHashMap<Class<*>, Method>()

    fun lookupMethod(clazz: Class<*>): Method {
        var discoveredMethod = cache[clazz]
        if (discoveredMethod == null) {
            discoveredMethod = findMethod(clazz)
            val winningMethod = cache.putIfAbsent(clazz, discoveredMethod)
            return winningMethod ?: discoveredMethod
        } else {
            return discoveredMethod
        }
    }

    abstract fun findMethod(clazz: Class<*>): Method
}
