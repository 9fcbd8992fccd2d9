package app.timeline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.comment.CommentItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quaranix.JoDi.engage.android.R

/**
 * The options sheet of a timeline item: share its link, its comments, its reactions, hide it,
 * report or block it.
 * The fragment that shows it (its parent) takes the chosen entry.
 */
class TimelineBottomSheet : BottomSheetDialogFragment() {

    val callback: MoreOptionsCallback get() = requireParentFragment() as MoreOptionsCallback

    val moreOptionItem: CommentItem get() = CommentItem(requireArguments().getString(KEY_ITEM_ID)!!)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_timeline_item, container, false).also { view ->
            listOf(R.id.itemOne, R.id.itemTwo, R.id.itemThree, R.id.itemFour).forEachIndexed { action, id ->
                view.findViewById<View>(id).setOnClickListener(ActionClickListener(this, action))
            }
            listOf(R.id.itemReport, R.id.itemBlock).forEachIndexed { block, id ->
                view.findViewById<View>(id).setOnClickListener {
                    callback.onReportItem(moreOptionItem, block == 1)
                    dismiss()
                }
            }
        }

    companion object {
        private const val KEY_ITEM_ID = "timelineItemId"

        fun newInstance(itemId: String) = TimelineBottomSheet().apply { arguments = Bundle().apply { putString(KEY_ITEM_ID, itemId) } }
    }
}
