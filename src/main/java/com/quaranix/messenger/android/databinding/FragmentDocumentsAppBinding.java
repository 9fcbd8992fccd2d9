/*
 * Gives the documents folder screen typed access to its container, list, empty text, progress bar
 * and create button, and links the empty text to a DocumentsAppViewModel. setViewModel and
 * setLifecycleOwner each call bindTexts. bindTexts starts observing the view model's empty-state
 * text only once both are set, so the two setters may be called in either order.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;
import com.quaranix.messenger.android.feature.apps.documents.DocumentsAppViewModel;
import com.quaranix.messenger.android.views.RecyclerViewSupportingEmptyState;

/**
 * Binding of fragment_documents_app: the folder's list with its empty and loading views, and the
 * create button. The empty view shows the view model's empty-state text once both the view model
 * and the lifecycle owner are set.
 */
public final class FragmentDocumentsAppBinding implements ViewBinding
{
    public final View rootView;
    public final View container;
    public final RecyclerViewSupportingEmptyState list;
    public final TextView emptyView;
    public final ProgressBar progressBar;
    public final View createButton;
    private DocumentsAppViewModel viewModel;
    private LifecycleOwner lifecycleOwner;

    /**
     * All lookups happen here, and ids missing from the layout leave null fields.
     */
    private FragmentDocumentsAppBinding(final View rootView) {
        super();
        this.rootView = rootView;
        this.container = rootView.findViewById(R.id.container);
        this.list = (RecyclerViewSupportingEmptyState)rootView.findViewById(R.id.list);
        this.emptyView = (TextView)rootView.findViewById(R.id.emptyView);
        this.progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
        this.createButton = rootView.findViewById(R.id.createButton);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public DocumentsAppViewModel getViewModel() {
        return this.viewModel;
    }

    public void setViewModel(final DocumentsAppViewModel viewModel) {
        this.viewModel = viewModel;
        bindTexts();
    }

    public LifecycleOwner getLifecycleOwner() {
        return this.lifecycleOwner;
    }

    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        bindTexts();
    }

    private void bindTexts() {
        // The call that completes the pair, whichever setter it is, registers the observer;
        // earlier calls do nothing.
        if (this.viewModel != null && this.lifecycleOwner != null) {
            // The method reference passes each new value straight to emptyView.setText, so the
            // text follows the LiveData while the owner is at least started.
            this.viewModel.getEmptyStateText().observe(this.lifecycleOwner, this.emptyView::setText);
        }
    }

    public static FragmentDocumentsAppBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root is kept as a plain View, so any root layout type works.
        return new FragmentDocumentsAppBinding(rootView);
    }
}
