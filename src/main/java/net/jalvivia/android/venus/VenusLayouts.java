/*
 * Holds one layout resource identifier, which MembersListBinding.inflate inflates.
 */
package net.jalvivia.android.venus;

public final class VenusLayouts {

    /**
     * This module layouts
     */
    public static final int membersListLayout = 2131624248;

}
