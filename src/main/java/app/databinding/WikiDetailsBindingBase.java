/*
 * Base of the wiki details screen binding. It keeps the screen's views in final public fields, and
 * a subclass looks those views up and passes them in. The two avatars arrive as AvatarBinding
 * objects of their own instead of plain views. The constructor hands view and component, together
 * with the number 2, to BaseBinding, then copies each argument into the field of the same name.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import binding.BaseBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the wiki details screen with its two included avatars.
 */
public abstract class WikiDetailsBindingBase extends BaseBinding {
    public final LinearLayout articleErrorViewContainer;
    public final NestedScrollView articleFragmentContainer;
    public final RecyclerView articleRecyclerView;
    public final TextView authorLabel;
    public final ConstraintLayout secondAvatarContainer;
    public final FrameLayout fragmentContainer;
    public final ConstraintLayout firstAvatarContainer;
    public final CoordinatorLayout coordinatorLayout;
    public final AvatarBinding firstAvatar;
    public final Group pageCommunityGroup;
    public final TextView pageCommunityPrivacyText;
    public final TextView pageOrCommunityName;
    public final FrameLayout progressContainer;
    public final AvatarBinding secondAvatar;
    public final TextView senderName;
    public final MaterialTextView showMore;
    public final ConstraintLayout subArticlesLayout;
    public final RecyclerView subArticlesRecyclerView;
    public final MaterialToolbar toolbar;
    public final TextView wikiArticleTitle;
    public final TextView wikiUpdateDate;

    /**
     * The arguments are positional, and several share a type: six TextViews, three
     * ConstraintLayouts, two RecyclerViews, two FrameLayouts and two AvatarBindings. Passing two
     * of them in swapped order therefore compiles, and the mistake only shows at run time as the
     * wrong view being filled. The parameter order follows the field list, not the layout of the
     * screen.
     */
    protected WikiDetailsBindingBase(Object component, View view, LinearLayout articleErrorViewContainer, NestedScrollView articleFragmentContainer, RecyclerView articleRecyclerView, TextView authorLabel, ConstraintLayout secondAvatarContainer, FrameLayout fragmentContainer, ConstraintLayout firstAvatarContainer, CoordinatorLayout coordinatorLayout, AvatarBinding firstAvatar, Group pageCommunityGroup, TextView pageCommunityPrivacyText, TextView pageOrCommunityName, FrameLayout progressContainer, AvatarBinding secondAvatar, TextView senderName, MaterialTextView showMore, ConstraintLayout subArticlesLayout, RecyclerView subArticlesRecyclerView, MaterialToolbar toolbar, TextView wikiArticleTitle, TextView wikiUpdateDate) {
        // The super call runs first, so the fields below are still null while BaseBinding's
        // constructor runs.
        super(2, view, component);
        this.articleErrorViewContainer = articleErrorViewContainer;
        this.articleFragmentContainer = articleFragmentContainer;
        this.articleRecyclerView = articleRecyclerView;
        this.authorLabel = authorLabel;
        this.secondAvatarContainer = secondAvatarContainer;
        this.fragmentContainer = fragmentContainer;
        this.firstAvatarContainer = firstAvatarContainer;
        this.coordinatorLayout = coordinatorLayout;
        this.firstAvatar = firstAvatar;
        this.pageCommunityGroup = pageCommunityGroup;
        this.pageCommunityPrivacyText = pageCommunityPrivacyText;
        this.pageOrCommunityName = pageOrCommunityName;
        this.progressContainer = progressContainer;
        this.secondAvatar = secondAvatar;
        this.senderName = senderName;
        this.showMore = showMore;
        this.subArticlesLayout = subArticlesLayout;
        this.subArticlesRecyclerView = subArticlesRecyclerView;
        this.toolbar = toolbar;
        this.wikiArticleTitle = wikiArticleTitle;
        this.wikiUpdateDate = wikiUpdateDate;
    }
}
