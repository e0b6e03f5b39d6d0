/*
 * Wires a badge view inside a root view to the badge view model. bind finds the view, observes the
 * view model's state with the lifecycle owner, schedules focus for one second later, and then asks
 * the view model to handle the badge for the member id. Loaded states show the badge and Empty
 * states hide it; other states change nothing. The observer is in place before
 * handleGentlemanBadge is called, so the state it produces is received.
 */
package net.jalvivia.android.app.gentleman;

import android.os.Handler;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import net.jalvivia.android.gentlemanbadge.GentlemanBadgeViewIds;
import net.jalvivia.android.gentlemanbadge.badge.GentlemanBadgeViewModel;
import net.jalvivia.android.gentlemanbadge.badge.presentation.BadgeViewState;
import net.jalvivia.android.gentlemanbadge.view.GentlemanBadgeView;

public class GentlemanBadgeBinder {

    public final String memberId;
    public final GentlemanBadgeViewModel badgeRepository;
    public final LifecycleOwner lifecycleOwner;

    public GentlemanBadgeBinder(
            String memberId,
            GentlemanBadgeViewModel badgeRepository,
            LifecycleOwner lifecycleOwner) {
        this.memberId = memberId;
        this.badgeRepository = badgeRepository;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Static so the observer lambda needs only the renderer and the event; a null event matches
     * neither branch.
     */
    public static void renderEvent(GentlemanBadgeRenderer renderer, BadgeViewState event) {
        if (event instanceof BadgeViewState.Loaded) {
            renderer.showBadge(((BadgeViewState.Loaded) event).getViewModel());
        } else if (event instanceof BadgeViewState.Empty) {
            renderer.hideBadge();
        }
    }

    public final void focusBadge(GentlemanBadgeView badgeView) {
        // A Handler built without a looper uses the current thread's looper, so this must run on a
        // looper thread. The view is focused after 1000 ms.
        new Handler().postDelayed(badgeView::requestFocus, 1000);
    }

    public void bind(View root) {
        GentlemanBadgeView badgeView = root.findViewById(GentlemanBadgeViewIds.badgeTitle);
        GentlemanBadgeRenderer renderer = new GentlemanBadgeRenderer(badgeView);
        // Each bind call adds another observer on the same state.
        badgeRepository.getState().observe(lifecycleOwner, event -> renderEvent(renderer, event));

        focusBadge(badgeView);

        badgeRepository.handleGentlemanBadge(memberId);
    }

}
