/*
 * Shows the boost reminder variant for users whose boost awaits validation. It adds its own
 * content to the base dialog's card and logs a deep-link display event under its own name on each
 * resume. It sets no click listener of its own, so only the base class's frame and close-image
 * taps dismiss it.
 */
package net.jalvivia.android.common.boost.photo.layers

import android.content.Context
import android.os.Bundle
import android.view.View
import net.jalvivia.android.common.activity.activityIntent
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.tracker.trackDeepLink

/**
 * Dialog inviting users whose boost is pending validation to add a photo
 * to their profile.
 */
public class PendingPhotoReminderFragment : BasePhotoReminderFragment() {

    lateinit var appTracker: AppTracker

    companion object Factory {
        fun create(): PendingPhotoReminderFragment {
            return PendingPhotoReminderFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appTracker = DependencyRegistry.get()
    }

    override fun onResume() {
        super.onResume()

        // Track this display
        activity?.let {
            // Runs after super.onResume, so the base class has already sized the dialog; it is
            // skipped when no activity is attached.
            appTracker.trackDeepLink(it.activityIntent, "boost_pending_validation_add_photo_reminder")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        View.inflate(context, BoostPhotoLayoutIds.pendingValidationContent, getBinding().card)
    }
}
