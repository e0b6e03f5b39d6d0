/*
 * Runs a search form whose choices build up in one SearchCriteria held by criteriaLiveData; each
 * listener writes back a copy of criteriaOrDefault with one field changed. ConfigViewModel drives
 * the screen: a Loaded state fills the age view, distance slider, criteria list, texts and
 * switches and shows page 1, any other state shows page 2, and retry shows page 0 and loads again.
 * Each new criteria value is mapped to search params and sent to ResultViewModel.track when the
 * remote flag allows, and ResultViewModel's state sets the action button. A city comes back from a
 * picker activity result, per-criterion values from child dialogs, and the criteria survive
 * recreation through the saved-state bundle.
 */
package net.jalvivia.android.search.form

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.google.android.material.slider.Slider
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.criteria.edit.CriteriaChoiceFragment
import net.jalvivia.android.criteria.edit.CriteriaDoubleRangeFragment
import net.jalvivia.android.criteria.edit.CriteriaEditState
import net.jalvivia.android.defaults.splitCommaList
import net.jalvivia.android.design.extensions.getThemeColor
import net.jalvivia.android.design.extensions.getThemeColorStateList
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.search.form.config.ConfigViewModel
import net.jalvivia.android.search.form.config.presentation.ConfigState
import net.jalvivia.android.search.form.config.presentation.CriteriaItem
import net.jalvivia.android.search.form.databinding.SearchFormBinding as FragmentSearchFormBinding
import net.jalvivia.android.search.form.result.ResultViewModel
import net.jalvivia.android.search.form.result.presentation.ResultState
import net.jalvivia.android.search.form.view.CriteriaAdapter
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * The factory producer is only invoked when a view model is first read, because
 * createViewModelLazy resolves lazily.
 */
