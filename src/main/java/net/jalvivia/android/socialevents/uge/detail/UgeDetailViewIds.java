/*
 * Mirrors each view id of the detail layout as a static int constant, so callers reach views
 * through short field names instead of the prefixed resource names.
 */
package net.jalvivia.android.socialevents.uge.detail;

/**
 * View ids of the user-generated-events layout, read by UgeDetailBinding.
 */
public final class UgeDetailViewIds {

    /**
     * Each field name drops the uge_ prefix of its resource and turns the rest into camel case,
     * e.g. uge_primary_button becomes primaryButton.
     */
    public static final int background = R.id.uge_background;
    public static final int space = R.id.uge_space;
    public static final int primaryButton = R.id.uge_primary_button;
    public static final int secondaryButton = R.id.uge_secondary_button;
    public static final int titleText = R.id.uge_title_text;
    public static final int subtitleText = R.id.uge_subtitle_text;
    public static final int dateText = R.id.uge_date_text;
    public static final int heroImage = R.id.uge_hero_image;
    public static final int avatarImage = R.id.uge_avatar_image;
    public static final int labelText = R.id.uge_label_text;
    public static final int iconImage = R.id.uge_icon_image;
    /**
     * The cancel and confirm ids are separate resources from the primary and secondary button ids
     * above.
     */
    public static final int cancelButton = R.id.uge_cancel_button;
    public static final int confirmButton = R.id.uge_confirm_button;
    public static final int detailText = R.id.uge_detail_text;
    public static final int extraText = R.id.uge_extra_text;
    public static final int descriptionText = R.id.uge_description_text;
    public static final int toolbar = R.id.uge_toolbar;
}
