/*
 * Runs the city step of the registration form: the user opens a city picker, the pick is stored on
 * the activity-scoped form model, and a place-id lookup is started on the screen's own view model.
 * Results come back through that view model's LiveData and are handled only while the loading flag
 * is set, which the click handlers raise and the state handlers clear. A success stores the place
 * id and calls navigationListener.onStepDone, while an error appends an error bubble and
 * re-enables the button. When the view is created, a name already held by the form model is put
 * back into the field.
 */
package net.jalvivia.android.reg.form.location

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.app.utils.ViewUtils
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.reg.form.LocationData
import net.jalvivia.android.reg.form.R
import net.jalvivia.android.reg.form.RegFormStepListener
import net.jalvivia.android.reg.form.RegFormStep
import net.jalvivia.android.reg.form.RegformViewModel
import net.jalvivia.android.reg.form.databinding.RegformLoadingBinding
import net.jalvivia.android.reg.form.location.presenter.LocationViewState
import net.jalvivia.android.reg.form.screen.RegformScreen
import net.jalvivia.android.reg.form.ui.LaraQuestionLayout
import net.jalvivia.android.reg.form.ui.ScrollUtils
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker

/**
 * Receives its collaborators through the constructor; the view model factory is called only when
 * locationViewModel is first used.
 */
class LocationFragment(
    private val router: AppRouter,
    private val appTracker: AppTracker,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<RegformLoadingBinding>(RegformLoadingBinding::inflate), RegformScreen {

    /**
     * The step code of RegFormStep.CITY serves as the screen title.
     */
    override val title = RegFormStep.CITY.stepCode
    override lateinit var navigationListener: RegFormStepListener
    /**
     * Registered in a property initializer so it happens while the fragment is being created and
     * before it is started, as the Activity Result API requires.
     */
    private val placeSearchLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onSearchResult(result)
        }

    //    variables
    private val formViewModel by activityViewModels<RegformViewModel>()
    /**
     * Scoped to this fragment and built by the injected factory, unlike formViewModel, which is
     * shared through the activity.
     */
    private val locationViewModel by viewModels<LocationViewModel>(factoryProducer = viewModelFactory)
    /**
     * Set when a lookup is requested and cleared by the success or error handler; it decides
     * whether LiveData states are acted on.
     */
    private var loading = false

//    lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData hands its latest value to a new observer, so a state from an earlier lookup
        // would arrive again when the view is recreated; loading is false until a request is made,
        // so such a state is ignored.
        locationViewModel.liveData.observe(viewLifecycleOwner, { state ->
            // only react to states requested by this screen
            if (this.isLoading()) {
                // States other than Success and Error match no branch and change nothing.
                when (state) {
                    is LocationViewState.Success -> onSuccessState(state)
                    is LocationViewState.Error -> onErrorState()
                }
            }
        })
        getBinding().questionLayout.setQuestionMessage(mapOf(getString(R.string.regform_location_question) to true))
        getBinding().inputField.setOnClickListener(this::onSearchClick)
        getBinding().inputField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // The button is enabled only while the field holds text, so setting text, as in
                // the restore below and in handlePlaceResult, is what enables it.
                getBinding().actionButton.isEnabled = !(p0 == null || p0.isEmpty())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        ViewUtils.hideSoftInput(requireContext(), getBinding().inputField)
        getBinding().actionButton.setOnClickListener(this::onContinueClick)
        // Puts a previously picked name back into the field with the cursor after its last
        // character; a null or empty name leaves the field untouched.
        formViewModel.locationLive.value?.let { input ->
            input.name?.let { name ->
                if (name.isNotEmpty()) {
                    getBinding().inputField.setText(name)
                    getBinding().inputField.setSelection(name.length)
                }
            }
        }
    }

