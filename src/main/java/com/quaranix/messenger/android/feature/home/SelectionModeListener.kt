package com.quaranix.messenger.android.feature.home

import androidx.appcompat.view.ActionMode

/**
 * Told when a list of a hosted screen enters or leaves multi-selection.
 */
interface SelectionModeListener {
    fun onSelectionModeStarted(mode: ActionMode)
    fun onSelectionModeFinished(mode: ActionMode)
}
