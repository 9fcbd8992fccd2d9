package appcontext

import android.content.Context

/**
 * Holds the application context for AppModule's context provider.
 */
class ContextHolder(val context: Context)
