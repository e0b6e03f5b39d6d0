/*
 * Wraps the switch_group layout in a holder for an icon, a ConstraintLayout Group, a label, a
 * Switch and a description. inflate attaches the layout to a required parent and binds against
 * that parent, so getRoot returns the parent. bind checks the five IDs in order and throws a
 * NullPointerException naming the first one it cannot find. The Group is a helper that controls
 * the visibility of the views it references; the binding only fetches it.
 */
package net.jalvivia.android.libs.design.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.libs.design.system.R;

import java.util.Objects;

public final class SwitchGroupBinding implements ViewBinding {
    public final View rootView;
    public final ImageView icon;
    public final Group detailsGroup;
    public final TextView label;
    public final Switch toggle;
    public final TextView description;

    /**
     * Only bind guarantees non-null views; this constructor stores whatever it is given.
     */
    public SwitchGroupBinding(final View rootView, final ImageView icon, final Group detailsGroup, final TextView label, final Switch toggle, final TextView description) {
        this.rootView = rootView;
        this.icon = icon;
        this.detailsGroup = detailsGroup;
        this.label = label;
        this.toggle = toggle;
        this.description = description;
    }

    public static SwitchGroupBinding bind(final View rootView) {
        // i is reassigned before each lookup, so the exception names the view that failed. For
        // example, with the icon, group and label found but no toggle, the message names
        // R.id.toggle and switch_description is never searched.
        int i = R.id.switch_icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, i);
        if (icon != null) {
            i = R.id.details_group;
            // findChildViewById is generic, so the cast happens at this assignment. A view of
            // another type under details_group throws ClassCastException here instead of the
            // NullPointerException below.
            Group detailsGroup = ViewBindings.findChildViewById(rootView, i);
            if (detailsGroup != null) {
                i = R.id.switch_label;
                TextView label = ViewBindings.findChildViewById(rootView, i);
                if (label != null) {
                    i = R.id.toggle;
                    Switch toggle = ViewBindings.findChildViewById(rootView, i);
                    if (toggle != null) {
                        i = R.id.switch_description;
                        TextView description = ViewBindings.findChildViewById(rootView, i);
                        if (description != null) {
                            return new SwitchGroupBinding(rootView, icon, detailsGroup, label, toggle, description);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static SwitchGroupBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // With a non-null parent, inflate attaches the layout and its return value is ignored.
        // bind searches the parent's children, taking the first match in child order if IDs
        // repeat.
        inflater.inflate(R.layout.switch_group, parent);
        return bind(parent);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
