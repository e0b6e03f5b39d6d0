/*
 * Binds the registration form layout, whose root is a CoordinatorLayout, to typed fields for its
 * buttons, toolbar, cards, check box, text inputs and labels. bind walks twenty-six child ids in
 * one fixed chain, and each lookup runs only if the previous one returned a view. When all are
 * found, it passes every one of them, plus the root, to the constructor. The first null ends the
 * chain, and the thrown NullPointerException names the id tried last.
 * RegistrationFlipperBinding.bind calls this method on the container found under
 * RegistrationIds.registrationForm.
 */
package net.jalvivia.android.socialevents.registration.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.socialevents.registration.RegistrationIds;

public final class RegistrationFormBinding implements ViewBinding {
    /**
     * Root returned by getRoot; it is the view given to bind, cast to CoordinatorLayout.
     */
    public final CoordinatorLayout rootView;

    /**
     * Button found under RegistrationIds.submitButton, the first id checked by bind.
     */
    public final Button submitButton;

    /**
     * Button found under RegistrationIds.cancelButton, the second id checked.
     */
    public final Button cancelButton;

    /**
     * Toolbar found under RegistrationIds.formToolbar; it is the last lookup before the root is
     * cast.
     */
    public final CenteredToolbar toolbar;

    /**
     * Holds the same CoordinatorLayout as rootView, because bind passes the root for both
     * parameters.
     */
    public final CoordinatorLayout contentLayout;

    /**
     * CardView found under RegistrationIds.card.
     */
    public final CardView card;

    /**
     * CheckBox found under RegistrationIds.termsCheckBox.
     */
    public final CheckBox termsCheckBox;

    /**
     * ConstraintLayout found under RegistrationIds.formLayout; a view of another type under that
     * id makes bind throw ClassCastException at the lookup.
     */
    public final ConstraintLayout formLayout;

    /**
     * TextView found under RegistrationIds.titleText.
     */
    public final TextView titleText;

    /**
     * TextView found under RegistrationIds.descriptionText.
     */
    public final TextView descriptionText;

    /**
     * TextInputLayout found under RegistrationIds.emailInput.
     */
    public final TextInputLayout emailInput;

    /**
     * TextInputLayout found under RegistrationIds.passwordInput.
     */
    public final TextInputLayout passwordInput;

    /**
     * TextView found under RegistrationIds.emailLabel.
     */
    public final TextView emailLabel;

    /**
     * TextInputLayout found under RegistrationIds.birthdateInput.
     */
    public final TextInputLayout birthdateInput;

    /**
     * TextView found under RegistrationIds.birthdateLabel.
     */
    public final TextView birthdateLabel;

    /**
     * CardView found under RegistrationIds.promoCard.
     */
    public final CardView promoCard;

    /**
     * FrameLayout found under RegistrationIds.progressContainer.
     */
    public final FrameLayout progressContainer;

    /**
     * Holds the view bind found under RegistrationIds.progressLabel, which reaches the constructor
     * as the progressLabel argument.
     */
    public final TextView footerText;

    /**
     * Typed as plain View, so any view type under RegistrationIds.divider is accepted.
     */
    public final View divider;

    /**
     * Holds the view found under RegistrationIds.helpLabel, passed in as the helpLabel argument.
     */
    public final TextView legalText;

    /**
     * Holds the view found under RegistrationIds.termsLabel, passed in as the termsLabel argument.
     */
    public final TextView helpText;

    /**
     * TextView found under RegistrationIds.errorText, the last id in the bind chain.
     */
    public final TextView errorText;

