/*
 * Wraps a FrameLayout root and the one ProgressBar child it must contain, which is found by id.
 * EcareWebBinding.bind calls bind on its loading view, so a failure here surfaces through that
 * outer bind.
 */
package net.jalvivia.android.ecare.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.ecare.R;

public final class EcareProgressBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ProgressBar progressBar;

    public EcareProgressBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar) {
        this.root = rootView;
        this.progressBar = progressBar;
    }

    @NonNull
    public static EcareProgressBinding bind(@NonNull View rootView) {
        // Find the progress bar
        int idprogressBar = R.id.progressBar;
        // Returns null when no descendant carries the id, and that null sends control to the
        // exception branch.
        ProgressBar progressBarComp = ViewBindings.findChildViewById(rootView, idprogressBar);
        if (progressBarComp != null) {
            // The cast runs only after the child is found, so a root that is not a FrameLayout
            // fails with ClassCastException instead of the missing-view message.
            return new EcareProgressBinding((FrameLayout)rootView, progressBarComp);
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idprogressBar)));
        }
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }
}
