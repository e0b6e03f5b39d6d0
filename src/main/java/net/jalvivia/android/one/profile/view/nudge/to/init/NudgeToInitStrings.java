/*
 * Groups the nudge-to-init string resource ids: a header, the title and subtitle variants, a
 * validation toast and a quota-reached message.
 */
package net.jalvivia.android.one.profile.view.nudge.to.init;

import net.jalvivia.android.R;

public final class NudgeToInitStrings {
    public static final int header = R.string.nudge_to_init_header;
    /**
     * Titles split only by rights; subtitles split by rights and by gender, giving four ids, each
     * read from the matching _male or _female resource.
     */
    public static final int titleRights = R.string.nudge_to_init_title_rights;
    public static final int titleNoRights = R.string.nudge_to_init_title_no_rights;
    public static final int subTitleRightsMale = R.string.nudge_to_init_subtitle_rights_male;
    public static final int subTitleRightsWoman = R.string.nudge_to_init_subtitle_rights_female;
    public static final int subTitleNoRightsMale = R.string.nudge_to_init_subtitle_no_rights_male;
    public static final int subTitleNoRightsWoman = R.string.nudge_to_init_subtitle_no_rights_female;
    public static final int validationToastMessage = R.string.nudge_to_init_validation_toast;
    public static final int quotasCountReached = R.string.nudge_to_init_quotas_reached;
}
