/*
 * Shows a dialog built from an IconLayer layout that asks the user to like, recording tracker
 * events for display and for each button. The positive button tracks a tap, calls the listener's
 * onLike and dismisses. The negative button and the close control share one path that tracks a
 * close tap and dismisses. Dependencies are fetched in onAttach, which runs before the view
 * exists, so the lateinit fields are set before any click can fire.
 */
package net.jalvivia.android.push.like.layer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.design.IconLayer
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker

class LikeLayerDialogFragment : DialogFragment() {

    companion object {

        fun create(): LikeLayerDialogFragment = LikeLayerDialogFragment()
    }

    /**
     * This field is not saved in state, so an instance recreated by the system starts with it null
     * and the like callback is skipped.
     */
    var listener: LikeLayerListener? = null

    private lateinit var tracker: AppTracker
    private lateinit var router: AppRouter

    /**
     * The negative button and the close control both use this, so both are recorded as the same
     * close event.
     */
    private fun trackCloseTap() {
        tracker.trackEvent("contact_filter", "close_tap")
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        with(DependencyRegistry) {
            tracker = get(AppTracker::class.java)
            router = get(AppRouter::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the dialog title and applies the like-layer theme; this must happen in onCreate,
        // before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.LikeLayerDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_like_layer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Smart-casts the root view; the layout root must be an IconLayer or this throws
        // ClassCastException.
        view as IconLayer
        view.setPositiveButtonListener {
            tracker.trackEvent("contact_filter", "pushlike_tap")
            listener?.onLike()
            dismiss()
        }
        view.setNegativeButtonListener { trackCloseTap() }
        view.setCloseListener { trackCloseTap() }
        // This runs once per view creation, so a recreated view records the display again.
        tracker.trackEvent("contact_filter", "pushlike_display")
    }
}
