/*
 * Shows a city search screen backed by Algolia place results and returns the chosen place to the
 * caller. Typed text is debounced on a Handler and passed to AlgoliaSearchViewModel.searchCity.
 * The view model's interactor publishes AlgoliaPlacesState values into liveData, and renderState
 * turns each one into exactly one visible view: the results list, the empty state or the error
 * layout. Tapping a place puts its names, coordinates and id into the result Intent under the
 * companion keys and finishes with RESULT_OK.
 */
package net.jalvivia.android.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import net.jalvivia.android.algolia.databinding.AlgoliaSearchBinding
import net.jalvivia.android.api.xl.services.ApiServiceProvider
import net.jalvivia.android.app.utils.ViewUtils
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.search.presentation.AlgoliaPlaceViewData
import net.jalvivia.android.search.presentation.AlgoliaPlacesState
import net.jalvivia.android.search.view.PlaceListAdapter
import net.jalvivia.remoteconfig.RemoteConfig

class AlgoliaSearchActivity : AppCompatActivity(), PlaceListAdapter.PlaceClickListener {

    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var adapter: PlaceListAdapter
    lateinit var binding: AlgoliaSearchBinding

    /**
     * Created without an explicit Looper, so it posts to the looper of the thread building the
     * activity, normally the main thread.
     */
    private val handler = Handler()
    /**
     * The search waiting to run, kept so the next edit or onPause can cancel it.
     */
    private var searchRunnable: Runnable? = null

    /**
     * The factory is used only when no AlgoliaSearchViewModel exists yet for this activity, so a
     * rotation keeps the existing view model and its live data.
     */
    val viewModel: AlgoliaSearchViewModel by viewModels {
        viewModelFactory
    }

    val viewModelFactory by lazy {
        AlgoliaSearchViewModelFactory(
            SearchModule(
                DependencyRegistry.get(RemoteConfig::class.java),
                ApiServiceProvider.algoliaService
            ),
            DependencyRegistry.get(ExecutorFactory::class.java)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AlgoliaSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.liveData.observe(this) { renderState(it) }

        /* The recycler view */
        val placesView = binding.cityRecyclerView

        // Used only to give the divider its orientation; the recycler view gets its own new
        // LinearLayoutManager below.
        linearLayoutManager = LinearLayoutManager(this)
        val dividerItemDecoration = DividerItemDecoration(
            placesView.context,
            linearLayoutManager.orientation
        )
        placesView.layoutManager = LinearLayoutManager(this)
        placesView.addItemDecoration(dividerItemDecoration)

        supportActionBar?.hide()

        adapter = PlaceListAdapter(ArrayList(), this)
        placesView.adapter = adapter

        /* The input for the search */
        binding.searchEditText.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(editable: Editable?) {
                // Every edit cancels the pending search, and only text of two or more characters
                // schedules a new one 300 ms later. Typing "p", "pa", "par" quickly leaves just
                // the last runnable, so one search runs; deleting back to "p" cancels without
                // scheduling. The runnable calls toString on the Editable when it runs, so it
                // searches the text as it stands at that moment.
                editable?.let {
                    searchRunnable?.let { runnable -> handler.removeCallbacks(runnable) }
                    if (it.length >= 2) {
                        val runnable = Runnable {
                            viewModel.searchCity(it.toString())
                        }
                        handler.postDelayed(runnable, 300)
                        searchRunnable = runnable
                    }
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        /* The back button */
        binding.backButton.setOnClickListener { onBackClicked(it) }

        /* The search button */
        binding.searchButton.setOnClickListener { onSearchClicked(it) }

        // Runs an initial search with empty text, which is not held to the two-character rule used
        // for typing.
        viewModel.searchCity("")
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard and drops any pending search so it does not fire while the screen is
        // paused.
        ViewUtils.hideSoftInputFromView(binding.searchEditText)
        searchRunnable?.let { handler.removeCallbacks(it) }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onSearchClicked(view: View) {
        // Searches at once with the current text, skipping both the delay and the length check.
        viewModel.searchCity(binding.searchEditText.text.toString())
    }

    /**
     * A state of any other type leaves the views as they are.
     */
    private fun renderState(state: AlgoliaPlacesState) {
        if (state is AlgoliaPlacesState.Success) {
            showResults(state.listAlgoliaViewData)
        } else if (state is AlgoliaPlacesState.Idle) {
            showEmptyState()
        } else if (state is AlgoliaPlacesState.Error) {
            showErrorState()
        }
    }

    fun showErrorState() {
        binding.algoliaErrorLayout.visibility = View.VISIBLE
        binding.cityRecyclerView.visibility = View.GONE
        binding.noResultAlgoliaView.visibility = View.GONE
    }

    fun showEmptyState() {
        binding.noResultAlgoliaView.visibility = View.VISIBLE
        binding.cityRecyclerView.visibility = View.GONE
        binding.algoliaErrorLayout.visibility = View.GONE
    }

    fun showResults(places: List<AlgoliaPlaceViewData>) {
        binding.noResultAlgoliaView.visibility = View.GONE
        binding.algoliaErrorLayout.visibility = View.GONE
        binding.cityRecyclerView.visibility = View.VISIBLE
        adapter.setPlaces(places)
        adapter.notifyDataSetChanged()
    }

    override fun onPlaceClick(place: AlgoliaPlaceViewData) {
        val retIntent = Intent()
        // The display string joins the localized city name and the country with a comma, so Köln
        // and Germany give "Köln, Germany".
        retIntent.putExtra(
            EXTRAS_CITY_STRING,
            "${place.localizedCityNameText}, ${place.countryText}"
        )
        retIntent.putExtra(
            EXTRAS_CITY_SHORT_STRING,
            place.cityNameText
        )
        retIntent.putExtra(
            EXTRAS_CITY_LATITUDE,
            place.latitude
        )
        retIntent.putExtra(
            EXTRAS_CITY_LONGITUDE,
            place.longitude
        )
        retIntent.putExtra(
            EXTRAS_ID, place.id
        )
        setResult(Activity.RESULT_OK, retIntent)
        finish()
    }

    /**
     * Extra keys a caller uses to read the chosen place from the RESULT_OK Intent.
     */
    companion object {
        const val EXTRAS_CITY_STRING = "alglolia_search.extras.city_string"
        const val EXTRAS_CITY_SHORT_STRING = "alglolia_search.extras.city_short_string"
        const val EXTRAS_CITY_LATITUDE = "alglolia_search.extras.lat"
        const val EXTRAS_CITY_LONGITUDE = "alglolia_search.extras.lng"
        const val EXTRAS_ID = "alglolia_search.extras.id"
    }
}
