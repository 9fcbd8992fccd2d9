package unnamed

import androidx.compose.runtime.Composer

/** Stores keyHash in composer and sets value on the current node through block. */
fun setCompositeKeyHash(keyHash: Int, composer: Composer, value: Int, block: Any.(Int) -> Unit) {
    composer.updateRememberedValue(keyHash)
    composer.apply(value, block)
}
