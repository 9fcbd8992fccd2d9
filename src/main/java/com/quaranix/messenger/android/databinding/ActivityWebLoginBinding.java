/*
 * Gives the web sign-in screen a typed reference to its WebView. bind treats that view as required
 * and fails when it is absent, and inflate builds activity_web_login and then calls bind.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of activity_web_login: the web view that shows the sign-in page.
 */
public final class ActivityWebLoginBinding implements ViewBinding
{
    public final FrameLayout rootView;
    public final WebView webLoginWebView;
    
    private ActivityWebLoginBinding(final FrameLayout rootView, final WebView webLoginWebView) {
        super();
        this.rootView = rootView;
        this.webLoginWebView = webLoginWebView;
    }
    
    @Override
    public final FrameLayout getRoot() {
        return this.rootView;
    }
    
    public static ActivityWebLoginBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.activity_web_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static ActivityWebLoginBinding bind(final View rootView) {
        // There is no separate null check on rootView, so a null root throws NullPointerException
        // on this lookup.
        final WebView webLoginWebView = (WebView)rootView.findViewById(R.id.web_login_web_view);
        // Unlike the optional lookups in the other bindings, a missing web_login_web_view stops
        // binding with an exception that names the id.
        if (webLoginWebView == null) {
            throw new NullPointerException("Missing required view with ID: web_login_web_view");
        }
        return new ActivityWebLoginBinding((FrameLayout)rootView, webLoginWebView);
    }
}
