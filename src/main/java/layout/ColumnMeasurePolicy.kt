package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import composables.ComposeInternals

/** A Column's measure policy for already-lowered code (Compose's columnMeasurePolicy). */
fun columnMeasurePolicy(vertical: Arrangement.Vertical, horizontal: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
    ComposeInternals.columnMeasurePolicy(vertical, horizontal, composer, changed)
