package com.quaranix.messenger.android.io.model.receive

/**
 * A server error answer, for example {"errorStatus": "MESSENGER_VERSION_OUTDATED"}.
 */
data class ErrorResponse(val errorStatus: ErrorStatus?)
