/*
 * Binds the status section of the care flow: a ConstraintLayout with a title, a message, an icon,
 * two buttons, a ButtonLoadingLayout and a LinearLayoutCompat button row.
 * FlowCareScreenBinding.bind calls bind on the view it finds under statusBinding. bind looks up
 * all seven children in a fixed order and throws NullPointerException naming the first missing id.
 * The constructor keeps only some of these views as fields.
 */
package net.jalvivia.android.flow.care.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.flow.care.R;
import net.jalvivia.android.loading.layout.ButtonLoadingLayout;

public final class FlowCareFormBinding implements ViewBinding {

    /**
     * The ButtonLoadingLayout found under id loadingButton, stored as passed.
     */
    @NonNull
    public final ButtonLoadingLayout loadingButton;

    /**
     * The status' root.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * A status icon.
     */
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final Button cancelButton;

    /**
     * The status message.
     */
    @NonNull
    public final TextView messageText;

    @NonNull
    public final Button submitButton;


    /**
     * bind requires the button row and the title view, but they are not stored; the other views go
     * into public fields.
     */
    public FlowCareFormBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonStatusCancel, @NonNull ButtonLoadingLayout loadingButton, @NonNull Button buttonStatusAction, @NonNull LinearLayoutCompat layoutStatusButtons, @NonNull TextView textStatusTitle, @NonNull ImageView iconView, @NonNull TextView textStatusMessage) {
        this.root = rootView;
        this.submitButton = buttonStatusCancel;
        this.loadingButton = loadingButton;
        this.cancelButton = buttonStatusAction;
        this.iconView = iconView;
        this.messageText = textStatusMessage;
    }

    @NonNull
    public static FlowCareFormBinding bind(@NonNull View rootView) {
        // Find the status button
        int idbuttonStatusCancel = R.id.buttonStatusCancel;
        // Lookup order is buttonStatusCancel, loadingButton, buttonStatusAction,
        // layoutStatusButtons, textStatusTitle, statusIconView, textStatusMessage. When several
        // are missing, the message names the earliest.
        Button compbuttonStatusCancel = ViewBindings.findChildViewById(rootView, idbuttonStatusCancel);
        if (compbuttonStatusCancel != null) {
            // Find the loading button
            int idloadingButton = R.id.loadingButton;
            ButtonLoadingLayout loadingButton = ViewBindings.findChildViewById(rootView, idloadingButton);
            if (loadingButton != null) {
                // Find the status button
                int idbuttonStatusAction = R.id.buttonStatusAction;
                Button buttonStatusAction = ViewBindings.findChildViewById(rootView, idbuttonStatusAction);
                if (buttonStatusAction != null) {
                    // Find the status buttons layout
                    int idlayoutStatusButtons = R.id.layoutStatusButtons;
                    LinearLayoutCompat buttonsStatus = ViewBindings.findChildViewById(rootView, idlayoutStatusButtons);
                    if (buttonsStatus != null) {
                        // Find the status title
                        int idtextStatusTitle = R.id.textStatusTitle;
                        TextView compStatusTitle = ViewBindings.findChildViewById(rootView, idtextStatusTitle);
                        if (compStatusTitle != null) {
                            // Find the status image
                            int idiconView = R.id.statusIconView;
                            ImageView iconView = ViewBindings.findChildViewById(rootView, idiconView);
                            if (iconView != null) {
                                // Find the status text
                                int idtextStatusMessage = R.id.textStatusMessage;
                                TextView statusText = ViewBindings.findChildViewById(rootView, idtextStatusMessage);
                                if (statusText != null) {
                                    // Reached only when all seven views exist. The root is then
                                    // cast to ConstraintLayout, which throws ClassCastException
                                    // for any other root type.
                                    return new FlowCareFormBinding((ConstraintLayout) rootView, compbuttonStatusCancel, loadingButton, buttonStatusAction, buttonsStatus, compStatusTitle, iconView, statusText);
                                } else {
                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idtextStatusMessage)));
                                }
                            } else {
                                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idiconView)));
                            }
                        } else {
                            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idtextStatusTitle)));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idlayoutStatusButtons)));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idbuttonStatusAction)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idloadingButton)));
            }
        } else {
            // getResourceName renders the id as package:type/entry, so the message names the
            // missing view rather than a bare number.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idbuttonStatusCancel)));
        }
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
