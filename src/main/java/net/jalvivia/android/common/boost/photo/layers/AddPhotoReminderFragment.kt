/*
 * Shows the add-photo variant of the boost reminder dialog. It fills the base dialog's card with
 * its own content and logs a deep-link display event on each resume. Its add-photo button goes
 * through the base class's route to the edit-profile screen.
 */
package net.jalvivia.android.common.boost.photo.layers

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import net.jalvivia.android.common.activity.activityIntent
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.tracker.trackDeepLink

/**
 * Dialog inviting users to add a photo to their profile.
 */
public class AddPhotoReminderFragment : BasePhotoReminderFragment() {

    lateinit var appTracker: AppTracker

    companion object Factory {
        fun create(): AddPhotoReminderFragment {
            return AddPhotoReminderFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fetched in onAttach so it is set before onResume uses it.
        appTracker = DependencyRegistry.get()
    }

    override fun onResume() {
        super.onResume()

        // Track this display
        activity?.let {
            appTracker.trackDeepLink(it.activityIntent, "boost_add_photo_reminder")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Because a root is given, inflate attaches the content to the card and returns the card,
        // so the button lookup below searches inside it.
        val view = View.inflate(context, BoostPhotoLayoutIds.addPhotoContent, getBinding().card)

        view.findViewById<Button>(BoostPhotoLayerIds.addPhotoButton).setOnClickListener(::onAddPhotoClick)
    }

    fun onAddPhotoClick(view: View) {
        openNextScreen()
    }
}
