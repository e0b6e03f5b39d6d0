/*
 * Gives three string resources from the app's R class shorter names under the save package.
 */
package net.jalvivia.android.search.save;

import net.jalvivia.android.R;

public final class SaveStringIds {

    public static final int errorResId = R.string.save_search_error;

    public static final int messageResId = R.string.save_search_message;

    public static final int renameResId = R.string.save_search_rename;

}
