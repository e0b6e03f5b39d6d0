/*
 * Shows a titled dialog with close, save and leave actions, and tracks its display and each tap
 * under the contact_filter category. It is built through newInstance, which stores the title in
 * the arguments, and the host sets presenter. appTracker comes from DependencyRegistry in
 * onAttach, before any view callback uses it. Every action dismisses the dialog, and only the
 * leave action then notifies the presenter.
 */
package net.jalvivia.android.contact.filter.home.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.contact.filter.home.FilterHomeStyleIds
import net.jalvivia.android.contact.filter.home.databinding.FilterHomeBinding as DialogAlertNotSavedBinding
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.tracker.AppTracker

class ContactFilterDialogFragment : ViewBindingDialogFragment<DialogAlertNotSavedBinding>(DialogAlertNotSavedBinding::inflate) {

    /**
     * Read lazily from the arguments set by newInstance, so a dialog rebuilt after a configuration
     * change keeps it.
     */
    val title: String by lazy { requireNotNull(arguments?.getString(TITLE_ARG_KEY)) { "title is missing" } }

    private lateinit var appTracker: AppTracker

    /**
     * A plain field, not saved in instance state: the host sets it again on a rebuilt dialog.
     */
    var presenter: ContactFilterPresenter? = null

    fun onCloseClick(view: View) {
        appTracker.trackEvent("contact_filter", "should_save_x_tap")
        dismiss()
    }

    fun onSaveClick(view: View) {
        appTracker.trackEvent("contact_filter", "should_save_will_save_tap")
        dismiss()
    }

    fun onLeaveClick(view: View) {
        appTracker.trackEvent("contact_filter", "should_save_leave_tap")
        dismiss()
        // The dialog is dismissed before the presenter callback runs; with no presenter set,
        // leaving only closes the dialog.
        presenter?.onLeaveConfirmed()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appTracker = DependencyRegistry.get(AppTracker::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, for the theme to take effect.
        setStyle(STYLE_NORMAL, FilterHomeStyleIds.layerDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appTracker.trackEvent("contact_filter", "should_save_display")
        getBinding().titleView.setText(title)
        getBinding().closeButton.setOnClickListener { onCloseClick(it) }
        // The reset button triggers the save action and the apply button the leave action, as
        // wired here.
        getBinding().resetButton.setOnClickListener { onSaveClick(it) }
        getBinding().applyButton.setOnClickListener { onLeaveClick(it) }
    }

    companion object {
        private const val TITLE_ARG_KEY = "title_arg_key"

        fun newInstance(title: String): ContactFilterDialogFragment =
            ContactFilterDialogFragment().apply { arguments = bundleOf(TITLE_ARG_KEY to title) }
    }
}
