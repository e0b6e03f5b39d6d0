/*
 * Shows a dialog to name and save a search, or to rename an existing one, with a switch for
 * notifications. The arguments carry the search criteria, an optional existing search and an
 * optional request key. The view model does the save and reports back through its state LiveData.
 * While saving, the form is locked and the dialog can't be cancelled. An error unlocks it and
 * shows a snackbar. A success returns the saved search to the parent fragment manager under the
 * request key, then dismisses.
 */
package net.jalvivia.android.search.save

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.SavedSearchService
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.search.save.databinding.SaveFormBinding as FragmentSaveSearchBinding
import net.jalvivia.android.search.save.model.SearchCriteria
import net.jalvivia.android.search.save.presentation.SaveSearchViewModel
import net.jalvivia.android.search.save.presentation.SaveSearchViewState
import net.jalvivia.android.tracker.AppTracker
import kotlinx.parcelize.Parcelize

class SaveSearchDialogFragment : ViewBindingDialogFragment<FragmentSaveSearchBinding>(FragmentSaveSearchBinding::inflate) {

    private val tracker: AppTracker by lazy {
        DependencyRegistry.get(AppTracker::class.java)
    }

    /**
     * Required: reading it with no criteria stored under "searchParams" throws.
     */
    private val paramsBuilder: SearchCriteria by lazy {
        requireArguments().getParcelable("searchParams") ?: throw IllegalArgumentException("search params is missing")
    }

    /**
     * Null means a new search; a value means the dialog edits that search.
     */
    private val savedSearch: SavedSearch? by lazy {
        requireArguments().getParcelable("search")
    }

    /**
     * The factory gets -1 as the id when no existing search was given.
     */
    private val viewModel: SaveSearchViewModel by viewModels {
        val executorFactory = DependencyRegistry.get(ExecutorFactory::class.java)
        val factory = DependencyRegistry.get(ServiceFactory::class.java)
        val service: SavedSearchService = factory.get(SavedSearchService::class.java)
        val brandResources = DependencyRegistry.get(BrandResources::class.java)
        SaveSearchViewModelFactory(
            executorFactory,
            service,
            brandResources,
            savedSearch?.id ?: -1
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, which is why this runs in onCreate.
        setStyle(STYLE_NORMAL, SaveStyleIds.resId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Editing an existing search pre-fills the form
        getBinding().subtitleText.setText(
            savedSearch?.let {
                getBinding().searchNameInput.setText(it.name)
                getBinding().saveButton.isEnabled = true
                getBinding().searchNameLabel.visibility = View.INVISIBLE
                getBinding().notifySwitch.isChecked = it.notifyEnabled
                // The let block returns the rename text for the subtitle; with no saved search,
                // the elvis falls back to the message text.
                SaveStringIds.renameResId
            } ?: SaveStringIds.messageResId
        )

        // Save is enabled only for a non-empty name; a null editable counts as length 0.
        getBinding().searchNameInput.addTextChangedListener(
            afterTextChanged = {
                getBinding().saveButton.isEnabled = (it?.length ?: 0) > 0
            }
        )
        getBinding().saveButton.setOnClickListener {
            showLoading()
            viewModel.saveSearch(
                getBinding().searchNameInput.text?.toString() ?: "",
                paramsBuilder,
                getBinding().notifySwitch.isChecked
            )
            // The switch is read at tap time, both for the saved value and for the Optin/Optout
            // tracking label.
            tracker.trackEvent("Search_SaveSearch", "SaveSearch_Popup", if (getBinding().notifySwitch.isChecked) "Optin" else "Optout")
            tracker.trackEvent("Search_SaveSearch", "Save_Tap", "Tap")
        }

        getBinding().closeButton.setOnClickListener {
            tracker.trackEvent("Search_SaveSearch", "Close_Tap", "Close_Cta")
            dismissSafely()
        }

        // The observer is bound to the view lifecycle, so it stops receiving states once the view
        // is destroyed.
        viewModel.state.observe(
            viewLifecycleOwner,
            Observer {
                when (it) {
                    is SaveSearchViewState.Saved -> onSaved(it.id)
                    is SaveSearchViewState.Error -> showError()
                }
            }
        )
    }

    private fun showLoading() {
        getBinding().searchNameInput.isEnabled = false
        getBinding().notifySwitch.isEnabled = false
        getBinding().saveButton.visibility = View.INVISIBLE
        getBinding().progressBar.visibility = View.VISIBLE
        // Stops back presses and outside taps from closing the dialog mid-save.
        isCancelable = false
    }

    private fun showError() {
        getBinding().searchNameInput.isEnabled = true
        getBinding().notifySwitch.isEnabled = true
        getBinding().saveButton.visibility = View.VISIBLE
        getBinding().progressBar.visibility = View.GONE
        isCancelable = true
        Snackbar.make(getBinding().coordinatorLayout, SaveStringIds.errorResId, Snackbar.LENGTH_SHORT).show()
    }

    private fun onSaved(id: Int) {
        // With no request key in the arguments, no result is sent, but the dialog still closes.
        arguments?.let {
            it.getString("EXTRA_REQUEST_KEY")?.let { requestKey ->
                parentFragmentManager.setFragmentResult(requestKey, bundleOf("search" to SavedSearch(getBinding().searchNameInput.text.toString(), id, getBinding().notifySwitch.isChecked)))
            }
        }
        dismissSafely()
    }

    private fun dismissSafely() {
        // Skips dismissal when the fragment is already being removed. Allowing state loss keeps a
        // dismissal after the state has been saved from throwing.
        if (!isRemoving) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * A saved search as the dialog shows and returns it.
     */
    @Parcelize
    data class SavedSearch(
        val name: String,
        val id: Int,
        val notifyEnabled: Boolean
    ) : Parcelable

    companion object {
        fun newInstance(
            searchParams: Map<String, String>,
            savedSearch: SavedSearch? = null
        ): SaveSearchDialogFragment {

            val fragment = SaveSearchDialogFragment()
            // The criteria map is wrapped in a SearchCriteria, while savedSearch may be stored as
            // null, which the lazy reader treats as a new search.
            fragment.arguments = bundleOf(
                "searchParams" to SearchCriteria().apply { addValues(searchParams) },
                "search" to savedSearch
            )
            return fragment
        }
    }
}
