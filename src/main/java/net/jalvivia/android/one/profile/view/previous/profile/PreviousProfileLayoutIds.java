package net.jalvivia.android.one.profile.view.previous.profile;

public final class PreviousProfileLayoutIds {
    /**
     * PreviousProfileItemBinding.inflate loads this layout; bind casts its root to CardView.
     */
    public static final int resourceId = 2131624200;
}
