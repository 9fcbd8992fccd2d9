/*
 * Routes a click in the timeline bottom sheet to one of the sheet callback's four methods, chosen
 * by the fixed action code. It passes the sheet's moreOptionItem to that method and then dismisses
 * the sheet.
 */
package app.timeline

import android.view.View

class ActionClickListener(private val bottomSheet: TimelineBottomSheet,
                          private val action: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                bottomSheet.callback.onCommentSelected(bottomSheet.moreOptionItem)
                bottomSheet.dismiss()
            }
            1 -> {
                bottomSheet.callback.onCommentAdded(bottomSheet.moreOptionItem)
                bottomSheet.dismiss()
            }
            2 -> {
                bottomSheet.callback.onCommentUpdated(bottomSheet.moreOptionItem)
                bottomSheet.dismiss()
            }
            else -> {
                // Any action other than 0, 1 or 2, including negative values, reports a removal.
                bottomSheet.callback.onCommentRemoved(bottomSheet.moreOptionItem)
                bottomSheet.dismiss()
            }
        }
    }
}
