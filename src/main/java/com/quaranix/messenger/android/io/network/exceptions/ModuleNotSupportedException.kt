package com.quaranix.messenger.android.io.network.exceptions

/**
 * The server does not offer the module a link leads to.
 */
class ModuleNotSupportedException : RuntimeException("The module is not supported")
