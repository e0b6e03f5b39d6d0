/*
 * Binds a card layout whose root is a ConstraintLayout. bind requires four children: a close
 * button, an image, a title and a subtitle. It returns the binding when all are present and
 * otherwise throws a NullPointerException naming the first id it could not find.
 */
package net.jalvivia.android.user.edit.profile.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.user.edit.profile.R;

public final class EditProfileCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageButton closeButton;

    public final TextView titleText;

    public final TextView subtitleText;

    public EditProfileCardBinding(ConstraintLayout rootView,
            ImageButton closeButton,
            ImageView content, TextView loader,
            TextView subtitleText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        // titleText holds the TextView found under R.id.cardTitle, which bind passes in as the
        // loader argument.
        this.titleText = loader;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() { return rootView; }

    public static EditProfileCardBinding bind(View rootView) {
        // id is updated before each lookup, so a break leaves it at the missing view. For example,
        // with cardImage absent, the message names cardImage and the title and subtitle are never
        // searched.
        int id;
        missingId: {
            id = R.id.closeButton;
            ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.cardImage;
            ImageView content = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.cardTitle;
            TextView loader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.cardSubtitle;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                // The root cast requires a ConstraintLayout; any other root type throws
                // ClassCastException here.
                return new EditProfileCardBinding((ConstraintLayout) rootView, closeButton, content
                        , loader, subtitleText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
