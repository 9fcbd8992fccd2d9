/*
 * Keeps a channel's id, scroller, DAO wrapper and preferences, and at construction connects
 * messageRelay to two StreamHandler callbacks on this instance (codes 0 and 1). Errors from that
 * chain go to ErrorAction with the given errorHandler.
 */
package app.channel

import app.di.FunctionWrapper
import app.error.ErrorHandler
import app.repository.BufferOperator
import app.repository.MessageDaoWrapper
import app.storage.SharedPrefsStorage

class ChannelMessageStream(
        val channelId: String,
        val scroller: ChannelScroller,
        val messageDaoWrapper: MessageDaoWrapper,
        val sharedPreferences: SharedPrefsStorage,
        errorHandler: ErrorHandler) {

    /**
     * Declared before init so that it is already set when the init block reads it.
     */
    val messageRelay = zp.h_2(zp.g_2())

    init {
        np.n_2(
                messageRelay.g(BufferOperator(10, StreamHandler(this, 0)), Int.MAX_VALUE),
                FunctionWrapper(12, StreamHandler(this, 1)),
                gp.f_2.d)
                .a(ip.i_2(gp.f_2.d, ErrorAction(errorHandler, 0)))
    }
}
