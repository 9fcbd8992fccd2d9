package bindings

import java.lang.reflect.Method

object BindingReflection {
    /**
     * The static inflate method of a binding class: (LayoutInflater, ViewGroup, boolean) where it
     * has one, else (LayoutInflater, ViewGroup).
     */
    @JvmStatic
    fun inflateMethod(bindingClass: Class<*>): Method {
        val candidates = bindingClass.methods.filter { it.name == "inflate" && java.lang.reflect.Modifier.isStatic(it.modifiers) }
        return candidates.firstOrNull { it.parameterTypes.size == 3 }
            ?: candidates.first { it.parameterTypes.size == 2 }
    }
}
