/*
 * Concrete binding for the teaser widget, which holds a card, a ViewPager2 and its TabLayout
 * indicator through the base class. It binds no variables: executeBindings only clears the flag,
 * invalidateAll sets it to 1 and requests a rebind, and onFieldChange always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import com.quaranix.JoDi.engage.android.R;
import com.google.android.material.tabs.TabLayout;

public final class TeaserWidgetBinding extends app.databinding.TeaserWidgetBindingBase {
    /**
     * Slots 1 and 2 are the pager and its indicator. The constructor shown here receives resolved
     * views and does not read this table.
     */
    public static final SparseIntArray viewIndices;
    /**
     * Stays 0 until invalidateAll sets it, since the constructor does not call invalidateAll.
     */
    public long dirtyFlags;

    public TeaserWidgetBinding(Object component, View view, CardView cardView, ViewPager2 viewPager2, TabLayout tabLayout) {
        super(component, view, cardView, viewPager2, tabLayout);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    static {
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.teaserWidgetViewPager, 1);
        viewIndices.put(R.id.teaserWidgetViewPagerIndicator, 2);
    }
}
