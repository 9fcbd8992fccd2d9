/*
 * Holds typed references to the sub-comments screen's views so callers avoid repeated lookups.
 * bind takes an already inflated root, casts it to LinearLayout and looks up the parent comment,
 * replies count, reply list and input box by id. The private constructor then stores them in final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;
import com.quaranix.messenger.android.views.CommentableInputBox;

/**
 * View binding of fragment_sub_comments.
 */
public final class SubCommentsBinding implements ViewBinding
{
    public final LinearLayout rootView;
    public final TextView parentComment;
    public final TextView repliesCount;
    public final RecyclerView replyList;
    public final CommentableInputBox inputBox;

    private SubCommentsBinding(final LinearLayout rootView, final TextView parentComment, final TextView repliesCount,
            final RecyclerView replyList, final CommentableInputBox inputBox) {
        super();
        this.rootView = rootView;
        this.parentComment = parentComment;
        this.repliesCount = repliesCount;
        this.replyList = replyList;
        this.inputBox = inputBox;
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The root must be a LinearLayout, or the cast throws ClassCastException. A child id absent
     * from the tree leaves that field null rather than failing.
     */
    public static SubCommentsBinding bind(final View rootView) {
        return new SubCommentsBinding((LinearLayout)rootView, rootView.findViewById(R.id.parentComment),
                rootView.findViewById(R.id.repliesCount), rootView.findViewById(R.id.replyList),
                rootView.findViewById(R.id.inputBox));
    }
}
