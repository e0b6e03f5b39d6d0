/*
 * Maps short names to R.id fields prefixed registration_, with the snake-case name as suffix. For
 * that reason registrationForm, registrationError and registrationToolbar become
 * registration_registration_ fields.
 */
package net.jalvivia.android.socialevents.registration;

/**
 * View ids of the event registration layouts, read by their bindings.
 */
public final class RegistrationIds {

    /**
     * Unlike ListIds, these constants are not sorted by name, so finding one by name means
     * scanning the whole list.
     */
    public static final int errorToolbar = R.id.registration_error_toolbar;
    public static final int errorPage = R.id.registration_error_page;
    public static final int registrationForm = R.id.registration_registration_form;
    public static final int registrationError = R.id.registration_registration_error;
    public static final int registrationToolbar = R.id.registration_registration_toolbar;
    public static final int submitButton = R.id.registration_submit_button;
    public static final int cancelButton = R.id.registration_cancel_button;
    /**
     * There are four separate toolbar ids, errorToolbar, registrationToolbar, formToolbar and
     * standaloneToolbar, each its own R.id field.
     */
    public static final int formToolbar = R.id.registration_form_toolbar;
    public static final int card = R.id.registration_card;
    public static final int termsCheckBox = R.id.registration_terms_check_box;
    public static final int formLayout = R.id.registration_form_layout;
    public static final int titleText = R.id.registration_title_text;
    public static final int descriptionText = R.id.registration_description_text;
    public static final int emailInput = R.id.registration_email_input;
    public static final int emailLabel = R.id.registration_email_label;
    /**
     * Password has four ids, label, input, text and toggle, while email and birthdate each have
     * only input and label.
     */
    public static final int passwordLabel = R.id.registration_password_label;
    public static final int passwordInput = R.id.registration_password_input;
    public static final int passwordText = R.id.registration_password_text;
    public static final int passwordToggle = R.id.registration_password_toggle;
    public static final int birthdateInput = R.id.registration_birthdate_input;
    public static final int birthdateLabel = R.id.registration_birthdate_label;
    public static final int promoCard = R.id.registration_promo_card;
    public static final int progressContainer = R.id.registration_progress_container;
    public static final int progressLabel = R.id.registration_progress_label;
    public static final int promoLabel = R.id.registration_promo_label;
    public static final int divider = R.id.registration_divider;
    public static final int helpLabel = R.id.registration_help_label;
    public static final int termsLabel = R.id.registration_terms_label;
    /**
     * layoutGuideline and contentGuideline are separate ids, each from its own R.id field.
     */
    public static final int layoutGuideline = R.id.registration_layout_guideline;
    public static final int contentGuideline = R.id.registration_content_guideline;
    /**
     * errorText, errorPage and registrationError are three distinct ids, each from its own R.id
     * field.
     */
    public static final int errorText = R.id.registration_error_text;
    public static final int standaloneToolbar = R.id.registration_standalone_toolbar;
}
