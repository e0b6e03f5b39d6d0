/*
 * Gives numbered names to header view ids whose resources carry other names: firstImage is the
 * description icon, secondImage the pictures icon, fourthImage the premium icon, fifthImage the
 * online icon and sixthImage the main picture. The title id belongs to the age and city text, and
 * the subtitle id to the nickname.
 */
package net.jalvivia.android.common.profile.full.header;

import net.jalvivia.android.R;

/**
 * View ids of the full profile header layout.
 */
public final class HeaderIds {
    public static final int firstImage = R.id.header_description_icon;
    public static final int secondImage = R.id.header_pictures_icon;
    public static final int thirdImage = R.id.header_spotify_icon;
    public static final int gentlemanBadge = R.id.header_gentleman_badge;
    public static final int fourthImage = R.id.header_premium_icon;
    public static final int container = R.id.header_icons_container;
    public static final int firstDivider = R.id.header_first_divider;
    public static final int secondDivider = R.id.header_second_divider;
    public static final int fifthImage = R.id.header_online_icon;
    public static final int sixthImage = R.id.header_main_picture;
    public static final int titleText = R.id.header_age_city;
    public static final int subtitleText = R.id.header_nickname;
    public static final int vaccineStatus = R.id.header_vaccine_status;
}
