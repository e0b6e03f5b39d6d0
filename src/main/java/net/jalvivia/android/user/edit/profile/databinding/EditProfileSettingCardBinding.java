/*
 * Binds a setting card whose root is a CardView. bind requires a close button, a title, an image
 * and a TextView under R.id.pseudoCode. It returns the binding when all are found and otherwise
 * throws a NullPointerException naming the first missing id.
 */
package net.jalvivia.android.user.edit.profile.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.user.edit.profile.R;

public final class EditProfileSettingCardBinding implements ViewBinding {
    public final CardView rootView;

    public final ImageButton closeButton;

    public final TextView titleText;

    /**
     * subtitleText is filled from the view with id R.id.pseudoCode.
     */
    public final TextView subtitleText;

    public EditProfileSettingCardBinding(CardView rootView,
            ImageButton closeButton,
            TextView content, ImageView loader,
            TextView subtitleText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        // titleText receives the TextView found under R.id.settingTitle, which bind passes as
        // content.
        this.titleText = content;
        this.subtitleText = subtitleText;
    }

    @Override
    public CardView getRoot() { return rootView; }

    public static EditProfileSettingCardBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups run in the order close button, title, image, pseudoCode, and id tracks the
            // current one. For example, if settingImage is absent, the exception names
            // settingImage.
            id = R.id.settingCloseButton;
            ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.settingTitle;
            TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.settingImage;
            ImageView loader = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.pseudoCode;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                // The root must be a CardView, or the cast throws ClassCastException.
                return new EditProfileSettingCardBinding((CardView) rootView, closeButton, content
                        , loader, subtitleText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
