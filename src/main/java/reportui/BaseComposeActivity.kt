package reportui

import androidx.activity.ComponentActivity

/**
 * Base of the screens drawn entirely with Compose.
 */
abstract class BaseComposeActivity : ComponentActivity()
