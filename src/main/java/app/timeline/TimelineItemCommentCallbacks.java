/*
 * Callbacks for comment changes on a timeline item, with one method for each event: added,
 * removed, selected or updated.
 */
package app.timeline;

import app.comment.CommentItem;

public interface TimelineItemCommentCallbacks {

    public void onCommentAdded(CommentItem value);

    public void onCommentRemoved(CommentItem value);

    public void onCommentSelected(CommentItem value);

    public void onCommentUpdated(CommentItem value);
}