    /**
     * Takes the root plus all twenty-seven views bind collects, in the order of the bind chain
     * rather than the order of the fields; for example, emailLabel comes before passwordLabel and
     * passwordInput here, so a caller building this directly must follow the parameter list
     * exactly.
     */
    public RegistrationFormBinding(
            final CoordinatorLayout rootView,
            final Button submitButton,
            final Button cancelButton,
            final CenteredToolbar toolbar,
            final CoordinatorLayout contentLayout,
            final CardView card,
            final CheckBox termsCheckBox,
            final ConstraintLayout formLayout,
            final TextView titleText,
            final TextView descriptionText,
            final TextInputLayout emailInput,
            final TextView emailLabel,
            final TextView passwordLabel,
            final TextInputLayout passwordInput,
            final TextView passwordText,
            final TextView passwordToggle,
            final TextInputLayout birthdateInput,
            final TextView birthdateLabel,
            final CardView promoCard,
            final FrameLayout progressContainer,
            final TextView progressLabel,
            final TextView promoLabel,
            final View divider,
            final TextView helpLabel,
            final TextView termsLabel,
            final Guideline layoutGuideline,
            final Guideline contentGuideline,
            final TextView errorText
    ) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.card = card;
        this.termsCheckBox = termsCheckBox;
        this.formLayout = formLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.emailLabel = emailLabel;
        this.birthdateInput = birthdateInput;
        this.birthdateLabel = birthdateLabel;
        this.promoCard = promoCard;
        this.progressContainer = progressContainer;
        // The field name and the argument name differ here, and this assignment decides which view
        // footerText refers to.
        this.footerText = progressLabel;
        this.divider = divider;
        // legalText receives the helpLabel argument and helpText receives termsLabel; code reading
        // these fields gets the views found under those two ids.
        this.legalText = helpLabel;
        this.helpText = termsLabel;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Every lookup below checks for null before the next runs, and id is overwritten just before
     * each one, so the exception reports exactly one id: the first that was not found.
     */
    @NonNull
    public static RegistrationFormBinding bind(@NonNull final View view) {

        // ViewBindings.findChildViewById searches the children of view and returns null when view
        // is not a ViewGroup, so such a root fails here and is reported as
        // RegistrationIds.submitButton.
        int id = RegistrationIds.submitButton;
        final Button submitButton = ViewBindings.findChildViewById(view, id);
        if (submitButton != null) {
            id = RegistrationIds.cancelButton;
            final Button cancelButton = ViewBindings.findChildViewById(view, id);
            if (cancelButton != null) {
                id = RegistrationIds.formToolbar;
                final CenteredToolbar toolbar = ViewBindings.findChildViewById(view, id);
                if (toolbar != null) {
                    // The root is cast after only three lookups; a non-CoordinatorLayout root with
                    // those three children throws ClassCastException here, while one missing any
                    // of them throws the missing-view exception instead.
                    final CoordinatorLayout rootView = (CoordinatorLayout) view;
                    id = RegistrationIds.card;
                    final CardView card = ViewBindings.findChildViewById(view, id);
                    if (card != null) {
                        id = RegistrationIds.termsCheckBox;
                        final CheckBox termsCheckBox = ViewBindings.findChildViewById(view, id);
                        if (termsCheckBox != null) {
                            id = RegistrationIds.formLayout;
                            // findChildViewById's result is cast to the declared type at this
                            // assignment, so a view of the wrong class under an id fails with
                            // ClassCastException rather than a null result; the same holds for
                            // every typed lookup in this chain.
                            final ConstraintLayout formLayout = ViewBindings.findChildViewById(view, id);
                            if (formLayout != null) {
                                id = RegistrationIds.titleText;
                                final TextView titleText = ViewBindings.findChildViewById(view, id);
                                if (titleText != null) {
                                    id = RegistrationIds.descriptionText;
                                    final TextView descriptionText = ViewBindings.findChildViewById(view, id);
                                    if (descriptionText != null) {
                                        id = RegistrationIds.emailInput;
                                        final TextInputLayout emailInput = ViewBindings.findChildViewById(view, id);
                                        if (emailInput != null) {
                                            id = RegistrationIds.emailLabel;
                                            final TextView emailLabel = ViewBindings.findChildViewById(view, id);
                                            if (emailLabel != null) {
                                                // The password label is checked before the password
                                                // input, matching the constructor's parameter order;
                                                // a missing label therefore hides whether the input
                                                // exists.
                                                id = RegistrationIds.passwordLabel;
                                                final TextView passwordLabel = ViewBindings.findChildViewById(view, id);
                                                if (passwordLabel != null) {
                                                    id = RegistrationIds.passwordInput;
                                                    final TextInputLayout passwordInput = ViewBindings.findChildViewById(view, id);
                                                    if (passwordInput != null) {
                                                        id = RegistrationIds.passwordText;
                                                        final TextView passwordText = ViewBindings.findChildViewById(view, id);
                                                        if (passwordText != null) {
                                                            id = RegistrationIds.passwordToggle;
                                                            final TextView passwordToggle = ViewBindings.findChildViewById(view, id);
                                                            if (passwordToggle != null) {
                                                                id = RegistrationIds.birthdateInput;
                                                                final TextInputLayout birthdateInput = ViewBindings.findChildViewById(view, id);
                                                                if (birthdateInput != null) {
                                                                    id = RegistrationIds.birthdateLabel;
                                                                    final TextView birthdateLabel = ViewBindings.findChildViewById(view, id);
                                                                    if (birthdateLabel != null) {
                                                                        id = RegistrationIds.promoCard;
                                                                        final CardView promoCard = ViewBindings.findChildViewById(view, id);
                                                                        if (promoCard != null) {
                                                                            // With every view up to promoCard present and
                                                                            // progressContainer absent, the chain stops here and
                                                                            // the message names
                                                                            // RegistrationIds.progressContainer, whatever state
                                                                            // the later ids are in.
                                                                            id = RegistrationIds.progressContainer;
                                                                            final FrameLayout progressContainer = ViewBindings.findChildViewById(view, id);
                                                                            if (progressContainer != null) {
                                                                                id = RegistrationIds.progressLabel;
                                                                                final TextView progressLabel = ViewBindings.findChildViewById(view, id);
                                                                                if (progressLabel != null) {
                                                                                    id = RegistrationIds.promoLabel;
                                                                                    final TextView promoLabel = ViewBindings.findChildViewById(view, id);
                                                                                    if (promoLabel != null) {
                                                                                        id = RegistrationIds.divider;
                                                                                        // No type is enforced for the divider beyond View,
                                                                                        // so this lookup fails only when nothing with this
                                                                                        // id exists.
                                                                                        final View divider = ViewBindings.findChildViewById(view, id);
                                                                                        if (divider != null) {
                                                                                            id = RegistrationIds.helpLabel;
                                                                                            final TextView helpLabel = ViewBindings.findChildViewById(view, id);
                                                                                            if (helpLabel != null) {
                                                                                                id = RegistrationIds.termsLabel;
                                                                                                final TextView termsLabel = ViewBindings.findChildViewById(view, id);
                                                                                                if (termsLabel != null) {
                                                                                                    // Both guidelines are required lookups, so a layout
                                                                                                    // without them cannot be bound even though no field
                                                                                                    // exposes them.
                                                                                                    id = RegistrationIds.layoutGuideline;
                                                                                                    final Guideline layoutGuideline = ViewBindings.findChildViewById(view, id);
                                                                                                    if (layoutGuideline != null) {
                                                                                                        id = RegistrationIds.contentGuideline;
                                                                                                        final Guideline contentGuideline = ViewBindings.findChildViewById(view, id);
                                                                                                        if (contentGuideline != null) {
                                                                                                            id = RegistrationIds.errorText;
                                                                                                            final TextView errorText = ViewBindings.findChildViewById(view, id);
                                                                                                            if (errorText != null) {
                                                                                                                // rootView is passed twice, once as the root and
                                                                                                                // once as contentLayout; the remaining arguments
                                                                                                                // follow the constructor's parameter order exactly
                                                                                                                // as the lookups produced them.
                                                                                                                return new RegistrationFormBinding(
                                                                                                                        rootView,
                                                                                                                        submitButton,
                                                                                                                        cancelButton,
                                                                                                                        toolbar,
                                                                                                                        rootView,
                                                                                                                        card,
                                                                                                                        termsCheckBox,
                                                                                                                        formLayout,
                                                                                                                        titleText,
                                                                                                                        descriptionText,
                                                                                                                        emailInput,
                                                                                                                        emailLabel,
                                                                                                                        passwordLabel,
                                                                                                                        passwordInput,
                                                                                                                        passwordText,
                                                                                                                        passwordToggle,
                                                                                                                        birthdateInput,
                                                                                                                        birthdateLabel,
                                                                                                                        promoCard,
                                                                                                                        progressContainer,
                                                                                                                        progressLabel,
                                                                                                                        promoLabel,
                                                                                                                        divider,
                                                                                                                        helpLabel,
                                                                                                                        termsLabel,
                                                                                                                        layoutGuideline,
                                                                                                                        contentGuideline,
                                                                                                                        errorText
                                                                                                                );
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full resource name of the id that failed, which the message
        // appends; id is always the last one attempted, because each lookup reassigns it first.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }
}
