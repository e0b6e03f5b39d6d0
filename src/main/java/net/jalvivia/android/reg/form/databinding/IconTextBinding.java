/*
 * Wraps the icon-text layout, a LinearLayout root holding an icon and a label, in a typed binding.
 * inflate loads FormLayouts.iconText and calls bind, which checks for the icon first and then the
 * label, throwing with the resource name of the first ID not found.
 */
package net.jalvivia.android.reg.form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.reg.form.FormIds;
import net.jalvivia.android.reg.form.FormLayouts;

public final class IconTextBinding implements ViewBinding {

    public final LinearLayout root;

    public final TextView label;

    public IconTextBinding(LinearLayout root, ImageView icon, TextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static IconTextBinding bind(View rootView) {
        int id;
        missingId: {
            id = FormIds.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = FormIds.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            return new IconTextBinding((LinearLayout) rootView, icon, label);
        }
        // Reached only by a break, with id left at the failed lookup, e.g. FormIds.label when the
        // icon exists but the label does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static IconTextBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        // Parent only supplies layout params here; the view is attached separately so bind always
        // gets the LinearLayout root.
        View root = inflater.inflate(FormLayouts.iconText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
