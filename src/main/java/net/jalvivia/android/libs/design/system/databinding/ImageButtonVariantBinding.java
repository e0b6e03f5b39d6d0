/*
 * Wraps the image_button_variant layout in a holder for six views: a close image button, a title,
 * an icon, primary and secondary buttons, and a caption. inflate attaches the layout to a required
 * parent and binds against that parent, so getRoot returns that parent. bind looks the views up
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

public final class ImageButtonVariantBinding implements ViewBinding {
    public final View rootView;
    public final ImageButton closeButton;
    public final TextView title;
    public final ImageView icon;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final TextView caption;

    /**
     * Only bind checks that every view exists; this constructor stores whatever it is given,
     * including null.
     */
    public ImageButtonVariantBinding(final View rootView, final ImageButton closeButton, final TextView title, final ImageView icon, final Button primaryButton, final Button secondaryButton, final TextView caption) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.title = title;
        this.icon = icon;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.caption = caption;
    }

    public static ImageButtonVariantBinding bind(final View rootView) {
        // i holds the ID of the lookup in progress, so the exception names the first missing view.
        // For example, with the close button, title and icon present but no primary_button, the
        // message names primary_button and the later views are not searched.
        int i = R.id.close_button;
        ImageButton closeButton = ViewBindings.findChildViewById(rootView, i);
        if (closeButton != null) {
            i = R.id.card_title;
            TextView title = ViewBindings.findChildViewById(rootView, i);
            if (title != null) {
                // This is the only ID that differs from ImageButtonBinding. A layout that uses
                // card_icon instead of card_variant_icon fails here.
                i = R.id.card_variant_icon;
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
                                return new ImageButtonVariantBinding(rootView, closeButton, title, icon, primaryButton, secondaryButton, caption);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ImageButtonVariantBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // With a non-null parent, inflate adds the layout's views to it and its return value is
        // ignored. bind then searches the parent's children. If earlier views with the same IDs
        // already sit in the parent, the first match in child order is returned.
        inflater.inflate(R.layout.image_button_variant, parent);
        return bind(parent);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
