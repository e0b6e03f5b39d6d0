/*
 * Integer view ids that PhotoWarningLayerBinding.bind looks up, one for each child it checks.
 */
package net.jalvivia.android.profile.edition.photo.warning.layer;

public final class PhotoWarningLayerIds {

    public static final int rootId = 2131429929;

    public static final int primaryButtonId = 2131429931;
    public static final int secondaryButtonId = 2131429934;
    public static final int messageId = 2131429935;

}
