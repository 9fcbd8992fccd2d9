package com.quaranix.messenger.android.io.network

import java.io.IOException

/**
 * An upload that the user cancelled.
 */
class UploadCancelledException : IOException("Upload cancelled")
