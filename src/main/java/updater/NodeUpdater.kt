package updater

import androidx.compose.runtime.Composer

/**
 * Sets value on the current node through block when the node is new or value changed (what
 * Compose's Updater.set does).
 */
fun <V> setNodeValue(composer: Composer, value: V, block: Any.(V) -> Unit) {
    if (composer.inserting || composer.rememberedValue() != value) {
        composer.updateRememberedValue(value)
        composer.apply(value, block)
    }
}
