/*
 * Abstract base that keeps a teaser widget's card, pager and tab indicator in final fields for
 * subclasses. Construction passes a fixed 0, the view and the component up to BaseBinding, then
 * stores the three views the subclass supplied.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import binding.BaseBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding of a teaser widget's card: a pager of teasers and its tab indicator.
 */
public abstract class TeaserWidgetBindingBase extends BaseBinding {
    public final CardView teaserWidgetCard;
    public final ViewPager2 teaserWidgetViewPager;
    public final TabLayout teaserWidgetViewPagerIndicator;

    protected TeaserWidgetBindingBase(Object component, View view, CardView teaserWidgetCard, ViewPager2 teaserWidgetViewPager, TabLayout teaserWidgetViewPagerIndicator) {
        super(0, view, component);
        this.teaserWidgetCard = teaserWidgetCard;
        this.teaserWidgetViewPager = teaserWidgetViewPager;
        this.teaserWidgetViewPagerIndicator = teaserWidgetViewPagerIndicator;
    }
}
