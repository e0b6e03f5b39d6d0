/*
 * Binds a layout whose views are merged directly into a parent. inflate adds the
 * edit_profile_flipper views to parent and then binds parent, so rootView is that parent rather
 * than a view of the layout. bind needs a header, a subtitle, a flipper and a container below the
 * root, and it wraps the header view in a nested EditProfileHeaderBinding.
 */
package net.jalvivia.android.user.edit.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import net.jalvivia.android.user.edit.profile.R;

public final class EditProfileFlipperBinding2 implements ViewBinding {

    public final View rootView;

    /**
     * Nested binding for the header child; creating it runs the header's own bind, which requires
     * that child's inner views.
     */
    public final EditProfileHeaderBinding header;
    public final ViewFlipper flipper;
    public final FrameLayout container;

    public EditProfileFlipperBinding2(View rootView,
            EditProfileHeaderBinding header,
            TextView subtitle,
            ViewFlipper flipper,
            FrameLayout container) {
        this.rootView = rootView;
        this.header = header;
        this.flipper = flipper;
        this.container = container;
    }

    @Override
    public View getRoot() { return rootView; }

    public static EditProfileFlipperBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The header's bind runs before the remaining lookups. A header without its inner
            // views therefore throws from EditProfileHeaderBinding before subtitle, flipper or
            // container are checked.
            EditProfileHeaderBinding binding_header = EditProfileHeaderBinding.bind(header);

            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.flipper;
            ViewFlipper flipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
            if (flipper == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            return new EditProfileFlipperBinding2(rootView, binding_header, subtitle, flipper, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static EditProfileFlipperBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // parent must not be null because the inflated views go straight into it and it becomes
        // the binding's root; a null parent fails with the message "parent".
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.edit_profile_flipper, parent);
        return bind(parent);
    }
}
