/*
 * Re-exposes the profile capture layouts as int constants named after their R.layout values. R
 * resolves within this same package without an import.
 */
package net.jalvivia.android.profilecapture;

public final class ProfileCaptureLayouts {
    public static final int activityLayout = R.layout.profile_capture_activity_layout;
    /**
     * The three criteria layouts are named after the choice, range and double-range inputs that
     * the criteria screens are built on.
     */
    public static final int criteriaChoiceLayout = R.layout.profile_capture_criteria_choice_layout;
    public static final int criteriaDoubleRange = R.layout.profile_capture_criteria_double_range;
    public static final int criteriaRange = R.layout.profile_capture_criteria_range;
    public static final int fabItemLayout = R.layout.profile_capture_fab_item_layout;
    public static final int fabMenuLayout = R.layout.profile_capture_fab_menu_layout;
    /**
     * The first, second and third step layouts follow at 663 and 664.
     */
    public static final int firstStepLayout = R.layout.profile_capture_first_step_layout;
    public static final int footerLayout = R.layout.profile_capture_footer_layout;
    public static final int freeIncognitoChoices = R.layout.profile_capture_free_incognito_choices;
    public static final int profileCaptureButton = R.layout.profile_capture_button;
    public static final int profileCaptureCard = R.layout.profile_capture_card;
    public static final int profileCaptureFab = R.layout.profile_capture_fab;
    public static final int profileCaptureFabText = R.layout.profile_capture_fab_text;
    public static final int profileCaptureFlipper = R.layout.profile_capture_flipper;
    public static final int profileCaptureForm = R.layout.profile_capture_form;
    public static final int profileCaptureFull = R.layout.profile_capture_full;
    public static final int secondStepLayout = R.layout.profile_capture_second_step_layout;
    public static final int thirdStepLayout = R.layout.profile_capture_third_step_layout;
}
