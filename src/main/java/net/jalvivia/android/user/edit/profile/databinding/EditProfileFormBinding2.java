/*
 * Binds the edit_profile_form layout. bind walks sixteen required children of a ConstraintLayout
 * root in a fixed order and either returns a binding with typed references to the form's sections,
 * buttons, title and toolbar, or throws a NullPointerException naming the first id it could not
 * find. inflate creates the layout, optionally adds it to the parent, and defers to bind.
 * container and rootView refer to the same ConstraintLayout.
 */
package net.jalvivia.android.user.edit.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.app.ui.profile.EditProfileDealBreakerView;
import net.jalvivia.android.app.ui.profile.EditProfileEssayView;
import net.jalvivia.android.app.ui.profile.EditProfilePhotoView;
import net.jalvivia.android.app.ui.profile.EditProfileRefListDefinedView;
import net.jalvivia.android.app.ui.profile.EditProfileRefListUndefinedView;
import net.jalvivia.android.app.ui.profile.EditProfileSpotifyView;
import net.jalvivia.android.app.ui.profile.EditProfileThematicAnnouncesView;
import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.user.edit.profile.R;

public final class EditProfileFormBinding2 implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * bind passes the root for both rootView and container, so both fields refer to one
     * ConstraintLayout.
     */
    public final ConstraintLayout container;

    /**
     * Looked up by R.id.bottomContainer. The view carrying that id in the layout must be an
     * EditProfileDealBreakerView, or the cast in bind throws ClassCastException.
     */
    public final EditProfileDealBreakerView dealBreakerView;

    public final EditProfileEssayView essayView;

    public final EditProfilePhotoView photoView;

    public final EditProfileRefListDefinedView refListDefinedView;

    public final EditProfileRefListUndefinedView refListUndefinedView;

    public final EditProfileSpotifyView spotifyView;

    public final EditProfileThematicAnnouncesView thematicAnnouncesView;

    public final Button saveButton;

    public final TextView titleText;

    /**
     * Found under R.id.second_ref_list_defined, so it is a different instance from
     * refListDefinedView.
     */
    public final EditProfileRefListDefinedView secondRefListDefinedView;

    public final Button cancelButton;

    /**
     * Found under R.id.second_ref_list_undefined, so it is a different instance from
     * refListUndefinedView.
     */
    public final EditProfileRefListUndefinedView secondRefListUndefinedView;

    /**
     * Filled from R.id.toolbar_popup, the last id bind checks.
     */
    public final CenteredToolbar toolbar;

    public EditProfileFormBinding2(ConstraintLayout rootView,
            ConstraintLayout container,
            EditProfileDealBreakerView dealBreakerView,
            EditProfileEssayView essayView,
            EditProfilePhotoView photoView,
            EditProfileRefListDefinedView refListDefinedView,
            EditProfileRefListUndefinedView refListUndefinedView,
            EditProfileSpotifyView spotifyView,
            EditProfileThematicAnnouncesView thematicAnnouncesView,
            Button saveButton,
            TextView title, TextView subtitle,
            NestedScrollView scrollView,
            EditProfileRefListDefinedView secondRefListDefinedView,
            Button cancelButton,
            TextView cancelText,
            EditProfileRefListUndefinedView secondRefListUndefinedView,
            CenteredToolbar toolbarPopup) {
        this.rootView = rootView;
        this.container = container;
        this.dealBreakerView = dealBreakerView;
        this.essayView = essayView;
        this.photoView = photoView;
        this.refListDefinedView = refListDefinedView;
        this.refListUndefinedView = refListUndefinedView;
        this.spotifyView = spotifyView;
        this.thematicAnnouncesView = thematicAnnouncesView;
        this.saveButton = saveButton;
        this.titleText = title;
        this.secondRefListDefinedView = secondRefListDefinedView;
        this.cancelButton = cancelButton;
        this.secondRefListUndefinedView = secondRefListUndefinedView;
        this.toolbar = toolbarPopup;
    }

    @Override
    public ConstraintLayout getRoot() { return rootView; }

    public static EditProfileFormBinding2 bind(View rootView) {
        int id;
        missingId: {
            // The root cast happens before any lookup, so a root that is not a ConstraintLayout
            // throws ClassCastException even when every child is present.
            ConstraintLayout root = (ConstraintLayout) rootView;

            // Each step sets id first and breaks on null, so the throw below reports the first id
            // missing in this order. For example, if both essay and spotify are absent, only essay
            // is named.
            id = R.id.bottomContainer;
            // Each result is cast to the class the form expects at that id. A view with the right
            // id but the wrong class raises ClassCastException rather than the missing-view error.
            EditProfileDealBreakerView dealBreakerView = (EditProfileDealBreakerView) ViewBindings.findChildViewById(rootView, id);
            if (dealBreakerView == null) {
                break missingId;
            }

            id = R.id.essay;
            EditProfileEssayView essayView = (EditProfileEssayView) ViewBindings.findChildViewById(rootView, id);
            if (essayView == null) {
                break missingId;
            }

            id = R.id.photo;
            EditProfilePhotoView photoView = (EditProfilePhotoView) ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.ref_list_defined;
            EditProfileRefListDefinedView refListDefinedView = (EditProfileRefListDefinedView) ViewBindings.findChildViewById(rootView, id);
            if (refListDefinedView == null) {
                break missingId;
            }

            id = R.id.ref_list_undefined;
            EditProfileRefListUndefinedView refListUndefinedView = (EditProfileRefListUndefinedView) ViewBindings.findChildViewById(rootView, id);
            if (refListUndefinedView == null) {
                break missingId;
            }

            id = R.id.spotify;
            EditProfileSpotifyView spotifyView = (EditProfileSpotifyView) ViewBindings.findChildViewById(rootView, id);
            if (spotifyView == null) {
                break missingId;
            }

            id = R.id.thematic_announces;
            EditProfileThematicAnnouncesView thematicAnnouncesView = (EditProfileThematicAnnouncesView) ViewBindings.findChildViewById(rootView, id);
            if (thematicAnnouncesView == null) {
                break missingId;
            }

            id = R.id.saveButton;
            Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // The scroll view must be present for bind to succeed.
            id = R.id.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.second_ref_list_defined;
            EditProfileRefListDefinedView secondRefListDefinedView = (EditProfileRefListDefinedView) ViewBindings.findChildViewById(rootView, id);
            if (secondRefListDefinedView == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // cancelText is a required lookup separate from cancelButton; a layout with only the
            // button still fails here.
            id = R.id.cancelText;
            TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.second_ref_list_undefined;
            EditProfileRefListUndefinedView secondRefListUndefinedView = (EditProfileRefListUndefinedView) ViewBindings.findChildViewById(rootView,
                id);
            if (secondRefListUndefinedView == null) {
                break missingId;
            }

            id = R.id.toolbar_popup;
            CenteredToolbar toolbarPopup = (CenteredToolbar) ViewBindings.findChildViewById(rootView, id);
            // The binding is built only when all sixteen lookups are non-null; the root goes in
            // twice, as rootView and as container.
            if (toolbarPopup != null) {
                return new EditProfileFormBinding2(root, root,
                        dealBreakerView, essayView, photoView, refListDefinedView,
                        refListUndefinedView, spotifyView, thematicAnnouncesView,
                        saveButton, title, subtitle, scrollView, secondRefListDefinedView,
                        cancelButton, cancelText, secondRefListUndefinedView, toolbarPopup);
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static EditProfileFormBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets a non-null parent supply layout params while
        // still returning the form's own root, which is what bind must receive; with true, inflate
        // would return the parent.
        View root = inflater.inflate(R.layout.edit_profile_form, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
