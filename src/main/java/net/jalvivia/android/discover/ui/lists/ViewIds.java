/*
 * Re-exports the view ids of the discover list layouts as constants, each named after its R.id
 * entry with the discover_list_ prefix removed. Values are copied from R.id, so they follow the
 * compiled resources rather than being fixed numbers like those in IntegerIds.
 */
package net.jalvivia.android.discover.ui.lists;

import net.jalvivia.android.discover.R;

/**
 * View ids of the list layouts, by name.
 */
public final class ViewIds {
    public static final int ageText = R.id.discover_list_ageText;
    public static final int avatarLayout = R.id.discover_list_avatarLayout;
    public static final int badgeGroup = R.id.discover_list_badgeGroup;
    public static final int firstPhotoImage = R.id.discover_list_firstPhotoImage;
    /**
     * The three SimpleProfile ids, first, second and third, are spread through the class because
     * the constants are sorted alphabetically.
     */
    public static final int firstSimpleProfile = R.id.discover_list_firstSimpleProfile;
    public static final int initialsText = R.id.discover_list_initialsText;
    public static final int mainProfile = R.id.discover_list_mainProfile;
    public static final int mainProfileGroup = R.id.discover_list_mainProfileGroup;
    /**
     * mosaicContainer and mosaicInclude are two distinct ids, not aliases.
     */
    public static final int mosaicContainer = R.id.discover_list_mosaicContainer;
    public static final int mosaicInclude = R.id.discover_list_mosaicInclude;
    public static final int nameText = R.id.discover_list_nameText;
    public static final int photoContainer = R.id.discover_list_photoContainer;
    public static final int pictureImage = R.id.discover_list_pictureImage;
    public static final int profilePicture = R.id.discover_list_profilePicture;
    public static final int profilePictureView = R.id.discover_list_profilePictureView;
    public static final int secondPhotoImage = R.id.discover_list_secondPhotoImage;
    public static final int secondSimpleProfile = R.id.discover_list_secondSimpleProfile;
    /**
     * Constants are sorted by name, so shimmerFifth comes before shimmerFirst and shimmerGroup
     * sits among the five numbered shimmer ids; position carries no meaning.
     */
    public static final int shimmerFifth = R.id.discover_list_shimmerFifth;
    public static final int shimmerFirst = R.id.discover_list_shimmerFirst;
    public static final int shimmerFourth = R.id.discover_list_shimmerFourth;
    public static final int shimmerGroup = R.id.discover_list_shimmerGroup;
    public static final int shimmerSecond = R.id.discover_list_shimmerSecond;
    public static final int shimmerThird = R.id.discover_list_shimmerThird;
    public static final int subtitleText = R.id.discover_list_subtitleText;
    public static final int thirdSimpleProfile = R.id.discover_list_thirdSimpleProfile;
    public static final int titleText = R.id.discover_list_titleText;
}
