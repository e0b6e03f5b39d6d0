package net.jalvivia.android.app.gentleman;

import android.view.View;

import net.jalvivia.android.gentlemanbadge.badge.BadgeViewModel;
import net.jalvivia.android.gentlemanbadge.view.GentlemanBadgeView;

/**
 * Shows a member's badge level on the badge view, or hides the view.
 */
public class GentlemanBadgeRenderer {

    private final GentlemanBadgeView badgeView;

    public GentlemanBadgeRenderer(GentlemanBadgeView badgeView) {
        this.badgeView = badgeView;
    }

    public void showBadge(BadgeViewModel badge) {
        badgeView.setBadgeLevel(badge);
        badgeView.setVisibility(View.VISIBLE);
    }

    public void hideBadge() {
        badgeView.setVisibility(View.GONE);
    }
}
