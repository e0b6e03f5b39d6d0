/*
 * Wraps a LinearLayout root that holds one required ErrorPageView, found by ID when the layout is
 * bound.
 */
package net.jalvivia.android.socialevents.list.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.design.ErrorPageView;
import net.jalvivia.android.socialevents.list.ListIds;

public final class ErrorPageBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ErrorPageView errorPage;

    public ErrorPageBinding(LinearLayout rootView, ErrorPageView errorPage) {
        this.rootView = rootView;
        this.errorPage = errorPage;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * findChildViewById searches only below rootView, so the error page must be a descendant and
     * not the root itself. When it is absent, the ID's resource name goes into a
     * NullPointerException message.
     */
    public static ErrorPageBinding bind(View rootView) {
        int id = ListIds.errorPage;
        ErrorPageView errorPage2 = (ErrorPageView) ViewBindings.findChildViewById(rootView, id);
        if (errorPage2 != null) {
            return new ErrorPageBinding((LinearLayout) rootView, errorPage2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
