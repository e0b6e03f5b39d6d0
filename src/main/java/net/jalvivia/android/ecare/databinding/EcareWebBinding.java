/*
 * Binds a RelativeLayout that holds a nested progress layout and a WebView, forming the content
 * level of the EcareToolbarBinding tree. The loading view is found and bound through
 * EcareProgressBinding.bind before the WebView is looked up, so a fault in the progress layout is
 * reported first.
 */
package net.jalvivia.android.ecare.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.ecare.R;

public final class EcareWebBinding implements ViewBinding {
    /**
     * The same object as the view passed to bind, cast to RelativeLayout; getRoot returns it.
     */
    @NonNull
    public final RelativeLayout root;

    /**
     * The loading binding wrapper containing the progress bar.
     */
    @NonNull
    public final EcareProgressBinding loadingBinding;

    @NonNull
    public final WebView webView;

    public EcareWebBinding(@NonNull RelativeLayout rootView, @NonNull EcareProgressBinding ecareProgressBinding, @NonNull WebView webView) {
        this.root = rootView;
        this.loadingBinding = ecareProgressBinding;
        this.webView = webView;
    }

    @NonNull
    public static EcareWebBinding bind(@NonNull View rootView) {
        // Find the loading binding
        int idloadingBinding = R.id.loadingBinding;
        View loadingView = ViewBindings.findChildViewById(rootView, idloadingBinding);
        if (loadingView != null) {
            // Runs before the WebView lookup, so a missing progress bar throws from inside this
            // call even when the WebView exists.
            EcareProgressBinding ecareProgressBinding = EcareProgressBinding.bind(loadingView);
            // Find the web view
            int idwebView = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, idwebView);
            if (webView != null) {
                return new EcareWebBinding((RelativeLayout)rootView, ecareProgressBinding, webView);
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idwebView)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idloadingBinding)));
        }
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}