class SearchFormFragment(
    private val remoteConfig: RemoteConfig,
    private val router: AppRouter,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<FragmentSearchFormBinding>(FragmentSearchFormBinding::inflate) {

    /**
     * Both view models use this fragment's own viewModelStore, so they live as long as the
     * fragment, not its activity.
     */
    private val configViewModel: ConfigViewModel by createViewModelLazy(
        ConfigViewModel::class,
        { viewModelStore },
        viewModelFactory
    )

    private val resultViewModel: ResultViewModel by createViewModelLazy(
        ResultViewModel::class,
        { viewModelStore },
        viewModelFactory
    )

    /**
     * Holds no value until saved state, the config load or a listener sets it; reads go through
     * criteriaOrDefault.
     */
    private val criteriaLiveData = MutableLiveData<SearchCriteria>()

    /** List of possible value for distance */
    private val distanceOptions: List<Int> by lazy {
        // A missing remote key gives an empty list; each comma-separated entry is converted with
        // toInt.
        remoteConfig
            .forNamespace("defaults")
            .getString("regional_distance_option")
            ?.splitCommaList()
            ?.map { it.toInt() }
            .orEmpty()
    }

    /** List of criteria (use to edit specific criteria value) */
    private var criteriaItems: List<CriteriaItem> = emptyList()

    /**
     * Read from the bundle built by createArguments; requireArguments throws if no arguments were
     * set.
     */
    private val shouldCreateSavedSearch: Boolean by lazy {
        requireArguments().getBoolean(ARG_ONBOARDING)
    }

    private val criteriaButton: String by lazy {
        getString(R.string.search_form_criteria_button)
    }

    /**
     * Created once per fragment instance and attached to the RecyclerView again each time the view
     * is created.
     */
    private val criteriaAdapter = CriteriaAdapter()

    /**
     * Returns a fresh default while nothing is stored; the copies listeners build from it are
     * written back, so the first write is what fills criteriaLiveData.
     */
    private val criteriaOrDefault: SearchCriteria
        get() = criteriaLiveData.value ?: SearchCriteria()

    //
    // View logic
    //

    private fun bindPaymentInfo(state: ConfigState.Loaded) {
        // Runs on every Loaded state, so it reapplies the stored criteria to the views each time,
        // with values already chosen taking precedence over config defaults.
        getBinding().cardView.isVisible = !state.hidePaymentInfo
        getBinding().iconView.setColorFilter(requireContext().getThemeColor(R.attr.searchFormColor, state.color))

        // Init criteria items
        criteriaItems = state.criteria

        // Init age range
        val ageRange = criteriaOrDefault.ageRange ?: SearchCriteria.Criterion.Range(state.minAge, state.maxAge)
            .also { criteriaLiveData.value = criteriaOrDefault.copy(ageRange = it) }
        // When no age range was stored, the config's minAge and maxAge become the range and are
        // written back, so later search params carry them too.
        getBinding().ageView.apply {
            setItems(state.ages)
            setRange(ageRange.first, ageRange.second)
        }

        // Init distance options
        updateDistanceSlider()

        // Init criteria list
        updateCriteriaList()

        // Init the rest
        getBinding().subtitleView.text = state.subtitleText
        getBinding().valueView.text = state.valueText
        // Switch states come from the stored criteria; the toggle listeners are already bound, so
        // a change here copies the same value back.
        getBinding().cardSwitchBlock.switchView.isChecked = criteriaOrDefault.firstToggle
        getBinding().switchBlock.switchView.isChecked = criteriaOrDefault.secondToggle
        // setText runs the TextWatcher from bindListeners; an empty name disables the slider and
        // clears any stored location.
        getBinding().inputEditText.setText(criteriaOrDefault.location?.cityName ?: "")

        // Page 1 is the loaded form, page 0 is shown while retrying, page 2 for any state that is
        // not Loaded.
        showPage(1)
    }

    private fun updateCriteriaList() {
        // Each config item gets its value from the stored criteria by key; keys with nothing
        // stored get null.
        criteriaAdapter.submitList(
            criteriaItems.map { item -> item.copy(value = criteriaOrDefault.criteria[item.key]) }
        )
        // Button tint by count of stored criteria: none uses R.style.SearchFormTheme, exactly one
        // uses getSelectedDistanceValue, two or more leave the current tint.
        when (criteriaOrDefault.criteria.size) {
            0 -> R.style.SearchFormTheme
            1 -> getSelectedDistanceValue()
            else -> null
        }?.let { color ->
            getBinding().actionButton.backgroundTintList = requireContext().getThemeColorStateList(R.color.search_form_button_tint, color)
        }
    }

    private fun onCityResult(data: Intent) {
        // The location is stored only when both strings are present; missing coordinates fall back
        // to 0.0.
        val shortString = data.getStringExtra("alglolia_search.extras.city_short_string")
        val cityString = data.getStringExtra("alglolia_search.extras.city_string")
        if (shortString != null && cityString != null) {
            getBinding().inputEditText.setText(cityString)
            // The slider is enabled here, and the distance is the option at the slider's current
            // index, e.g. index 1 of options 5,10,25 gives 10.
            getBinding().slider.isEnabled = true
            criteriaLiveData.value = criteriaOrDefault.copy(
                location = SearchCriteria.Location(
                    distance = distanceOptions[getBinding().slider.value.toInt()],
                    latitude = data.getDoubleExtra("alglolia_search.extras.lat", 0.0),
                    longitude = data.getDoubleExtra("alglolia_search.extras.lng", 0.0),
                    shortName = shortString,
                    cityName = cityString
                )
            )
        }
    }

    private fun updateDistanceSlider() {
        val location = criteriaOrDefault.location
        // Distance is taken from the stored location first, then the remote default value, then
        // the last option.
        val distance = location?.distance
            ?: remoteConfig.forNamespace("defaults").getInt("regional_distance_value")
            ?: distanceOptions.last()
        updateDistanceLabel(distance)
        with(getBinding().slider) {
            // With three options the slider spans 0 to 2 in steps of 1.
            valueTo = distanceOptions.lastIndex.toFloat()
            stepSize = 1f
            // The slider works on indices into distanceOptions, not on distances: with options
            // 5,10,25 and a distance of 10 the value is 1. A distance missing from the list gives
            // indexOf -1, so the first position is used then.
            value = distanceOptions.indexOf(distance).coerceAtLeast(0).toFloat()
            // The slider stays disabled until a location is set.
            isEnabled = location != null
        }
    }

    private fun updateDistanceLabel(distance: Int) {
        val unit = remoteConfig.forNamespace("defaults").getString("regional_distance_unit")
        getBinding().labelView.text = getString(R.string.search_form_location_distance).format(distance, unit)
    }

    /** Get the current selected theme color from [ConfigState.Loaded] */
    private fun getSelectedDistanceValue(): Int = with(configViewModel.state.value) {
        // Falls back to R.style.SearchFormTheme for any state other than Loaded, including before
        // the first state arrives.
        if (this is ConfigState.Loaded) color else R.style.SearchFormTheme
    }

    //
    // Tracking logic
    //

    private fun trackMonetization(params: Map<String, String>) {
        // Tracking runs only when the flag is exactly true; a null from a missing key counts as
        // off.
        remoteConfig.forNamespace("feature-flip").getBoolean("search_monetization").let { enabled ->
            if (enabled == true) {
                resultViewModel.track(params)
            }
        }
    }

    //
    // Listeners
    //

    private fun bindListeners() {
        getBinding().inputEditText.setOnClickListener(::onCityClicked)
        getBinding().slider.addOnChangeListener(::onDistanceChanged)
        getBinding().cardSwitchBlock.switchView.setOnCheckedChangeListener(::onFirstToggleChanged)
        getBinding().switchBlock.switchView.setOnCheckedChangeListener(::onSecondToggleChanged)
        getBinding().actionButton.setOnClickListener(::onSearchClicked)
        // Stores the range as soon as the age view reports one.
        getBinding().ageView.setOnAgeSelectedListener { criteriaLiveData.value = criteriaOrDefault.copy(ageRange = SearchCriteria.Criterion.Range(it.lower, it.upper)) }
        getBinding().errorView.setOnClickListener(::onRetryClicked)
        getBinding().toolbar.setNavigationOnClickListener(::onBackClicked)
        getBinding().clearButton.setOnClickListener(::onResetClicked)
        getBinding().inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // If the text has been cleared, reset also the slider
                if (s.isNullOrEmpty()) {
                    // Writing only when a location exists avoids an extra LiveData emission, since
                    // every write also triggers a tracking call through the mapped observer.
                    if (criteriaOrDefault.location != null) {
                        criteriaLiveData.value = criteriaOrDefault.copy(location = null)
                    }
                    getBinding().slider.isEnabled = false
                }
            }
        })
    }

    private fun onBackClicked(view: View) {
        // Only acts while the fragment is attached to an activity.
        activity?.let { router.attachActivity(it) }
    }

    private fun onResetClicked(view: View) {
        // Clears only the criteria map; age range, toggles and location stay as they are.
        criteriaLiveData.value = criteriaOrDefault.copy(criteria = emptyMap())
        updateCriteriaList()
    }

    private fun onCityClicked(view: View) {
        // The answer comes back through onActivityResult under REQUEST_CITY.
        startActivityForResult(router.mainRoutes().cityPicker(), REQUEST_CITY)
    }

    private fun onDistanceChanged(view: Slider, value: Float, fromUser: Boolean) {
        // Values set in code by updateDistanceSlider are ignored here, so they never rewrite the
        // criteria. Without a location the copy keeps it null and only the label changes.
        if (fromUser) {
            val distance = distanceOptions[value.toInt()]
            val currentLocation = criteriaOrDefault.location
            criteriaLiveData.value = criteriaOrDefault.copy(location = currentLocation?.copy(distance = distance))
            updateDistanceLabel(distance)
        }
    }

    private fun onFirstToggleChanged(buttonView: CompoundButton, value: Boolean) {
        criteriaLiveData.value = criteriaOrDefault.copy(firstToggle = value)
    }

    private fun onSecondToggleChanged(buttonView: CompoundButton, value: Boolean) {
        criteriaLiveData.value = criteriaOrDefault.copy(secondToggle = value)
    }

    private fun onSearchClicked(view: View) {
        val ageRange = getBinding().ageView.ageRange

        // Takes the age view's current range before navigating, so the params match what is on
        // screen; a null range keeps the stored one.
        ageRange?.let {
            criteriaLiveData.value = criteriaOrDefault.copy(ageRange = SearchCriteria.Criterion.Range(it.lower, it.upper))
        }

        // Params are built after the age write above.
        startActivity(
            router.registrationRoutes().registrationFromMap(criteriaOrDefault.toSearchParams(), shouldCreateSavedSearch)
        )
    }

    private fun onRetryClicked(view: View) {
        // The state observer then moves to page 1 or page 2.
        showPage(0)
        configViewModel.load()
    }

    private fun onConfigStateChanged(state: ConfigState) {
        // Any state other than Loaded is treated as the error page.
        when (state) {
            is ConfigState.Loaded -> bindPaymentInfo(state)
            else -> showPage(2)
        }
    }

    private fun onResultStateChanged(state: ResultState) {
        getBinding().actionButton.text = state.text
        getBinding().actionButton.isEnabled = state.enabled
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other request codes, cancelled picks and null data are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CITY && data != null) {
            onCityResult(data)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores criteriaOrDefault, so a default instance is saved even when nothing was chosen.
        outState.putParcelable(KEY_STATE, criteriaOrDefault)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Init criteria live data
        savedInstanceState?.getParcelable<SearchCriteria>(KEY_STATE)?.let {
            // Restored before the config load, so bindPaymentInfo keeps these values over the
            // config defaults.
            criteriaLiveData.value = it
        }

        bindListeners()

        // Init the criteria
        with(getBinding().recyclerView) {
            adapter = criteriaAdapter
            setHasFixedSize(false)
        }
        // Keys with no matching config item are ignored; isRange picks which dialog opens.
        criteriaAdapter.onCriteriaClickListener = { key ->
            criteriaItems.firstOrNull { it.key == key }?.let { item ->
                if (item.isRange) {
                    showRangeDialog(item)
                } else {
                    showMultiChoiceDialog(item)
                }
            }
        }

        // Init the payment info
        configViewModel.state.observe(viewLifecycleOwner) { onConfigStateChanged(it) }
        // LiveData delivers its latest value when observed, so the tracking observer below still
        // sees criteria set before it was registered.
        configViewModel.load()

        // Init tracking
        criteriaLiveData.map { it.toSearchParams() }.observe(viewLifecycleOwner) { trackMonetization(it) }
        resultViewModel.state.observe(viewLifecycleOwner) { onResultStateChanged(it) }
    }

    //
    // Multi choice dialog
    //

    private fun showPage(page: Int) {
        if (getBinding().flipper.displayedChild != page) {
            getBinding().flipper.displayedChild = page
        }
    }

    private fun showMultiChoiceDialog(item: CriteriaItem) {
        // A stored value of another type under this key counts as no selection.
        val selectedIds = (criteriaOrDefault.criteria[item.key] as? SearchCriteria.Criterion.MultiChoice)?.ids.orEmpty()
        val dialogData = CriteriaEditState.Multi(
            title = item.title,
            referential = item.items,
            button = criteriaButton,
            ids = selectedIds
        )
        // The dialog is tagged with the criterion key in the child fragment manager.
        CriteriaChoiceFragment.newInstance(dialogData, getSelectedDistanceValue()).apply {
            listener = CriteriaChoiceFragment.Listener { ids ->
                criteriaLiveData.value = criteriaOrDefault.copy(
                    criteria = if (ids.isNotEmpty()) {
                        // An empty selection removes the key, which lowers the count that picks
                        // the button tint.
                        criteriaOrDefault.criteria + (item.key to SearchCriteria.Criterion.MultiChoice(ids))
                    } else {
                        // Removing an absent key leaves the map unchanged.
                        criteriaOrDefault.criteria - item.key
                    }
                )
                updateCriteriaList()
            }
        }.show(childFragmentManager, item.key)
    }

    private fun showRangeDialog(item: CriteriaItem) {
        // A stored value that is not a Range leaves both bounds null in the dialog.
        val selectedRange = criteriaOrDefault.criteria[item.key] as? SearchCriteria.Criterion.Range
        val dialogData = CriteriaEditState.DoubleRange(
            title = item.title,
            referential = item.items,
            button = criteriaButton,
            minId = selectedRange?.first,
            maxId = selectedRange?.second
        )
        CriteriaDoubleRangeFragment.newInstance(dialogData, getSelectedDistanceValue()).apply {
            // Unlike the multi-choice dialog, a range result is always stored and never removes
            // the key.
            listener = CriteriaDoubleRangeFragment.Listener { min, max ->
                criteriaLiveData.value = criteriaOrDefault.copy(
                    criteria = criteriaOrDefault.criteria + (item.key to SearchCriteria.Criterion.Range(min, max))
                )
                updateCriteriaList()
            }
        }.show(childFragmentManager, item.key)
    }

    companion object {
        private const val KEY_STATE = "searchCriteria"
        private const val ARG_ONBOARDING = "shouldCreateSavedSearch"
        /**
         * Request code matched in onActivityResult for the city picker.
         */
        private const val REQUEST_CITY = 1508

        /**
         * Builds the arguments that shouldCreateSavedSearch reads, which is then passed to the
         * registration route on search.
         */
        fun createArguments(shouldCreateSavedSearch: Boolean): Bundle =
            bundleOf(ARG_ONBOARDING to shouldCreateSavedSearch)
    }
}
