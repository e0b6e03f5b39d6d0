/*
 * Binds a LinearLayout screen that holds a MaterialToolbar and a nested web content area, building
 * a whole tree of bindings in one call. bind looks up the toolbar, then the content view, and
 * hands that view to EcareWebBinding.bind, which in turn binds the progress layout. Any missing id
 * along that chain throws NullPointerException. inflate creates the view from EcareLayouts.layout
 * and then runs bind on it, so both entry points yield the same fully populated object.
 */
package net.jalvivia.android.ecare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import net.jalvivia.android.ecare.EcareLayouts;
import net.jalvivia.android.ecare.R;

public final class EcareToolbarBinding implements ViewBinding {

    /**
     * The content binding wrapper containing the web view and loading layout.
     */
    @NonNull
    public final EcareWebBinding contentBinding;

    /**
     * The root layout.
     */
    @NonNull
    public final LinearLayout root;

    /**
     * The main toolbar.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    public EcareToolbarBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar materialToolbar, @NonNull EcareWebBinding ecareWebBinding) {
        this.root = rootView;
        this.toolbar = materialToolbar;
        this.contentBinding = ecareWebBinding;
    }

    @NonNull
    public static EcareToolbarBinding bind(@NonNull View rootView) {
        // Find the toolbar
        int idToolbar = R.id.toolbar;
        // The toolbar is checked first, so if both the toolbar and the content are missing, the
        // message names the toolbar id.
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, idToolbar);
        if (toolbar != null) {
            // Find the content binding
            int idecareContent = R.id.ecareContent;
            View contentView = ViewBindings.findChildViewById(rootView, idecareContent);
            if (contentView != null) {
                // Binding the content view searches only inside that subtree for its own children;
                // an exception thrown there propagates out of this call.
                EcareWebBinding content = EcareWebBinding.bind(contentView);
                return new EcareToolbarBinding((LinearLayout)rootView, toolbar, content);
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idecareContent)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idToolbar)));
        }
    }

    @NonNull
    public static EcareToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no container layout params and is not attached
        // anywhere.
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static EcareToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params for the parent
        // type while this method decides attachment itself. When attachToParent is true, parent
        // must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(EcareLayouts.layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
