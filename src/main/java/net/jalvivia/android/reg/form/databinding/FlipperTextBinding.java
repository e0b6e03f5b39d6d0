/*
 * Wraps the flipper-text layout, whose root is a ViewFlipper, in typed references to that root and
 * its title and subtitle views. inflate loads FormLayouts.flipperText and hands the root to bind,
 * which requires both text views and throws naming the first one absent.
 */
package net.jalvivia.android.reg.form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import net.jalvivia.android.reg.form.FormIds;
import net.jalvivia.android.reg.form.FormLayouts;

public final class FlipperTextBinding implements ViewBinding {

    public final ViewFlipper root;

    public final TextView title;

    public final MaterialTextView subtitle;

    public final ViewFlipper flipper;

    public FlipperTextBinding(
            ViewFlipper root, TextView title, MaterialTextView subtitle, ViewFlipper flipper) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.flipper = flipper;
    }

    @Override
    public ViewFlipper getRoot() {
        return root;
    }

    public static FlipperTextBinding bind(View rootView) {
        int id;
        missingId: {
            id = FormIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = FormIds.subtitle;
            MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // The root view is itself the flipper
            ViewFlipper flipper = (ViewFlipper) rootView;

            // root and flipper therefore refer to the same object; findChildViewById searches only
            // descendants, so the root is cast instead of looked up, and this fails with
            // ClassCastException if the layout root is another type.
            return new FlipperTextBinding((ViewFlipper) rootView, title, subtitle, flipper);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FlipperTextBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        // The view is added to parent by hand, so bind gets the flipper itself rather than parent
        // even when attachToParent is true.
        View root = inflater.inflate(FormLayouts.flipperText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
