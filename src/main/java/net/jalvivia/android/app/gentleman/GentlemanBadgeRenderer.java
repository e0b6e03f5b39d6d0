package net.jalvivia.android.app.gentleman;

import android.view.View;

import net.jalvivia.android.gentlemanbadge.badge.BadgeViewModel;
import net.jalvivia.android.gentlemanbadge.view.GentlemanBadgeView;

/**
 * Shows a member's gentleman badge in its view, or hides the view. A header without a badge view
 * shows nothing.
 */
public class GentlemanBadgeRenderer {

    public final GentlemanBadgeView badgeView;

    public GentlemanBadgeRenderer(GentlemanBadgeView badgeView) {
        this.badgeView = badgeView;
    }

    public void showBadge(BadgeViewModel badge) {
        if (badgeView != null) {
            badgeView.setBadgeLevel(badge);
            badgeView.setVisibility(View.VISIBLE);
        }
    }

    public void hideBadge() {
        if (badgeView != null) {
            badgeView.setVisibility(View.GONE);
        }
    }
}
