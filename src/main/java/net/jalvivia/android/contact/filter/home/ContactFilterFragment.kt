/*
 * Shows a screen of contact filters, lets the user switch them on, edit their values and save
 * them, or sends the user to a product page when the feature must be paid for. Each view state
 * from the view model rebuilds the form, either as editable filters or as a locked payment screen,
 * and save results come back through a second observed stream. Fields such as filters,
 * paymentUserId, pendingFilterKey and eligibleToFeature are rewritten on each state and read later
 * by click handlers, back handling and tracking. Leaving goes through router.attachActivity, with
 * an unsaved-changes dialog shown first when the validate button is enabled.
 */
package net.jalvivia.android.contact.filter.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import java.time.Clock
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.contact.filter.home.databinding.FilterHomeScreenBinding as FragmentContactFilterBinding
import net.jalvivia.android.contact.filter.home.get.presentation.ContactFilterViewState
import net.jalvivia.android.contact.filter.home.get.presentation.FilterRow
import net.jalvivia.android.contact.filter.home.put.presentation.SaveResult
import net.jalvivia.android.contact.filter.home.view.AlertNotSavedState
import net.jalvivia.android.contact.filter.home.view.ContactFilterDialogFragment
import net.jalvivia.android.contact.filter.home.view.ContactFilterPresenter
import net.jalvivia.android.contact.filter.home.view.FiltersAdapter
import net.jalvivia.android.contact.filter.onboarding.ContactFilterOnboardingPopup
import net.jalvivia.android.contact.filter.onboarding.SharedPreferencesOnboardingState
import net.jalvivia.android.criteria.edit.CriteriaChoiceFragment
import net.jalvivia.android.criteria.edit.CriteriaDoubleRangeFragment
import net.jalvivia.android.criteria.edit.CriteriaEditState
import net.jalvivia.android.design.ListItemWithSwitchView
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.app.format.FilterValue
import net.jalvivia.android.push.like.layer.LikeLayerDialogFragment
import net.jalvivia.android.push.like.layer.LikeLayerListener
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.snackbar.applyAccentStyle
import net.jalvivia.android.snackbar.applyDefaultStyle
import net.jalvivia.android.snackbar.applyNeutralStyle
import net.jalvivia.android.snackbar.moveToTop
import net.jalvivia.android.tracker.AppTracker

/**
 * Every collaborator is passed to the constructor, so the fragment must be built by a fragment
 * factory that supplies them. The view model factory is a lambda, so it is resolved only when the
 * view model is first used.
 */
