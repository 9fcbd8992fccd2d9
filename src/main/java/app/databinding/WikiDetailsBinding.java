/*
 * Concrete binding for the wiki article details screen, which contains two included avatar
 * layouts, firstAvatar and secondAvatar, as child bindings. Its own dirtyFlags use bit 1 for
 * changes reported by the first avatar, bit 2 for the second, and bit 4 for full invalidation.
 * Each lifecycle call is forwarded to both children. executeBindings runs their pending bindings,
 * hasPendingBindings reports true if this binding or either child has work, and invalidateAll
 * invalidates both children before requesting a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

import com.quaranix.JoDi.engage.android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public final class WikiDetailsBinding extends app.databinding.WikiDetailsBindingBase {
    /**
     * Filled once in the static block below. The constructor shown here takes resolved views and
     * does not read either table.
     */
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIndices;
    /**
     * Bit 1 means the first avatar changed, bit 2 the second, and bit 4 is set by invalidateAll.
     * It starts at 0 because the constructor does not invalidate.
     */
    public long dirtyFlags;

    public WikiDetailsBinding(Object component, View view, LinearLayout linearLayout, NestedScrollView nestedScrollView, RecyclerView recyclerView, TextView textView, ConstraintLayout constraintLayout, FrameLayout frameLayout, ConstraintLayout constraintLayout2, CoordinatorLayout coordinatorLayout, AvatarBinding avatarBinding, Group group, TextView textView2, TextView textView3, FrameLayout frameLayout2, AvatarBinding avatarBinding2, TextView textView4, MaterialTextView materialTextView, ConstraintLayout constraintLayout3, RecyclerView recyclerView2, MaterialToolbar materialToolbar, TextView textView5, TextView textView6) {
        // The two AvatarBinding arguments are child bindings, not plain views; they are passed to
        // the base class in the same list as the views.
        super(component, view, linearLayout, nestedScrollView, recyclerView, textView, constraintLayout, frameLayout, constraintLayout2, coordinatorLayout, avatarBinding, group, textView2, textView3, frameLayout2, avatarBinding2, textView4, materialTextView, constraintLayout3, recyclerView2, materialToolbar, textView5, textView6);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // This binding's own flags are cleared first. Nothing in this layout is bound
            // directly, so the only remaining work is in the two children.
            this.dirtyFlags = 0;
        }
        // The children run their own pending bindings here; without these calls, avatar updates
        // would stay pending after this binding ran.
        this.firstAvatar.executePendingBindings();
        this.secondAvatar.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The lock is released before the children are asked, so the children are queried outside
        // this binding's lock.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Returns true if either child still has work, even when this binding's own flags are 0.
        if (this.firstAvatar.hasPendingBindings()) {
            return true;
        }
        if (this.secondAvatar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // Both children are invalidated before this binding requests its rebind, so their pending
        // state is already set when the rebind is requested.
        this.firstAvatar.invalidateAll();
        this.secondAvatar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Local field 0 is the first avatar and 1 is the second, matching bits 1 and 2 set by the
        // handlers.
        switch (localFieldId) {
            case 0:
                return onChangeFirstAvatar((AvatarBinding) object, fieldId);
            case 1:
                return onChangeSecondAvatar((AvatarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFirstAvatar(AvatarBinding avatarBinding, int i) {
        // Only dependency id 0 counts; other ids return false and leave the flags alone.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeSecondAvatar(AvatarBinding avatarBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    static {
        // 26 is the slot count: the highest index used below is 25, plus one.
        includedLayouts = new IncludedLayouts(26);
        // The view at slot 1 contains one view_avatar include bound at slot 3, and the view at
        // slot 2 contains another bound at slot 4. These are the two child avatar bindings.
        includedLayouts.setIncludes(1, new int[]{3}, new int[]{R.layout.view_avatar}, new String[]{"view_avatar"});
        includedLayouts.setIncludes(2, new int[]{4}, new int[]{R.layout.view_avatar}, new String[]{"view_avatar"});
        // Plain views take slots 5 to 25; slots 1 to 4 are taken by the include entries above.
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.appBar, 5);
        viewIndices.put(R.id.toolbar, 6);
        viewIndices.put(R.id.articleFragmentContainer, 7);
        viewIndices.put(R.id.wikiDetailsLayout, 8);
        viewIndices.put(R.id.articleErrorViewContainer, 9);
        viewIndices.put(R.id.tvTryAgain, 10);
        viewIndices.put(R.id.wikiArticleTitle, 11);
        viewIndices.put(R.id.pageOrCommunityName, 12);
        viewIndices.put(R.id.wikiUpdateDate, 13);
        viewIndices.put(R.id.pageCommunityGroup, 14);
        viewIndices.put(R.id.articleRecyclerView, 15);
        viewIndices.put(R.id.authorLabel, 16);
        viewIndices.put(R.id.senderName, 17);
        viewIndices.put(R.id.pageCommunityPrivacyText, 18);
        viewIndices.put(R.id.subArticlesLayout, 19);
        viewIndices.put(R.id.subArticlesSeparate, 20);
        viewIndices.put(R.id.subArticlesLabel, 21);
        viewIndices.put(R.id.subArticlesRecyclerView, 22);
        viewIndices.put(R.id.showMore, 23);
        viewIndices.put(R.id.progressContainer, 24);
        viewIndices.put(R.id.fragmentContainer, 25);
    }
}
