package net.jalvivia.android.one.profile.view.member;

import net.jalvivia.android.R;

/** Colours of the member card. */
public final class MemberColorIds {
    public static final int overflowIconTint = R.color.member_overflow_icon_tint;
}
