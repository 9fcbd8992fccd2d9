package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import composables.ComposeInternals

/** A Row's measure policy for already-lowered code (Compose's rowMeasurePolicy). */
fun rowMeasurePolicy(horizontal: Arrangement.Horizontal, vertical: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
    ComposeInternals.rowMeasurePolicy(horizontal, vertical, composer, changed)
