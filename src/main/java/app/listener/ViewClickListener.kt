/*
 * ViewClickListener is another name for app.click.DispatchClickListener; both denote one type.
 */
package app.listener

typealias ViewClickListener = app.click.DispatchClickListener
