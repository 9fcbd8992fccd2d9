/*
 * Binds the photo detail layout, a FrameLayout root holding a ViewPager2 and a Toolbar, so callers
 * reach both without searching the tree again.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of activity_photo_detail.
 */
public final class ActivityPhotoDetailBinding implements ViewBinding
{
    public final FrameLayout rootView;
    public final ViewPager2 viewPager;
    public final Toolbar toolbar;

    private ActivityPhotoDetailBinding(final FrameLayout rootView, final ViewPager2 viewPager, final Toolbar toolbar) {
        super();
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.toolbar = toolbar;
    }

    @Override
    public final FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityPhotoDetailBinding bind(final View rootView) {
        // The root must be a FrameLayout or the cast throws; each child is looked up once by id,
        // and an absent id leaves its field null.
        return new ActivityPhotoDetailBinding((FrameLayout)rootView, rootView.findViewById(R.id.viewPager), rootView.findViewById(R.id.toolbar));
    }
}
