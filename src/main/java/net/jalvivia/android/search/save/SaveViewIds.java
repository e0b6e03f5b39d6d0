/*
 * Names the view ids of the save-search screen; each field copies one R.id value from the
 * save_search_ group.
 */
package net.jalvivia.android.search.save;

import net.jalvivia.android.R;

public final class SaveViewIds {
    /**
     * There are three guideline ids: fields, left and right.
     */
    public static final int guidelineFields = R.id.save_search_guideline_fields;
    public static final int guidelineLeft = R.id.save_search_guideline_left;
    public static final int guidelineRight = R.id.save_search_guideline_right;
    public static final int closeButton = R.id.save_search_close;
    public static final int saveButton = R.id.save_search_button;
    public static final int searchNameInput = R.id.save_search_name;
    /**
     * searchNameLabel is the name icon view, progressBar is the loader, and notifySwitch is the
     * notify view.
     */
    public static final int searchNameLabel = R.id.save_search_name_icon;
    public static final int searchNameLayout = R.id.save_search_name_layout;
    public static final int progressBar = R.id.save_search_loader;
    public static final int notifySwitch = R.id.save_search_notify;
    public static final int titleText = R.id.save_search_title;
    public static final int subtitleText = R.id.save_search_subtitle;
}
