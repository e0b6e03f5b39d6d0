package net.jalvivia.android.libs.design.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.libs.design.system.R;

import java.util.Objects;

/**
 * Wraps the title_text layout, looking up one label by ID. inflate attaches the layout to a
 * required parent and binds that parent, which becomes the root.
 */
public final class TitleTextBinding implements ViewBinding {
    public final View rootView;
    public final TextView label;

    /**
     * Only bind checks that the label exists; this constructor stores what it receives.
     */
    public TitleTextBinding(final View rootView, final TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    public static TitleTextBinding bind(final View rootView) {
        int i = R.id.title_label;
        // With a single lookup, a failure always reports title_label.
        TextView label = ViewBindings.findChildViewById(rootView, i);
        if (label != null) {
            return new TitleTextBinding(rootView, label);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static TitleTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // bind searches the parent's children, so getRoot returns the parent. An earlier
        // title_label already in the parent would be found first.
        inflater.inflate(R.layout.title_text, parent);
        return bind(parent);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
