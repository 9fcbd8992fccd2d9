/*
 * Binds a FrameLayout layout holding three views named for the idle, loading and done states.
 * inflate creates the layout, adds it to parent if asked, and then delegates to bind, which is
 * where the children are found and checked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of request_state.
 */
public final class RequestStateBinding implements ViewBinding
{
    public final FrameLayout rootView;
    public final View idleView;
    public final View loadingView;
    public final View doneView;

    private RequestStateBinding(final FrameLayout rootView, final View idleView, final View loadingView, final View doneView) {
        super();
        this.rootView = rootView;
        this.idleView = idleView;
        this.loadingView = loadingView;
        this.doneView = doneView;
    }

    @Override
    public final FrameLayout getRoot() {
        return this.rootView;
    }

    public static RequestStateBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflating with false lets parent supply layout params without attaching, and the
        // explicit addView attaches only on request; with attachToParent true, parent must be
        // non-null for addView.
        final View root = inflater.inflate(R.layout.request_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RequestStateBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Each required child is checked in turn, so a layout missing one fails here with its id
        // in the message instead of later at first use.
        final View idleView = rootView.findViewById(R.id.idleView);
        if (idleView == null) {
            throw new NullPointerException("Missing required view with ID: idleView");
        }
        final View loadingView = rootView.findViewById(R.id.loadingView);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: loadingView");
        }
        final View doneView = rootView.findViewById(R.id.doneView);
        if (doneView == null) {
            throw new NullPointerException("Missing required view with ID: doneView");
        }
        return new RequestStateBinding((FrameLayout)rootView, idleView, loadingView, doneView);
    }
}
