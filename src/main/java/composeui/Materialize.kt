package composeui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composables.ComposeInternals

/** The modifier with its composed parts resolved (Compose's materializeModifier). */
fun materializeModifier(composer: Composer, modifier: Modifier): Modifier = ComposeInternals.materializeModifier(composer, modifier)
