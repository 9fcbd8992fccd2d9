/*
 * Holds the two texts the target picker shows: its title and its search placeholder.
 */
package sharetarget

data class SelectTargetUiModel(val title:String, val searchPlaceHolder:String)
