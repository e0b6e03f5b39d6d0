/*
 * Holds typed references to the payment layout's root frame and its web view, made by inflate or
 * bind. bind uses the given view as both root and content and looks up the web view by its id. If
 * the web view is absent, it throws a NullPointerException naming the missing resource. inflate
 * never lets the inflater attach, adding the view itself when asked.
 */
package net.jalvivia.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.payment.PaymentIds;
import net.jalvivia.android.payment.PaymentLayouts;

public final class PaymentWebBinding implements ViewBinding {

    /**
     * The same FrameLayout object as root, since bind passes the root view for both.
     */
    public final FrameLayout content;

    public final FrameLayout root;

    
    public final WebView webView;

    public PaymentWebBinding(FrameLayout rootView, FrameLayout content, WebView webView) {
        this.root = rootView;
        this.content = content;
        this.webView = webView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    public static PaymentWebBinding bind(View rootView) {
        // A root that is not a FrameLayout makes this cast throw ClassCastException.
        FrameLayout content = (FrameLayout) rootView;

        WebView webView = ViewBindings.findChildViewById(rootView, PaymentIds.paymentViewId);
        if (webView == null) {
            String missingId =
                    rootView.getResources().getResourceName(PaymentIds.paymentViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new PaymentWebBinding((FrameLayout) rootView, content, webView);
    }

    public static PaymentWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the new root rather than the parent, so bind
        // receives the layout root.
        View root = inflater.inflate(PaymentLayouts.paymentLayoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
