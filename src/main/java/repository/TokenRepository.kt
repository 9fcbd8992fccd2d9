package repository

import app.response.DashboardOrderResponseItem
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import java.io.IOException

/**
 * The dashboard's repository, as the dashboard and the feeds container hold it: the sections in
 * the order the server's mobile settings give, and the employee surveys.
 */
class TokenRepository(private val api: CoyoApiInterface) {

    /** The active sections' names in order; the built-in order when the server can't be asked. */
    suspend fun loadItems(): List<String> {
        val order = try {
            api.getDashboardOrder().takeIf { it.isSuccessful }?.body()
        } catch (e: IOException) {
            null
        }
        return (order ?: DashboardOrderResponseItem.DEFAULT_ITEMS).filter { it.active }.map { it.name }
    }

    /** The open surveys (each with its page's url); null when they could not be loaded. */
    suspend fun loadSurveys(): List<Map<String, Any?>>? = try {
        api.getSurveys().takeIf { it.isSuccessful }?.body()
    } catch (e: IOException) {
        null
    }
}
