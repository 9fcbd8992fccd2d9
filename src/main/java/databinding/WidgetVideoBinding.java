/*
 * Binds a video widget whose LinearLayout root is kept as videoContainer, which getRoot returns.
 * inflate builds the root and attaches it when asked, and the constructor finds the thumbnail,
 * title and description from it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of adapter_item_homepage_widget_video.
 */
public final class WidgetVideoBinding implements ViewBinding {
    public final LinearLayout videoContainer;
    public final ImageView videoThumbnail;
    public final TextView videoTitle;
    public final TextView videoDescription;

    private WidgetVideoBinding(View root) {
        // The root is cast, so a layout whose root is not a LinearLayout fails here with
        // ClassCastException; the three children are looked up unchecked.
        this.videoContainer = (LinearLayout) root;
        this.videoThumbnail = root.findViewById(R.id.videoThumbnail);
        this.videoTitle = root.findViewById(R.id.videoTitle);
        this.videoDescription = root.findViewById(R.id.videoDescription);
    }

    @Override
    public View getRoot() {
        return videoContainer;
    }

    public static WidgetVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_item_homepage_widget_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new WidgetVideoBinding(root);
    }
}
