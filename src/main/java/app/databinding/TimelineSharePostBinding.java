/*
 * Abstract binding for a shared timeline post, built from three included bindings for the header,
 * body and footer rather than from plain views. The base class receives 3 here, while the
 * single-view bindings in this package pass 0 or 1. inflate and bind both resolve the
 * adapter_item_timeline_share_post layout through BaseBinding and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import binding.BaseBinding;
import binding.BindingUtil;

import com.quaranix.JoDi.engage.android.R;

public abstract class TimelineSharePostBinding extends BaseBinding {
    public final ShareHeaderBinding shareHeader;
    public final ShareBodyBinding shareBody;
    public final ShareFooterBinding shareFooter;

    /**
     * The three nested bindings are stored as given, so views inside each part are reached through
     * that part's binding.
     */
    public TimelineSharePostBinding(Object component, View view, ShareHeaderBinding shareHeader, ShareBodyBinding shareBody, ShareFooterBinding shareFooter) {
        super(3, view, component);
        this.shareHeader = shareHeader;
        this.shareBody = shareBody;
        this.shareFooter = shareFooter;
    }

    public static TimelineSharePostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // reading the mapper makes sure the binding mappings are initialised
        DataBinderMapperImpl mapper = BindingUtil.mapper;
        return (TimelineSharePostBinding) BaseBinding.inflateLayout(inflater, R.layout.adapter_item_timeline_share_post, parent, attachToParent, null);
    }

    /**
     * The view must be the root of an adapter_item_timeline_share_post hierarchy, or the mapper's
     * result will not match this type.
     */
    public static TimelineSharePostBinding bind(View view) {
        // reading the mapper makes sure the binding mappings are initialised
        DataBinderMapperImpl mapper = BindingUtil.mapper;
        return (TimelineSharePostBinding) BaseBinding.bindLayout(R.layout.adapter_item_timeline_share_post, view, null);
    }
}
