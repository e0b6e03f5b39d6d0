package net.jalvivia.android.one.profile.view.member;

import net.jalvivia.android.R;

/** Menus of the member card. */
public final class MemberMenuIds {
    public static final int profileMenu = R.menu.member_profile;
}
