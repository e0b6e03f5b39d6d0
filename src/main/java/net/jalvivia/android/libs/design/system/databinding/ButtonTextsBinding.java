/*
 * Checks that the button_texts layout holds an action button, an image, a logo and a text view,
 * and keeps only the root and the button. inflate adds the layout to a required parent and then
 * binds against that parent. bind searches in a fixed order and throws on the first view it cannot
 * find.
 */
package net.jalvivia.android.libs.design.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.libs.design.system.R;

import java.util.Objects;

public final class ButtonTextsBinding implements ViewBinding {
    public final View rootView;
    public final Button actionButton;

    // The other views are only checked for presence; they are not kept.
    public ButtonTextsBinding(final View rootView, final Button actionButton, final ImageView image, final TextView logo, final TextView text) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    public static ButtonTextsBinding bind(final View rootView) {
        // i is set before each lookup, so the exception names the view that failed. For example, a
        // missing texts_logo is reported by that name and texts_text is never searched.
        int i = R.id.texts_action_button;
        Button actionButton = ViewBindings.findChildViewById(rootView, i);
        if (actionButton != null) {
            i = R.id.texts_image;
            ImageView image = ViewBindings.findChildViewById(rootView, i);
            if (image != null) {
                i = R.id.texts_logo;
                TextView logo = ViewBindings.findChildViewById(rootView, i);
                if (logo != null) {
                    i = R.id.texts_text;
                    TextView text = ViewBindings.findChildViewById(rootView, i);
                    if (text != null) {
                        // The image, logo and text are passed only so that a missing one has
                        // already failed above.
                        return new ButtonTextsBinding(rootView, actionButton, image, logo, text);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ButtonTextsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // With a non-null parent, inflate attaches the layout to it, and the returned view is
        // ignored. bind then searches the parent's children, so getRoot returns the parent itself,
        // not the inflated layout. If parent already holds views with these IDs, the lookup takes
        // the first match in child order.
        inflater.inflate(R.layout.button_texts, parent);
        return bind(parent);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
