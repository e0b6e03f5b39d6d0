/*
 * Wraps the views of a layout whose root is a ViewFlipper and exposes typed fields for its
 * buttons, loading view and info text. The static bind method looks up seven required children in
 * a fixed order and stops at the first one that is missing. FilterResultsBinding.bind calls it for
 * its loadingPanel child, so a failure here also aborts the binding of the enclosing results panel
 * and the screen above it.
 */
package net.jalvivia.android.contact.filter.home.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.contact.filter.home.FilterHomeIds;
import net.jalvivia.android.loading.layout.ButtonLoadingLayout;

public final class FilterButtonsBinding implements ViewBinding {

    public final ViewFlipper root;

    public final Button disableFiltersButton;

    public final ButtonLoadingLayout loadingView;

    public final Button subscribeButton;

    public final ViewFlipper stateFlipper;

    public final TextView subscribeInfoText;

    public final Button validateButton;

    /**
     * Keeps six of the nine arguments in fields. Several are renamed on the way in: retryButton
     * becomes disableFiltersButton, confirmButton becomes validateButton, messageView becomes
     * subscribeInfoText and helpButton becomes subscribeButton. The two LinearLayout panels are
     * checked by bind but never stored.
     */
    public FilterButtonsBinding(ViewFlipper root, Button retryButton, ButtonLoadingLayout loadingButton, ViewFlipper flipper, Button confirmButton, TextView messageView, LinearLayout messagePanel, Button helpButton, LinearLayout footerPanel) {

        this.root = root;
        this.disableFiltersButton = retryButton;
        this.loadingView = loadingButton;
        // bind passes the same ViewFlipper as root and flipper, so stateFlipper and root refer to
        // one view.
        this.stateFlipper = flipper;
        this.validateButton = confirmButton;
        this.subscribeInfoText = messageView;

        this.subscribeButton = helpButton;
    }

    @Override
    public ViewFlipper getRoot() {
        return this.root;
    }

    /**
     * Each lookup reassigns i before it searches, so when a check fails, i still holds the ID that
     * was not found. The throw after the nest can then report that ID.
     */
    public static FilterButtonsBinding bind(View rootView) {
        int i = FilterHomeIds.retryButton;
        Button retryButton = (Button) ViewBindings.findChildViewById(rootView, i);
        if (retryButton != null) {
            i = FilterHomeIds.loadingButton;
            ButtonLoadingLayout loadingButton = (ButtonLoadingLayout) ViewBindings.findChildViewById(rootView, i);
            if (loadingButton != null) {
                // The cast happens after two lookups have already succeeded. A root that is not a
                // ViewFlipper therefore raises a ClassCastException here rather than the
                // NullPointerException below.
                ViewFlipper rootFlipper = (ViewFlipper) rootView;
                i = FilterHomeIds.confirmButton;
                Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, i);
                if (confirmButton != null) {
                    i = FilterHomeIds.messageView;
                    TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (messageView != null) {
                        i = FilterHomeIds.messagePanel;
                        LinearLayout messagePanel = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                        if (messagePanel != null) {
                            i = FilterHomeIds.helpButton;
                            Button helpButton = (Button) ViewBindings.findChildViewById(rootView, i);
                            if (helpButton != null) {
                                i = FilterHomeIds.footerPanel;
                                LinearLayout footerPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                if (footerPanel != null) {
                                    // rootFlipper is passed twice, once as root and once as the
                                    // flipper.
                                    return new FilterButtonsBinding(rootFlipper, retryButton, loadingButton, rootFlipper, confirmButton, messageView, messagePanel, helpButton, footerPanel);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. The message carries the resource name of i, for
        // example the name of FilterHomeIds.messageView when that child is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
