/*
 * Binds the onboarding layout that OnboardingLayouts.OfflineLayout supplies: a ConstraintLayout
 * with a header, buttons, icons and body text. inflate inflates that layout and hands it to bind.
 * bind requires eight children in a fixed order and throws for the first one missing. Several
 * fields are found under ids with different names, so the mapping in bind, not the field names,
 * tells which layout view each field holds.
 */
package net.jalvivia.android.call.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.call.onboarding.OnboardingIds;
import net.jalvivia.android.call.onboarding.OnboardingLayouts;

public final class OnboardingTextBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final TextView headerText;
    public final ImageButton closeButton;
    public final Button actionButton;
    public final ImageView headerIcon;
    public final TextView bodyText;

    /**
     * Arguments come in bind's lookup order after root. Only headerText, closeButton,
     * actionButton, headerIcon and bodyText are kept in fields.
     */
    public OnboardingTextBinding(ConstraintLayout root,
                                 TextView confirmationLabel,
                                 ImageView confirmationImage,
                                 TextView headerText,
                                 ImageView confirmationIcon,
                                 ImageButton closeButton,
                                 Button actionButton,
                                 ImageView headerIcon,
                                 TextView bodyText) {
        this.root = root;
        this.headerText = headerText;
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.headerIcon = headerIcon;
        this.bodyText = bodyText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Each step sets id before searching, so a null result breaks to the throw with the right id
     * in hand. For example, if confirmationIcon is missing, the first three lookups have
     * succeeded, id holds OnboardingIds.confirmationIcon, and the button and text lookups are
     * skipped.
     */
    public static OnboardingTextBinding bind(View view) {
        int id;
        missingId:
        {
            id = OnboardingIds.confirmationLabel;
            // confirmationLabel, confirmationImage and confirmationIcon are required just like the
            // stored views. A layout missing any of them is rejected even if every view with a
            // field is present.
            TextView confirmationLabel = ViewBindings.findChildViewById(view, id);
            if (confirmationLabel == null) {
                break missingId;
            }

            id = OnboardingIds.confirmationImage;
            ImageView confirmationImage = ViewBindings.findChildViewById(view, id);
            if (confirmationImage == null) {
                break missingId;
            }

            id = OnboardingIds.headerText;
            TextView headerText = ViewBindings.findChildViewById(view, id);
            if (headerText == null) {
                break missingId;
            }

            id = OnboardingIds.confirmationIcon;
            ImageView confirmationIcon = ViewBindings.findChildViewById(view, id);
            if (confirmationIcon == null) {
                break missingId;
            }

            id = OnboardingIds.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(view, id);
            if (closeButton == null) {
                break missingId;
            }

            id = OnboardingIds.continueButton;
            // actionButton is found under OnboardingIds.continueButton, the same id
            // OnboardingActivityBinding uses for its continueButton field.
            Button actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton == null) {
                break missingId;
            }

            id = OnboardingIds.headerIcon;
            ImageView headerIcon = ViewBindings.findChildViewById(view, id);
            if (headerIcon == null) {
                break missingId;
            }

            id = OnboardingIds.subtitleText;
            // bodyText is found under OnboardingIds.subtitleText, the id that
            // OnboardingActivityBinding and OnboardingListBinding bind to fields named
            // subtitleText.
            TextView bodyText = ViewBindings.findChildViewById(view, id);
            if (bodyText == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only once all eight views are found. A root of
            // another type then throws ClassCastException rather than the missing-view message.
            return new OnboardingTextBinding((ConstraintLayout) view,
                                             confirmationLabel,
                                             confirmationImage,
                                             headerText,
                                             confirmationIcon,
                                             closeButton,
                                             actionButton,
                                             headerIcon,
                                             bodyText);
        }
        // The message appends the resource name that getResourceName resolves for the stored id.
        // An unresolvable id raises Resources.NotFoundException from this line instead.
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(
                        id)));
    }

    public static OnboardingTextBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {

        // The layout is inflated unattached and added by hand only when attachToParent is true,
        // which then needs a non-null parent. addView runs before bind, so a failing bind leaves
        // the added view in parent.
        View view = inflater.inflate(OnboardingLayouts.OfflineLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

}