class ContactFilterFragment(
    private val router: AppRouter,
    private val appTracker: AppTracker,
    private val executorFactory: ExecutorFactory,
    private val sharedPreferencesFactory: SharedPreferencesFactory,
    private val clock: Clock,
    private val alertNotSavedState: AlertNotSavedState,
    viewModelFactory: () -> ViewModelProvider.Factory,
) :
    ViewBindingFragment<FragmentContactFilterBinding>(FragmentContactFilterBinding::inflate) {

    private val viewModel: ContactFilter by viewModels(factoryProducer = viewModelFactory)
    /**
     * Holds the product type of the payment state and stays null in the editable state, so
     * openPayment does nothing there.
     */
    private var paymentUserId: String? = null
    /**
     * Key handed to the unsaved-changes dialog. It is taken from alertTitleString in the editable
     * state and is not cleared by the payment state.
     */
    private var pendingFilterKey: String? = null
    /**
     * Null until a state has been shown. It then picks the label of the back-tap event, so the
     * label is null before any state arrives.
     */
    private var eligibleToFeature: Boolean? = null
    /**
     * Ensures the display event is tracked once per fragment instance, whichever state comes
     * first.
     */
    private var firstDisplay = true
    private val filtersAdapter = FiltersAdapter()
    private var filters = listOf<FilterRow>()

    /**
     * Back handling is dispatched through the executor service. The dialog itself is then posted
     * to the UI executor in onBackPressed.
     */
    private fun backButtonClicked() =
        executorFactory.executorService.execute {
            onBackPressed()
        }

    /**
     * Both results call setFormEnabled(false), which gives back the interaction that validate took
     * away before saving.
     */
    private fun handleSaveResult(saveResult: SaveResult) {
        when (saveResult) {
            SaveResult.Saved -> onSaveSuccess()
            SaveResult.Failed -> showSaveError()
        }
    }

    /**
     * isFormEnabled is true when the validate button is enabled, that is, when the last content
     * state reported hasChanged. In that case the dialog is shown instead of leaving.
     */
    private fun onBackPressed() {
        // The unsaved changes alert is shown at most twice
        if (isFormEnabled && alertNotSavedState.displayCount < 2){
            pendingFilterKey?.let { key ->
                executorFactory.createUiExecutor().execute {
                    showUnsavedChangesDialog(key)
                }
                // The counter grows only when a dialog is actually scheduled, so two shown dialogs
                // are needed before back leaves directly.
                alertNotSavedState.displayCount = alertNotSavedState.displayCount + 1
            }
        } else {
            appTracker.trackEvent("contact_filter", "contact_filter_back_tap",
                eligibleToFeature?.let { if (it) "eligible_to_feature" else "has_right_to_feature" })
            router.attachActivity(requireActivity())
        }
    }


    /**
     * Shared by new dialogs and by a dialog found again after recreation, so confirming always
     * leaves through the router.
     */
    private val leavePresenter = object: ContactFilterPresenter{
        override fun onLeaveConfirmed() {
            router.attachActivity(requireActivity())
        }
    }

    private fun showUnsavedChangesDialog(key: String) =
            ContactFilterDialogFragment.newInstance(key)
                .also { it.presenter = leavePresenter }
                .show(parentFragmentManager, "ALERT_CF_NOT_SAVED_DIALOG_TAG")

    /**
     * isSubscribeCtaAction only picks the tracked event name. Both the header CTA and taps on
     * locked rows open the same product page.
     */
    private fun openPayment(isSubscribeCtaAction: Boolean) {
        paymentUserId?.let {
            appTracker.trackEvent(
                "contact_filter", if (isSubscribeCtaAction) "contact_filter_cta_payment_tap" else "contact_filter_inactivated_switch_tap",
               null)
            // 912 is the request code checked in onActivityResult
            startActivityForResult(router.productRoutes().productPage(it, "1044"), 912)
        }
    }

    /**
     * The editor is tagged with the row key in the child fragment manager. The chosen ids go to
     * the view model through saveCriteria.
     */
    private fun showMultiValueEditor(row: FilterRow.MultiRow) =
        CriteriaChoiceFragment.newInstance(
            CriteriaEditState.Multi(
                title = row.title,
                referential = row.allValues,
                button = getResources().getString(R.string.contact_filter_screen_validate_cta),
                ids = row.selectedValues.ids
            )
        )
            .also {
                it.listener = object : CriteriaChoiceFragment.Listener {
                    override fun onIdsSelected(ids: List<Int>) {
                        saveCriteria(row.key, FilterValue.IdList(ids))
                    }
                }
            }
            .show(childFragmentManager, row.key)

    /**
     * Uses the current min and max as initial values. Both are null when the row has no selection
     * yet.
     */
    private fun showRangeEditor(row: FilterRow.RangeRow) =
        CriteriaDoubleRangeFragment.newInstance(
            CriteriaEditState.DoubleRange(
                title = row.title,
                referential = row.allValues,
                button = getResources().getString(R.string.contact_filter_screen_validate_cta),
                minId =  row.selectedValues?.min,
                maxId =  row.selectedValues?.max
            )
        )
            .also {
                it.listener = object : CriteriaDoubleRangeFragment.Listener {
                    override fun onRangeSelected(min: Int, max: Int) {
                        saveCriteria(row.key, FilterValue.IntRange(min, max))
                    }
                }
            }
            .show(childFragmentManager, row.key)

    private fun saveCriteria(key: String, value: FilterValue) {
        viewModel.updateFilterValue(key, value)
    }

    /**
     * Only activated multi-choice rows are checked. A row passes when its first selected id is
     * above zero. For example, ids [3, 5] pass, while [] or [0] add the row title to the errors.
     */
    private fun validate() {
        appTracker.trackEvent("contact_filter", "contact_filter_cta_validate_tap", null)
        val errors = filters
            .filterIsInstance<FilterRow.MultiRow>()
            .filter { it.isActivated }
            .mapNotNull { row ->
                if (row.selectedValues.ids.isNotEmpty() && row.selectedValues.ids.first() > 0) {
                    null
                } else {
                    String.format(getString(R.string.contact_filter_snackbar_value_missing_filter), row.title)
                }
            }
        // With no errors, setFormEnabled(true) locks the rows and switch and starts the loader
        // until handleSaveResult reports back.
        if (errors.isEmpty()) {
            setFormEnabled(true)
            viewModel.saveFilters()
        } else {
            appTracker.trackEvent("contact_filter", "contact_filter_toaster_miss_value_display", null)
            // The plural is chosen by error count. For example, two missing rows give the plural
            // form with both titles joined by a comma.
            Snackbar.make(
                getBinding().contentLayout,
                resources.getQuantityString(R.plurals.contact_filter_snackbar_values_missing, errors.size, errors.joinToString()),
                Snackbar.LENGTH_LONG
            ).applyNeutralStyle().setAnchorView(getBinding().form.header.validateButton).show()
        }
    }

    private fun scheduleOnboardingRule(onboardingRule: ContactFilterOnboardingPopup) {
        // Eligibility is checked on the executor service, and only the display is posted to the UI
        // executor.
        if (onboardingRule.isEligible()) executorFactory.createUiExecutor().execute { showOnboardingDialog(onboardingRule) }
    }

    private fun showOnboardingDialog(onboardingRule: ContactFilterOnboardingPopup) {
        onboardingRule.show(childFragmentManager)
    }

    /**
     * Changes only the views: the card switch and every switch in the filter list are unchecked.
     * Each child is cast to ListItemWithSwitchView, so the list must hold only that view type.
     */
    private fun disableAllFilters() {
        appTracker.trackEvent("contact_filter", "contact_filter_cta_disable_filters_tap", null)
        getBinding().form.filterCard.switchView.isChecked = false
        with(getBinding().form.filtersList) {
            if (childCount > 0) {
                for (i in 0 until childCount) {
                    (getChildAt(i) as ListItemWithSwitchView).setSwitchChecked(false)
                }
            }
        }
    }

    private fun showEmptyState() {
        // Child 2 of the flipper is shown on the error state. Child 1 is shown while loading in
        // refresh, and child 0 holds the form.
        getBinding().flipper.displayedChild = 2
    }

    private fun showFiltersState(content: ContactFilterViewState.ContactFilterContent) {
        if(firstDisplay) {
            appTracker.trackEvent(
                "contact_filter",
                "contact_filter_display",
                "has_right_to_feature"
            )
            firstDisplay = false
        }
        // Stored so that the adapter callback and updateFeatureCount read the latest rows.
        filters = content.filters
        paymentUserId = null
        pendingFilterKey = content.alertTitleString
        eligibleToFeature = false

        with(getBinding().form.header) {
            validateButton.isEnabled = content.hasChanged
        }

        with(getBinding().form.filterCard) {
            // Removes the payment click that showEligibleState may have set on the card.
            contentLayout.setOnClickListener(null)
            switchView.isChecked = content.onlyLikedMember
            switchView.isEnabled = true
            switchView.isClickable = true
            switchView.setOnCheckedChangeListener { _, isChecked ->
                onOnlyUserLikedToggled(isChecked)
            }
        }

        with(filtersAdapter) {
            // Each state replaces both callbacks, so a switch from the payment state back to this
            // one restores editing.
            cb = { key, isChecked -> onFilterChanged(key, isChecked) }
            // The key must match an activated row. Taps on rows that are off, or on rows other
            // than range or multi rows, do nothing.
            ccb = { key ->
                filters.firstOrNull { it.key == key && it.isActivated }?.let {
                    appTracker.trackEvent("contact_filter", "Change_filter_value_tap", key)
                    when (it) {
                        is FilterRow.RangeRow -> showRangeEditor(it)
                        is FilterRow.MultiRow -> showMultiValueEditor(it)
                        else -> {}
                    }
                }
            }
        }
        filtersAdapter.submitList(filters)

        getBinding().flipper.displayedChild = 0
        // Child 0 of the header flipper shows the validate actions, and child 1 shows the
        // subscribe actions.
        getBinding().form.header.stateFlipper.displayedChild = 0
    }

    private fun showEligibleState(content: ContactFilterViewState.PaymentRequiredContactFilter) {
        if(firstDisplay) {
            appTracker.trackEvent(
                "contact_filter",
                "contact_filter_display",
                "eligible_to_feature"
            )
            firstDisplay = false
        }

        filters = content.filters
        paymentUserId = content.productType
        eligibleToFeature = true

        with(getBinding().form.header) {
            subscribeButton.text = content.subscribeCtaString
            // A null info string leaves the previous text in place.
            content.subscribeInfoString?.let { subscribeInfoText.text = it }
        }
        // The switch is shown unchecked and locked. A tap on the card opens payment instead of
        // toggling it.
        with(getBinding().form.filterCard) {
            switchView.isChecked = false
            switchView.isEnabled = false
            switchView.isClickable = false
            contentLayout.setOnClickListener { openPayment(false) }
        }

        getBinding().form.header.subscribeButton.setOnClickListener { openPayment(true) }
        // Only the value-tap callback is replaced here. The switch callback cb keeps any value set
        // by an earlier content state.
        filtersAdapter.ccb = { openPayment(false) }
        filtersAdapter.submitList(filters)

        getBinding().flipper.displayedChild = 0
        getBinding().form.header.stateFlipper.displayedChild = 1
    }

    /**
     * Counts the liked-only switch plus the activated rows. For example, the switch on and two
     * active rows give 3, which shows the limit message. The message appears only after a toggle
     * turned something on.
     */
    private fun updateFeatureCount(showMessage: Boolean) {
        with(getBinding().form.filterCard) {
            val featureCount = (if (switchView.isChecked) 1 else 0) + filters.count { it.isActivated }
            if (showMessage && featureCount == 3) {
                Snackbar.make(
                    requireView(),
                    getString(R.string.contact_filter_snackbar_max_filters),
                    Snackbar.LENGTH_LONG
                ).moveToTop().applyDefaultStyle().show()
            }
        }
    }

    private fun showSaveError() {
        setFormEnabled(false)
        Snackbar.make(
            getBinding().contentLayout,
            getString(R.string.contact_filter_snackbar_save_error),
            Snackbar.LENGTH_LONG
        ).applyNeutralStyle().setAnchorView(getBinding().form.header.validateButton).show()
    }

    /**
     * Despite the name, true disables the rows and switch and starts the loader, while false
     * enables them and stops the loader only if it is running.
     */
    private fun setFormEnabled(enabled: Boolean) {
        with(getBinding().form.filtersList) {
            children.forEach { it.isEnabled = !enabled }
        }
        getBinding().form.filterCard.switchView.isEnabled = !enabled
        with(getBinding().form.header.loadingView) {
            if (enabled) {
                setLoading(true)
            } else if (isLoading()) {
                setLoading(false)
            }
        }
    }

    /**
     * The like layer opens only when the liked-only switch is on and the parent manager can still
     * commit a dialog. Otherwise a saved snackbar appears. The screen is left in both cases.
     */
    private fun onSaveSuccess() {
        setFormEnabled(false)
        if (getBinding().form.filterCard.switchView.isChecked && !parentFragmentManager.isStateSaved) {
            LikeLayerDialogFragment.create().also { layer ->
                layer.listener = object : LikeLayerListener {
                    override fun onLike() {
                        layer.startActivity(router.profileSwipeRoutes().profileSwipeStart("shuffle"))
                    }
                }
            }.show(parentFragmentManager, null)
        } else {
            Snackbar.make(
                requireView(),
                getString(R.string.contact_filter_snackbar_saved),
                Snackbar.LENGTH_LONG
            ).moveToTop().applyAccentStyle().show()
        }
        router.attachActivity(requireActivity())
    }

    /**
     * Reads the validate button, which showFiltersState enables from hasChanged and which stays in
     * its last state otherwise.
     */
    private val isFormEnabled: Boolean
        get() = getBinding().form.header.validateButton.isEnabled

    /**
     * Shows the loading child before asking the view model to load, so a slow load never shows
     * stale content.
     */
    private fun refresh() {
        getBinding().flipper.displayedChild = 1
        viewModel.loadFilters()
    }

    /**
     * The key read here must match the one written by createArgs. A missing flag reads as false,
     * so no popup is built.
     */
    private fun readOnboardingArgs() {
        arguments?.let {
            it.getBoolean("withOnboardingContactFilter").let { showOnboarding ->
                if (showOnboarding) {
                    // The popup keeps its state in the contact_filter_state preferences and uses
                    // the clock to decide eligibility.
                    ContactFilterOnboardingPopup(
                        SharedPreferencesOnboardingState { sharedPreferencesFactory.getSharedPreferences("contact_filter_state") },
                        clock
                    ).also {
                        executorFactory.executorService.execute { scheduleOnboardingRule(it) }
                    }
                }
            }
        }
    }

    /**
     * Both toggle handlers update the view model and then recount active filters. Only turning
     * something on can show the limit message.
     */
    private fun onOnlyUserLikedToggled(isChecked: Boolean) {
        appTracker.trackEvent("contact_filter",
            if (isChecked) "switch_on_filter" else "switch_off_filter",
            "only_user_liked")
        viewModel.setOnlyUserLiked(isChecked)
        updateFeatureCount(isChecked)
    }

    private fun onFilterChanged(key: String, isChecked: Boolean) {
        appTracker.trackEvent("contact_filter",
            if (isChecked) "switch_on_filter" else "switch_off_filter",
            key)
        viewModel.setFilterActivated(key, isChecked)
        updateFeatureCount(isChecked)
    }

    /**
     * Reloads after the product page started by openPayment returns RESULT_OK. Other results leave
     * the screen as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 912 && resultCode == Activity.RESULT_OK)
            refresh()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs in onAttach, so the onboarding check is scheduled before the view exists.
        readOnboardingArgs()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so system back goes through backButtonClicked only
        // while the fragment is at least created.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            backButtonClicked()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().toolbar.setNavigationOnClickListener { backButtonClicked() }

        getBinding().errorView.setOnClickListener { refresh() }

        with(getBinding().form.header) {
            disableFiltersButton.setOnClickListener { disableAllFilters() }
            validateButton.setOnClickListener { validate() }
        }

        // The adapter is created once per fragment and reattached to each new list view.
        getBinding().form.filtersList.adapter = filtersAdapter
        // A dialog rebuilt after a configuration change has lost its presenter, so it gets it again.
        (parentFragmentManager.findFragmentByTag("ALERT_CF_NOT_SAVED_DIALOG_TAG") as? ContactFilterDialogFragment)
            ?.presenter = leavePresenter

        // Both observers use the view lifecycle, so callbacks that touch the binding stop when the
        // view is destroyed.
        viewModel.contactFilterState.observe(viewLifecycleOwner) { onStateChanged(it) }
        viewModel.saveState.observe(viewLifecycleOwner) { handleSaveResult(it) }

        // Every view creation triggers a fresh load, including after a configuration change.
        refresh()
    }

    private fun onStateChanged(state: ContactFilterViewState) {
        when (state) {
            is ContactFilterViewState.ContactFilterContent -> showFiltersState(state)
            is ContactFilterViewState.PaymentRequiredContactFilter -> showEligibleState(state)
            is ContactFilterViewState.Error -> showEmptyState()
        }
    }

    /**
     * Builds the arguments that readOnboardingArgs reads in onAttach.
     */
    companion object Args {
        fun createArgs(withOnboardingContactFilter: Boolean): Bundle =
            bundleOf("withOnboardingContactFilter" to withOnboardingContactFilter)
    }

}
