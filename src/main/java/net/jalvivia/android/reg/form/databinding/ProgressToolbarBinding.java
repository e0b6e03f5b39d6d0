/*
 * Wraps the progress-toolbar layout, a ConstraintLayout root, exposing its progress bar and
 * toolbar through final fields. bind looks up the progress bar, the fragment container and the
 * toolbar in that order, and any one missing makes it throw NullPointerException naming that ID.
 * inflate loads FormLayouts.progressToolbar and delegates to bind.
 */
package net.jalvivia.android.reg.form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import net.jalvivia.android.reg.form.FormIds;
import net.jalvivia.android.reg.form.FormLayouts;

public final class ProgressToolbarBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final ProgressBar progressBar;

    public final MaterialToolbar toolbar;

    public ProgressToolbarBinding(
            ConstraintLayout root,
            ProgressBar progressBar,
            FragmentContainerView fragmentContainerView,
            MaterialToolbar toolbar) {
        this.root = root;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ProgressToolbarBinding bind(View rootView) {
        int id;
        missingId: {
            id = FormIds.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // A layout without this container fails here even if the toolbar after it is present,
            // because lookups stop at the first miss.
            id = FormIds.fragmentContainer;
            FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerView == null) {
                break missingId;
            }

            id = FormIds.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all three lookups succeed.
            return new ProgressToolbarBinding((ConstraintLayout) rootView, progressBar, fragmentContainerView, toolbar);
        }
        // id still holds the failed lookup's ID; getResourceName renders it as package:type/entry
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ProgressToolbarBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        // Inflated unattached and added by hand so bind sees this layout's root, not parent;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(FormLayouts.progressToolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
