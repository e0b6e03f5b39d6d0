/*
 * Wraps the image_button layout in a holder for six views: a close image button, a title, an icon,
 * primary and secondary buttons, and a caption. inflate attaches the layout to a required parent
 * and binds against that parent, so the root that is kept is the parent. bind looks the views up
 * one at a time in that order. It throws a NullPointerException naming the first view it cannot
 * find.
 */
package net.jalvivia.android.libs.design.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.libs.design.system.R;

import java.util.Objects;

public final class ImageButtonBinding implements ViewBinding {
    public final View rootView;
    public final ImageButton closeButton;
    public final TextView title;
    public final ImageView icon;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final TextView caption;

    /**
     * Only bind guarantees that all six views are non-null; this constructor stores whatever it is
     * given.
     */
    public ImageButtonBinding(final View rootView, final ImageButton closeButton, final TextView title, final ImageView icon, final Button primaryButton, final Button secondaryButton, final TextView caption) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.title = title;
        this.icon = icon;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.caption = caption;
    }

    public static ImageButtonBinding bind(final View rootView) {
        // i is overwritten before each lookup, so at the throw it holds the ID that failed. For
        // example, if close_button and card_title are found but card_icon is missing, the message
        // reports card_icon and the buttons and caption are never searched.
        int i = R.id.close_button;
        // findChildViewById looks only within rootView's children and their descendants, so an ID
        // on rootView itself does not match.
        ImageButton closeButton = ViewBindings.findChildViewById(rootView, i);
        if (closeButton != null) {
            i = R.id.card_title;
            TextView title = ViewBindings.findChildViewById(rootView, i);
            if (title != null) {
                i = R.id.card_icon;
                ImageView icon = ViewBindings.findChildViewById(rootView, i);
                if (icon != null) {
                    i = R.id.primary_button;
                    Button primaryButton = ViewBindings.findChildViewById(rootView, i);
                    if (primaryButton != null) {
                        i = R.id.secondary_button;
                        Button secondaryButton = ViewBindings.findChildViewById(rootView, i);
                        if (secondaryButton != null) {
                            i = R.id.caption;
                            TextView caption = ViewBindings.findChildViewById(rootView, i);
                            if (caption != null) {
                                return new ImageButtonBinding(rootView, closeButton, title, icon, primaryButton, secondaryButton, caption);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ImageButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // Inflating into the parent is what makes the views reachable from bind(parent). If the
        // parent already contains views with these IDs, for example from an earlier inflate, the
        // lookup returns the first match in child order.
        inflater.inflate(R.layout.image_button, parent);
        return bind(parent);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
