package websocket

/**
 * The connection that binds WebSocketService, under the name the subscription code uses.
 */
typealias WebSocketServiceStarter = service.ServiceStarter
