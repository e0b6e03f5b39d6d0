/*
 * Binding for a layout whose root is an IconLayer, with no children looked up. bind only
 * null-checks and casts the root. inflate creates edit_profile_icon, adds it to parent when
 * attachToParent is set, then binds it.
 */
package net.jalvivia.android.user.edit.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import net.jalvivia.android.design.IconLayer;
import net.jalvivia.android.user.edit.profile.R;

public final class EditProfileIconBinding implements ViewBinding {

    public final IconLayer rootView;

    public EditProfileIconBinding(IconLayer rootView) {
        this.rootView = rootView;
    }

    @Override
    public IconLayer getRoot() { return rootView; }

    public static EditProfileIconBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        return new EditProfileIconBinding((IconLayer) rootView);
    }

    public static EditProfileIconBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand means bind receives the IconLayer rather than
        // the parent.
        View root = inflater.inflate(R.layout.edit_profile_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
