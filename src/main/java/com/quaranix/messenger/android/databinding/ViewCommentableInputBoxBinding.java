/*
 * Binds the comment input box, a layout inflated directly into a parent: a list, file, gallery and
 * camera buttons, a message input and a send button. inflate requires a non-null parent, inflates
 * the layout into it, then binds the parent itself. As a result, rootView is the parent rather
 * than a view of this layout. bind casts its argument to ViewGroup and finds each child by id
 * under it.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of view_commentable_input_box (a merge layout inflated into its parent).
 */
public final class ViewCommentableInputBoxBinding implements ViewBinding
{
    /**
     * The host container that the layout's children were added to; getRoot returns it typed as
     * View.
     */
    public final ViewGroup rootView;
    public final RecyclerView list;
    public final ImageButton fileButton;
    public final ImageButton galleryButton;
    public final ImageButton cameraButton;
    public final EditText messageInput;
    public final Button sendButton;

    private ViewCommentableInputBoxBinding(final ViewGroup rootView, final RecyclerView list, final ImageButton fileButton,
            final ImageButton galleryButton, final ImageButton cameraButton, final EditText messageInput,
            final Button sendButton) {
        super();
        this.rootView = rootView;
        this.list = list;
        this.fileButton = fileButton;
        this.galleryButton = galleryButton;
        this.cameraButton = cameraButton;
        this.messageInput = messageInput;
        this.sendButton = sendButton;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ViewCommentableInputBoxBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to the non-null parent, which a merge layout needs.
        // Its return value is the parent, so the binding is built from parent directly.
        inflater.inflate(R.layout.view_commentable_input_box, parent);
        return bind(parent);
    }

    /**
     * Also usable on any ViewGroup that already holds this layout's children. Lookups search the
     * whole subtree and return the first match, so the view passed in decides which match is
     * found.
     */
    public static ViewCommentableInputBoxBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewCommentableInputBoxBinding((ViewGroup)rootView,
            (RecyclerView)rootView.findViewById(R.id.list),
            (ImageButton)rootView.findViewById(R.id.fileButton),
            (ImageButton)rootView.findViewById(R.id.galleryButton),
            (ImageButton)rootView.findViewById(R.id.cameraButton),
            (EditText)rootView.findViewById(R.id.messageInput),
            (Button)rootView.findViewById(R.id.sendButton));
    }
}
