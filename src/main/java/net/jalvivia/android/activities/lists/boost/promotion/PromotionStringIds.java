/*
 * Groups three string resource ids as compile-time int constants for lookup elsewhere.
 */
package net.jalvivia.android.activities.lists.boost.promotion;

public final class PromotionStringIds {

    /*
    String resource ids
     */

    public static final int titleId = 2131953151;
    public static final int messageId = 2131953152;
    public static final int buttonId = 2131953154;
}
