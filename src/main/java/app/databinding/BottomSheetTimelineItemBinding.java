/*
 * Holds final references to four LinearLayout rows of the bottom_sheet_timeline_item layout. A
 * binding is obtained in one of two ways: inflate builds the views from the layout, and bind wraps
 * views that already exist. Both go through BaseBinding and cast the result, so the concrete type
 * is whatever the binding mapper produces for this layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBinderMapperImpl;

import binding.BaseBinding;
import binding.BindingUtil;

import com.quaranix.JoDi.engage.android.R;

public abstract class BottomSheetTimelineItemBinding extends BaseBinding {
    public final LinearLayout itemOne;
    public final LinearLayout itemTwo;
    public final LinearLayout itemThree;
    public final LinearLayout itemFour;

    public BottomSheetTimelineItemBinding(Object component, View view, LinearLayout itemOne, LinearLayout itemTwo, LinearLayout itemThree, LinearLayout itemFour) {
        super(0, view, component);
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
    }

    public static BottomSheetTimelineItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // reading the mapper makes sure the binding mappings are initialised
        DataBinderMapperImpl mapper = BindingUtil.mapper;
        return (BottomSheetTimelineItemBinding) BaseBinding.inflateLayout(inflater, R.layout.bottom_sheet_timeline_item, parent, attachToParent, null);
    }

    /**
     * The view must be the root of a bottom_sheet_timeline_item hierarchy. The result is cast, so
     * a mapper entry that yields another binding type throws ClassCastException here.
     */
    public static BottomSheetTimelineItemBinding bind(View view) {
        // reading the mapper makes sure the binding mappings are initialised
        DataBinderMapperImpl mapper = BindingUtil.mapper;
        return (BottomSheetTimelineItemBinding) BaseBinding.bindLayout(R.layout.bottom_sheet_timeline_item, view, null);
    }
}
