/*
 * Binds the audio-call toolbar views: bind finds an ImageView and an ImageButton under a root view
 * and wraps them with it, and inflate inflates the toolbar layout into a parent before binding
 * that parent.
 */
package net.jalvivia.android.audio.call.menu.toolbar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import net.jalvivia.android.audio.call.menu.toolbar.ToolbarIds;
import net.jalvivia.android.audio.call.menu.toolbar.ToolbarLayouts;

/**
 * View binding for the audio-call menu toolbar layout.
 */
public final class ToolbarBinding implements ViewBinding {

    public final View rootView;

    public final ImageView icon;
    public final ImageButton button;

    public ToolbarBinding(View rootView, ImageView icon, ImageButton button) {
        this.rootView = rootView;
        this.icon = icon;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The icon is checked first and then the button; the first one missing raises
     * NullPointerException naming that view's resource id.
     */
    public static ToolbarBinding bind(View view) {
        int iconId = ToolbarIds.iconViewId;
        ImageView icon = ViewBindings.findChildViewById(view, iconId);
        if (icon != null) {
            int buttonId = ToolbarIds.buttonViewId;
            ImageButton button = ViewBindings.findChildViewById(view, buttonId);
            if (button != null) {
                return new ToolbarBinding(view, icon, button);
            }
            // Switches the reported id so the message names the missing button rather than the
            // icon.
            iconId = buttonId;
        }
        String name = view.getResources().getResourceName(iconId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * The layout is attached to parent, so parent itself becomes the bound root and must be
     * non-null.
     */
    public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(ToolbarLayouts.toolbarLayoutId, parent);
        return bind(parent);
    }
}
