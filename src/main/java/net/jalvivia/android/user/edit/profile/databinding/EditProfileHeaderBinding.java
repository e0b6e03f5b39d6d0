/*
 * Binds a header layout under a ConstraintLayout root. bind requires two pattern images and a
 * title, and it uses the root as the container field too. The flipper binding nests this class by
 * calling bind on its header child.
 */
package net.jalvivia.android.user.edit.profile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.user.edit.profile.R;

public final class EditProfileHeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout container;

    public final TextView title;

    public EditProfileHeaderBinding(ConstraintLayout rootView,
            ImageView firstCover,
            ConstraintLayout container,
            ImageView secondCover,
            TextView title) {
        this.rootView = rootView;
        this.container = container;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() { return rootView; }

    public static EditProfileHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.linesPattern;
            ImageView firstCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstCover == null) {
                break missingId;
            }

            // The root cast comes after the first lookup, so a missing linesPattern is reported
            // before a wrong root type. When linesPattern is present, a root that is not a
            // ConstraintLayout throws ClassCastException.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.screenPattern;
            ImageView secondCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondCover == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                // root is passed as both rootView and container.
                return new EditProfileHeaderBinding(root, firstCover, root, secondCover,
                        title);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
