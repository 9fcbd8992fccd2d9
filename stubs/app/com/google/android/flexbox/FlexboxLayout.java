/*
 * Stand-in for Google's FlexboxLayout (com.google.android.flexbox, not served to this build): a
 * layout that places its children in a row, without flexbox's wrapping.
 */
package com.google.android.flexbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FlexboxLayout extends LinearLayout {
    public FlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
