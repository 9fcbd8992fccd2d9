/*
 * Builds a shared-post row binding by binding its included header, body and footer views and
 * passing them to the superclass. It has no variables to bind, so it never reports pending work
 * and its binding and invalidation hooks do nothing.
 */
package app.databinding;

import android.view.View;

import com.quaranix.JoDi.engage.android.R;

/**
 * Binds adapter_item_timeline_share_post: its included header, body and footer.
 */
public class TimelineSharePostBindingImpl extends TimelineSharePostBinding {

    public TimelineSharePostBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root,
                ShareHeaderBinding.bind(root.findViewById(R.id.shareHeader)),
                ShareBodyBinding.bind(root.findViewById(R.id.shareBody)),
                ShareFooterBinding.bind(root.findViewById(R.id.shareFooter)));
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Returning false means no observed field change ever triggers a rebind.
        return false;
    }
}