//    private fun

    private fun isLoading() = loading

    private fun onErrorState() {
        showError()
    }

    private fun onSuccessState(successState: LocationViewState.Success) {
        onPlaceNotFound(successState)
    }

    private fun showError() {
        // Each failure appends a new error bubble to headerLayout and re-enables the button so the
        // user can try again.
        loading = false
        getBinding().actionButton.isEnabled = true
        getBinding().loadingLayout.visibility = View.GONE
        LaraQuestionLayout(requireContext()).let { view ->
            view.setErrorMessage(getString(R.string.regform_error_occurred))
            getBinding().headerLayout.addView(view)
            ScrollUtils.scrollToBottom(getBinding().scrollView)
        }
    }

    /**
     * Clears loading, appends a bubble, stores the place id on the activity-scoped form model,
     * then tells the step listener it is done. navigationListener must be set by then, or this
     * throws.
     */
    private fun onPlaceNotFound(successState: LocationViewState.Success) {
        loading = false
        getBinding().loadingLayout.visibility = View.GONE
        LaraQuestionLayout(requireContext()).let { view ->
            view.setQuestionMessage(
                mapOf(
                    getString(R.string.regform_location_not_found) to false
                )
            )
            getBinding().headerLayout.addView(view)
            ScrollUtils.scrollToBottom(getBinding().scrollView)
            appTracker.trackEvent("regform", "regform_name_start", null)
            // The place id is stored on the shared form model before onStepDone is called, so it
            // is already set when the listener learns the step is done.
            formViewModel.setPlaceId(successState.placeId)
            navigationListener.onStepDone()
        }
    }

    private fun onPlaceConfirmed(
        resultId: String,
        lat: Double,
        lng: Double,
        view: View
    ) {
        // Unlike onContinueClick, this path also shows the loading layout and scrolls down to it.
        getBinding().actionButton.isEnabled = false
        getBinding().loadingLayout.visibility = View.VISIBLE
        ScrollUtils.scrollToBottom(getBinding().scrollView)
        // loading must be true before the request starts so the observer accepts the resulting
        // state.
        loading = true
        locationViewModel.fetchPlaceId(resultId, lat, lng)
    }

    private fun onSearchClick(view: View) {
        this.placeSearchLauncher.launch(router.mainRoutes().cityPicker())
    }

    /**
     * Stays the button's listener until a city is picked in this session and resends the location
     * the form model already holds; only a stored location with a non-null id starts a request.
     */
    private fun onContinueClick(view: View) {
        loading = true
        getBinding().actionButton.isEnabled = false
        formViewModel.locationLive.value?.let { input ->
            input.id?.let { resultId ->
                locationViewModel.fetchPlaceId(
                    resultId,
                    input.latitude,
                    input.longitude,
                )
            }
        }
    }

    private fun onSearchResult(result: ActivityResult) {
        // A cancelled picker, or a result that carries no Intent, is ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data -> this.handlePlaceResult(data) }
        }
    }

    private fun handlePlaceResult(data: Intent) {
        // A missing id throws IllegalArgumentException; a missing latitude or longitude becomes
        // 0.0, and the city name may be null.
        val resultId = data.getStringExtra(EXTRAS_ID) ?: throw IllegalArgumentException("result id cannot be null")
        val resultString = data.getStringExtra(EXTRAS_CITY)
        val lat = data.getDoubleExtra(EXTRAS_LAT, 0.0)
        val lng = data.getDoubleExtra(EXTRAS_LNG, 0.0)
        // The pick is saved before any lookup, so the form keeps it even if the lookup later
        // fails.
        formViewModel.setLocation(LocationData(resultId, resultString, lat, lng))
        getBinding().inputField.setText(resultString)
        resultString?.length?.let { getBinding().inputField.setSelection(it) }
        // Replaces the onContinueClick listener, so the button now looks up the values just
        // picked, captured in this closure, instead of reading them back from the form model.
        getBinding().actionButton.setOnClickListener { view ->
            this.onPlaceConfirmed(
                resultId,
                lat,
                lng,
                view
            )
        }
    }

    /**
     * Intent extra keys the picker result is read with; they have to match the keys the picker
     * activity writes.
     */
    companion object {
        private const val EXTRAS_ID = "alglolia_search.extras.id"
        private const val EXTRAS_CITY = "alglolia_search.extras.city_string"
        private const val EXTRAS_LAT = "alglolia_search.extras.lat"
        private const val EXTRAS_LNG = "alglolia_search.extras.lng"
    }
}
