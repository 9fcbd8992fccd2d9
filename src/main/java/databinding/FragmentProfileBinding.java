/*
 * Holds the bio input and save button of an inflated fragment_profile_edit layout. inflate builds
 * the tree and passes it to bind, which looks both views up and stores them without checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of fragment_profile_edit: the profile editor's bio and save button.
 */
public final class FragmentProfileBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final EditText bioInput;
    public final Button saveButton;

    private FragmentProfileBinding(ViewGroup rootView, EditText bioInput, Button saveButton) {
        this.rootView = rootView;
        this.bioInput = bioInput;
        this.saveButton = saveButton;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the root takes parent's layout parameters; attaching waits for
        // attachToParent.
        View root = inflater.inflate(R.layout.fragment_profile_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentProfileBinding bind(View rootView) {
        // A root that is not a ViewGroup throws ClassCastException; missing bio_input or
        // save_button ids leave those fields null.
        return new FragmentProfileBinding((ViewGroup) rootView,
                rootView.findViewById(R.id.bio_input),
                rootView.findViewById(R.id.save_button));
    }
}
