/*
 * Holds the views of the create-post layout, found by id under a LinearLayout root: the scroll
 * view, the nested post-editor binding, the poll option group with its first two option fields,
 * the attachment text and the image, file, poll and post buttons. bind is the only way in, since
 * the constructor is private. It looks every view up once, so callers reach them through the
 * fields without further searches.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of activity_create_timeline_item.
 */
public final class ActivityCreateTimelineItemBinding implements ViewBinding
{
    public final LinearLayout rootView;
    public final ScrollView createTimelineItemScrollView;
    /**
     * Not a view but the binding of the included createPostScreen view, built by
     * CreatePostScreen.bind on that view.
     */
    public final CreatePostScreen createPostScreen;
    public final LinearLayout pollOptions;
    public final EditText pollOption1;
    public final EditText pollOption2;
    public final TextView attachmentsText;
    public final Button imageButton;
    public final Button fileButton;
    public final Button pollButton;
    public final Button postButton;

    private ActivityCreateTimelineItemBinding(final LinearLayout rootView, final ScrollView createTimelineItemScrollView,
            final CreatePostScreen createPostScreen, final LinearLayout pollOptions, final EditText pollOption1,
            final EditText pollOption2, final TextView attachmentsText, final Button imageButton, final Button fileButton,
            final Button pollButton, final Button postButton) {
        super();
        this.rootView = rootView;
        this.createTimelineItemScrollView = createTimelineItemScrollView;
        this.createPostScreen = createPostScreen;
        this.pollOptions = pollOptions;
        this.pollOption1 = pollOption1;
        this.pollOption2 = pollOption2;
        this.attachmentsText = attachmentsText;
        this.imageButton = imageButton;
        this.fileButton = fileButton;
        this.pollButton = pollButton;
        this.postButton = postButton;
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCreateTimelineItemBinding bind(final View rootView) {
        // The root must be the layout's LinearLayout, or the cast throws ClassCastException;
        // findViewById returns null for an id not under it, which leaves that field null.
        return new ActivityCreateTimelineItemBinding((LinearLayout)rootView,
                rootView.findViewById(R.id.createTimelineItemScrollView),
                CreatePostScreen.bind(rootView.findViewById(R.id.createPostScreen)),
                rootView.findViewById(R.id.pollOptions),
                rootView.findViewById(R.id.pollOption1),
                rootView.findViewById(R.id.pollOption2),
                rootView.findViewById(R.id.attachmentsText),
                rootView.findViewById(R.id.imageButton),
                rootView.findViewById(R.id.fileButton),
                rootView.findViewById(R.id.pollButton),
                rootView.findViewById(R.id.postButton));
    }
}
