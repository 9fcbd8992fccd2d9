/*
 * Sends requests to two endpoints over a shared Ktor HttpClient and reads the URL parts, session
 * tokens and cookies from SharedDataStore. Both methods take the same steps: fill path
 * placeholders, build the absolute URL, set the method and query, attach session headers, then log
 * and rethrow any request failure. getTimelineItems returns the decoded body. getDashboardOrder
 * saves default items to the store, replaces them with the server list on success, and returns
 * whatever the store reads back.
 */
package app.remote

import app.datastore.SharedDataStore
import app.request.TimelineRequest
import app.response.DashboardOrderResponseItem
import app.response.TimelineItemResponse
import app.session.applySessionHeaders
import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

class MobileApiClient(
    private val httpClient: HttpClient,
    private val sharedDataStore: SharedDataStore,
) {

    /**
     * Fetches timeline items for the given request.
     */
    suspend fun getTimelineItems(request: TimelineRequest?): TimelineItemResponse {
        // Added to the URL inside the url block below, so every timeline request carries this
        // permissions list.
        val queryParams = mapOf("_permissions" to "like,comment,delete")
        val requestHeaders = emptyMap<String, String>()
        val pathParams = emptyMap<String, String>()
        val response = try {
            httpClient.request {
                var path = "/timeline-items"
                // Each "{key}" placeholder in the path is replaced by its value; with an empty map
                // the path stays "/timeline-items".
                for ((key, value) in pathParams) {
                    path = path.replace("{$key}", value)
                }
                // Base URL, then the "api" or "web" segment, then the path
                var urlString = StringBuilder()
                    .append(sharedDataStore.getBaseUrl())
                    .append("/" + if (sharedDataStore.isApiEnabled()) "api" else "web")
                    .append(path)
                    .toString()
                if (!urlString.startsWith("https://")) {
                    urlString = "https://$urlString"
                }
                url(urlString)
                method = HttpMethod.Post
                // Runs after url(urlString), so the parameters are appended to that same address.
                url {
                    queryParams.forEach { (key, value) -> parameters.append(key, value) }
                }
                // With a null request the POST goes out with no body.
                if (request != null) {
                    setBody<Any>(request)
                }
                // Cookies are joined as "name=value; name=value" into a single string and passed
                // with the api flag and both tokens.
                applySessionHeaders(
                    sharedDataStore.isApiEnabled(),
                    sharedDataStore.getAuthToken(),
                    sharedDataStore.getSessionToken(),
                    sharedDataStore.getCookies().joinToString("; ") { "${it.name}=${it.value}" },
                )
                requestHeaders.forEach { (key, value) -> header(key, value) }
            }
        } catch (e: Exception) {
            Logger.withTag("KMP_HTTP_client").e(e) { "KMP_HTTP_client exception" }
            throw e
        }
        // A decoding failure here is not caught and reaches the caller.
        return response.body()
    }

    suspend fun getDashboardOrder(): List<DashboardOrderResponseItem>? {
        // Saving the defaults first means that if the request or decoding fails, readOrder returns
        // the defaults rather than an older saved order.
        sharedDataStore.saveOrder(DashboardOrderResponseItem.DEFAULT_ITEMS)
        try {
            val queryParams = emptyMap<String, String>()
            val requestHeaders = emptyMap<String, String>()
            val pathParams = emptyMap<String, String>()
            val httpResponse = try {
                httpClient.request {
                    var path = "/mobile/settings"
                    for ((key, value) in pathParams) {
                        path = path.replace("{$key}", value)
                    }
                    // Base URL, then the "api" or "web" segment, then the path
                    var urlString = StringBuilder()
                        .append(sharedDataStore.getBaseUrl())
                        .append("/" + if (sharedDataStore.isApiEnabled()) "api" else "web")
                        .append(path)
                        .toString()
                    if (!urlString.startsWith("https://")) {
                        urlString = "https://$urlString"
                    }
                    url(urlString)
                    method = HttpMethod.Get
                    url {
                        queryParams.forEach { (key, value) -> parameters.append(key, value) }
                    }
                    applySessionHeaders(
                        sharedDataStore.isApiEnabled(),
                        sharedDataStore.getAuthToken(),
                        sharedDataStore.getSessionToken(),
                        sharedDataStore.getCookies().joinToString("; ") { "${it.name}=${it.value}" },
                    )
                    requestHeaders.forEach { (key, value) -> header(key, value) }
                }
            } catch (e: Exception) {
                Logger.withTag("KMP_HTTP_client").e(e) { "KMP_HTTP_client exception" }
                throw e
            }
            // If decoding into the list fails, the outer catch handles it and the defaults stay
            // stored.
            val response: List<DashboardOrderResponseItem> = httpResponse.body()
            sharedDataStore.saveOrder(response)
        } catch (exception: Exception) {
            exception.message?.let { msg ->
                Logger.d(tag = "KMP_get_dashboard_order") { msg }
            }
        }
        // The result comes from the store, not directly from the response.
        return sharedDataStore.readOrder()
    }
}
