/*
 * Binds the suspended settings layout to a typed ViewBinding. inflate builds the tree from
 * SuspendedLayouts.layoutId, attaches it to the parent if asked, and passes the root to bind. bind
 * looks up the title, icon, subtitle and toolbar ids from SuspendedIds in that order and throws on
 * the first one absent. Only the root and the toolbar are kept in fields; the other three lookups
 * just decide whether a binding is returned.
 */
package net.jalvivia.android.settings.suspended.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.settings.suspended.SuspendedIds;
import net.jalvivia.android.settings.suspended.SuspendedLayouts;

public final class SuspendedBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CenteredToolbar toolbar;

    public SuspendedBinding(ConstraintLayout rootView, TextView titleText, ImageView iconImage, TextView subtitleText, CenteredToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SuspendedBinding bind(View rootView) {
        // id is reassigned before each lookup, so at the throw it still holds the id that failed,
        // e.g. iconId when the title was found but the icon was not.
        int id = SuspendedIds.titleId;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = SuspendedIds.iconId;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = SuspendedIds.subtitleId;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = SuspendedIds.toolbarId;
                    CenteredToolbar toolbar = (CenteredToolbar) ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        // A root that is not a ConstraintLayout fails this cast with
                        // ClassCastException.
                        return new SuspendedBinding((ConstraintLayout) rootView, titleText, iconImage, subtitleText, toolbar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static SuspendedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the new root rather than the parent. parent may be
        // null here, but must not be when attachToParent is true, since addView is then called on
        // it.
        View root = inflater.inflate(SuspendedLayouts.layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
