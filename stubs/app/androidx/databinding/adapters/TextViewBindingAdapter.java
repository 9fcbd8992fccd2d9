/*
 * Stand-in for the data-binding adapters' TextViewBindingAdapter (androidx.databinding:
 * databinding-adapters, not served to this build): setText, which leaves a view whose text is
 * already the same alone.
 */
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(text == null ? "" : text, view.getText())) {
            view.setText(text);
        }
    }
}
