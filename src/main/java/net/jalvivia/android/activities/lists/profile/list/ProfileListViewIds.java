/*
 * Ids read by the profile list bindings: the previous and next buttons, the list container and the
 * toolbar of the screen, and the button, image, subtitle and title of the end-of-stack card.
 */
package net.jalvivia.android.activities.lists.profile.list;

import net.jalvivia.android.R;

public final class ProfileListViewIds {
    public static final int firstButtonId = R.id.profile_list_previous;
    public static final int secondButtonId = R.id.profile_list_next;
    public static final int listFragmentId = R.id.container;
    public static final int toolbarId = R.id.profile_list_toolbar;
    public static final int buttonId = R.id.end_of_stack_button;
    public static final int imageId = R.id.end_of_stack_image;
    public static final int subtitleId = R.id.end_of_stack_subtitle;
    public static final int titleId = R.id.end_of_stack_title;
}
