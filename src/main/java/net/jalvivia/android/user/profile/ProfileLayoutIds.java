/*
 * Holds the layout resource id inflated by ProfileLayoutBinding.inflate.
 */
package net.jalvivia.android.user.profile;

public final class ProfileLayoutIds {
    public static final int profileLayoutRes = 2131624213;
}
