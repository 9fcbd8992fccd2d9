/*
 * Stand-in for the STOMP client library ua.naiksoftware:StompProtocolAndroid (not served by Maven
 * Central): a frame header.
 */
package ua.naiksoftware.stomp.dto

class StompHeader(val key: String, val value: String) {
    override fun toString() = "$key:$value"
}
