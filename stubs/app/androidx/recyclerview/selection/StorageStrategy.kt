/*
 * Stand-in for androidx.recyclerview:recyclerview-selection, which the registry this build reaches
 * does not serve: StorageStrategy as the app creates it, naming the type of the selection keys.
 */
package androidx.recyclerview.selection

class StorageStrategy<K : Any> private constructor(val keyType: Class<K>) {

    companion object {
        /** Keys are strings, such as server ids. */
        @JvmStatic
        fun createStringStorage(): StorageStrategy<String> = StorageStrategy(String::class.java)
    }
}
