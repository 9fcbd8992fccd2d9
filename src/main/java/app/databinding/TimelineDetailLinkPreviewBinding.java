/*
 * Wraps a link preview row whose root view is the preview itself, so rootView and
 * timelineDetailLinkPreview always reference the same object. bind only casts the given view and
 * performs no child lookups.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.quaranix.messenger.android.views.LinkPreviewView;

/**
 * View binding of a details screen's link preview row, whose root is the preview itself.
 */
public final class TimelineDetailLinkPreviewBinding implements ViewBinding {
    public final LinkPreviewView rootView;
    public final LinkPreviewView timelineDetailLinkPreview;

    private TimelineDetailLinkPreviewBinding(LinkPreviewView rootView) {
        this.rootView = rootView;
        this.timelineDetailLinkPreview = rootView;
    }

    @Override
    public LinkPreviewView getRoot() {
        return rootView;
    }

    public static TimelineDetailLinkPreviewBinding bind(View rootView) {
        // A root of any other type fails the cast with ClassCastException.
        return new TimelineDetailLinkPreviewBinding((LinkPreviewView) rootView);
    }
}
