/*
 * Binds the icon, badge icon and label views of a bottom link, found by their BottomLinkIds. Other
 * bindings here inflate detached, but inflate in this class inflates the layout straight into a
 * required parent and then binds that parent. As a result, rootView is the parent ViewGroup, not a
 * separate root view.
 */
package net.jalvivia.android.me.bottom.links.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import net.jalvivia.android.me.bottom.links.BottomLinkIds;
import net.jalvivia.android.me.bottom.links.BottomLinkLayoutIds;

public final class BottomLinkBinding implements ViewBinding {
    @NonNull
    public final ImageView badgeIconView;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final View rootView;

    /**
     * The first ImageView, found by iconId, is required by bind but not kept in a field; only the
     * root, the badge icon and the label are stored.
     */
    public BottomLinkBinding(@NonNull View view, @NonNull ImageView imageView, @NonNull ImageView imageView2,
            @NonNull TextView textView) {
        this.rootView = view;
        this.badgeIconView = imageView2;
        this.labelView = textView;
    }

    @NonNull
    public static BottomLinkBinding bind(@NonNull View view) {
        // i holds the ID currently being looked up, so the throw names the first child of the
        // three that is missing.
        int i = BottomLinkIds.iconId;
        ImageView imageView = ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = BottomLinkIds.badgeIconId;
            ImageView imageView2 = ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = BottomLinkIds.labelId;
                TextView textView = ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    return new BottomLinkBinding(view, imageView, imageView2, textView);
                }
            }
        }
        // Reached when the icon, badge icon or label lookup returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static BottomLinkBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The parent cannot be null, because the two-argument inflate attaches the layout to it
        // and bind then searches it.
        Objects.requireNonNull(viewGroup, "parent");
        layoutInflater.inflate(BottomLinkLayoutIds.layoutId, viewGroup);
        // Binding the parent means the lookups search everything under viewGroup, including any
        // views it held before this inflate.
        return bind(viewGroup);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
