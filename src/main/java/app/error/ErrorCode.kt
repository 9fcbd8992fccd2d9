/*
 * The error kinds ErrorHandler.handle(ErrorCode) reacts to; its when covers both.
 */
package app.error

enum class ErrorCode {
    UNAUTHORIZED,
    SERVER_MAINTENANCE
}
