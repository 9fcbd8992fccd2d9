/*
 * Lets this package name the websocket events by the same name.
 */
package app.websocket

typealias WebSocketEvent = websocket.WebSocketEvent
