package com.quaranix.messenger.android.io.network.exceptions

import java.io.IOException

/**
 * The server refused this client version (400 MESSENGER_VERSION_OUTDATED).
 */
class AppUpdateForcedException : IOException("Client version outdated")
