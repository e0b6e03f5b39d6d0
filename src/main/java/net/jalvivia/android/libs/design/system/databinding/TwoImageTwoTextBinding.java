/*
 * Wraps the two_image_two_text layout in a holder for a logo, a secondary icon, a title and a
 * subtitle. inflate attaches the layout to a required parent and binds against that parent, so the
 * kept root is that parent. bind looks up the four IDs in that order. It throws a
 * NullPointerException naming the first missing one.
 */
package net.jalvivia.android.libs.design.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.libs.design.system.R;

import java.util.Objects;

public final class TwoImageTwoTextBinding implements ViewBinding {
    public final View rootView;
    public final ImageView logo;
    public final ImageView secondaryIcon;
    public final TextView title;
    public final TextView subtitle;

    /**
     * Only bind guarantees all four views are non-null; this constructor stores what it is given.
     */
    public TwoImageTwoTextBinding(final View rootView, final ImageView logo, final ImageView secondaryIcon, final TextView title, final TextView subtitle) {
        this.rootView = rootView;
        this.logo = logo;
        this.secondaryIcon = secondaryIcon;
        this.title = title;
        this.subtitle = subtitle;
    }

    public static TwoImageTwoTextBinding bind(final View rootView) {
        // i holds the ID being searched when a lookup fails, so the message names it. For example,
        // with logo and secondary_icon found but no header_title, the message names
        // R.id.header_title and header_subtitle is never searched.
        int i = R.id.logo;
        ImageView logo = ViewBindings.findChildViewById(rootView, i);
        if (logo != null) {
            i = R.id.secondary_icon;
            ImageView secondaryIcon = ViewBindings.findChildViewById(rootView, i);
            if (secondaryIcon != null) {
                i = R.id.header_title;
                TextView title = ViewBindings.findChildViewById(rootView, i);
                if (title != null) {
                    i = R.id.header_subtitle;
                    TextView subtitle = ViewBindings.findChildViewById(rootView, i);
                    if (subtitle != null) {
                        return new TwoImageTwoTextBinding(rootView, logo, secondaryIcon, title, subtitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static TwoImageTwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // With a non-null parent, inflate adds the layout's views to it and its result is ignored.
        // bind then searches the parent's children, returning the first match in child order if
        // the IDs occur more than once.
        inflater.inflate(R.layout.two_image_two_text, parent);
        return bind(parent);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
