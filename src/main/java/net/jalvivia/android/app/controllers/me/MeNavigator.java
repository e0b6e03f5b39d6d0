/*
 * Launches the edit-profile home and the store from a given activity through the app router, and
 * shows the feedback dialog with the "ME" source. The constructor's context is not kept; only the
 * router is stored.
 */
package net.jalvivia.android.app.controllers.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import net.jalvivia.android.feedback.layers.FeedbackLayersDialog;
import net.jalvivia.android.routing.AppRouter;

/**
 * Opens the screens reachable from the "me" tab.
 */
public class MeNavigator {

    public final AppRouter routing;

    public MeNavigator(Context context, AppRouter routing) {
        this.routing = routing;
    }

    public void openPrimaryScreen(Activity fromActivity) {
        Intent intent = routing.editProfileRoutes().editProfileHome();
        fromActivity.startActivity(intent);
    }

    public void openSecondaryScreen(Activity fromActivity) {
        // The store route gets the calling activity and null as its second argument.
        Intent intent = routing.storeRoutes().store(fromActivity, null);
        fromActivity.startActivity(intent);
    }

    public void showFeedbackPopup(FragmentManager fragmentManager) {
        FeedbackLayersDialog dialog = FeedbackLayersDialog.Companion.newInstance("ME");
        // The tag lets the fragment manager find this dialog later.
        dialog.show(fragmentManager, "FEEDBACK_POPUP_TAG");
    }


}
