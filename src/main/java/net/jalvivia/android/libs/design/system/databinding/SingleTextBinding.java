/*
 * Wraps the single_text layout, looking up one label by ID. inflate attaches the layout to a
 * required parent and binds that parent, which becomes the root.
 */
package net.jalvivia.android.libs.design.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.libs.design.system.R;

import java.util.Objects;

public final class SingleTextBinding implements ViewBinding {
    public final View rootView;
    public final TextView label;

    /**
     * Only bind checks that the label exists; this constructor stores what it is given.
     */
    public SingleTextBinding(final View rootView, final TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    public static SingleTextBinding bind(final View rootView) {
        int i = R.id.single_label;
        // With one lookup, a failure always reports single_label.
        TextView label = ViewBindings.findChildViewById(rootView, i);
        if (label != null) {
            return new SingleTextBinding(rootView, label);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static SingleTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // bind searches the parent's children, so getRoot returns the parent. If the parent
        // already holds a single_label, the first in child order is taken.
        inflater.inflate(R.layout.single_text, parent);
        return bind(parent);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
