package runtimeerrors

import composables.ComposeInternals

/** Fails: nodes are emitted through an applier of another kind (Compose's invalidApplier). */
fun invalidApplier() = ComposeInternals.invalidApplier()
