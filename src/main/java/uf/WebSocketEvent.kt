/*
 * Lets package uf use websocket.WebSocketEvent under this name.
 */
package uf

typealias WebSocketEvent = websocket.WebSocketEvent
