/*
 * Wraps the image_text layout in a holder for a title, an icon and a subtitle. inflate adds the
 * layout to a required parent and binds against that parent. bind checks the three IDs in order
 * and throws on the first one missing.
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

public final class ImageTextBinding implements ViewBinding {
    public final View rootView;
    public final TextView title;
    public final ImageView icon;
    public final TextView subtitle;

    /**
     * Only bind ensures these views are non-null; this constructor stores what it receives.
     */
    public ImageTextBinding(final View rootView, final TextView title, final ImageView icon, final TextView subtitle) {
        this.rootView = rootView;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
    }

    public static ImageTextBinding bind(final View rootView) {
        // i tracks the lookup in progress, so the exception names the failing view. For example,
        // with the title and image_text_icon present but no subtitle, the message names
        // R.id.subtitle.
        int i = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, i);
        if (title != null) {
            i = R.id.image_text_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, i);
            if (icon != null) {
                i = R.id.subtitle;
                TextView subtitle = ViewBindings.findChildViewById(rootView, i);
                if (subtitle != null) {
                    return new ImageTextBinding(rootView, title, icon, subtitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // The inflated view returned here is ignored. bind searches the parent, so getRoot returns
        // the parent rather than the layout's root.
        inflater.inflate(R.layout.image_text, parent);
        return bind(parent);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
