package network

import android.content.Context

/**
 * Watches the device's connectivity.
 */
class NetworkMonitor(val context: Context)
