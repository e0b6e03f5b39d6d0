/*
 * Lets the user search tracks, pick one, and return its id to the caller. A view model's results
 * stream drives the screen: each SearchState replaces the list, appends a page, shows progress or
 * a placeholder row, shows a snackbar, or switches the flipper to its error/empty child. The
 * adapter's reach-end callback pulls further pages. The exhausted flag stops paging until a fresh
 * result list arrives. Picking a track opens a profile-update screen with request code 6584. Only
 * an OK result carrying data from that screen finishes this activity, returning the track id.
 */
package net.jalvivia.android.spotify.search

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.spotify.R
import net.jalvivia.android.spotify.common.presentation.TrackViewData
import net.jalvivia.android.spotify.databinding.SearchBinding
import net.jalvivia.android.spotify.search.presentation.SearchState
import net.jalvivia.android.spotify.search.view.adapter.SearchTrackAdapter

class SpotifySearchActivity : AppCompatActivity(), SearchTrackAdapter.OnItemClickListener {

    private lateinit var binding: SearchBinding

    /**
     * This is a lambda, so the factory is only built when ViewModelLazy first needs it. The module
     * receives this activity plus the client id and secret string resources.
     */
    private val viewModelFactory: () -> ViewModelProvider.Factory = {
        SpotifySearchViewModelFactory(
            SpotifySearchModule(
                this,
                resources.getString(R.string.spotify_integration_client_id),
                resources.getString(R.string.spotify_integration_client_secret)
            ),
            DependencyRegistry.get(ExecutorFactory::class.java)
        )
    }

    /**
     * Scoped to this activity's ViewModelStore, so the view model outlives configuration changes.
     */
    private val viewModel by ViewModelLazy(SpotifySearchViewModel::class, { viewModelStore }, viewModelFactory)

    private var adapter: SearchTrackAdapter<TrackViewData>? = null

    /**
     * Set once the results run out, so no further page is requested until a new result list
     * replaces the current one.
     */
    private var exhausted: Boolean = false

    /**
     * Query used whenever the search box is empty. It stays null if the launching intent has no
     * default_query extra.
     */
    private var defaultQuery: String? = null

    private lateinit var router: AppRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        router = DependencyRegistry.get(AppRouter::class.java)

        setupRecyclerView()

        // Tracks replaces the whole list as a new search, while NextTracks appends one page. That
        // is why only replaceTracks clears the exhausted flag.
        viewModel.results.observe(this, {
            when (it) {
                SearchState.Error -> showErrorState()
                SearchState.Loading -> showProgress()
                SearchState.LoadingNext -> showPlaceholder()
                SearchState.Empty -> showEmptyState()
                SearchState.Exhausted -> markExhausted()
                is SearchState.Tracks -> replaceTracks(it.tracks)
                SearchState.Retry -> showSnackbarError()
                is SearchState.NextTracks -> showTracks(it.tracks)
            }
        })

        if (intent.hasExtra("net.jalvivia.android.intent.extra.song.default_query")) {
            defaultQuery = intent.getStringExtra("net.jalvivia.android.intent.extra.song.default_query")
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setHomeButtonEnabled(true)
        }

        // Empty text falls back to the default query with no country. Typed text is searched with
        // the device's country code.
        binding.searchView.setOnSearchValueChanged { value ->
            if (value.isEmpty()) {
                viewModel.searchTracks(defaultQuery, null)
            } else {
                viewModel.searchTracks(value, countryCode)
            }
        }

        // After recreation, the saved text is put back into the search view instead of running the
        // default search again.
        if (savedInstanceState != null) {
            binding.searchView.setSearchValue(savedInstanceState.getString(SYSTEM_SAVED_SEARCH_STRING))
        } else {
            viewModel.searchTracks(defaultQuery, null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Handles only the profile-update screen started in onItemClick with the same request
            // code. The track is rebuilt from the returned extras, with missing strings becoming
            // empty, yet only its id is passed on to this activity's caller.
            requestCode == 6584 && resultCode == Activity.RESULT_OK && data != null -> {
                val trackViewData = TrackViewData(
                    data.getStringExtra("net.jalvivia.android.intent.extra.song.id").orEmpty(),
                    data.getStringExtra("net.jalvivia.android.intent.extra.song.name").orEmpty(),
                    data.getStringExtra("net.jalvivia.android.intent.extra.song.artist").orEmpty(),
                    data.getStringExtra("net.jalvivia.android.intent.extra.song.uri").orEmpty(),
                    data.getStringExtra("net.jalvivia.android.intent.extra.song.url").orEmpty(),
                    data.getStringExtra("net.jalvivia.android.intent.extra.song.preview_url"),
                    data.getStringExtra("net.jalvivia.android.intent.extra.song.cover_url"),
                    0L
                )
                val returnIntent = Intent()
                returnIntent.putExtra("net.jalvivia.android.intent.extra.song.id", trackViewData.trackId)
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
                // Called after finish so the closing transition fades instead of using the default
                // animation.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        binding.list.clearOnScrollListeners()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // Up navigation reports RESULT_CANCELED, so the caller can tell it apart from a
            // selection.
            setResult(Activity.RESULT_CANCELED)
            finish()
            true
        }

        else -> {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Read back in onCreate whenever savedInstanceState is non-null.
        outState.putString(SYSTEM_SAVED_SEARCH_STRING, binding.searchView.getSearchValue())
    }

    private fun showErrorState() {
        binding.progressBar.isVisible = false
        // Child 1 is shared by the error and empty states. Child 0 holds the list, which
        // showTracks and replaceTracks switch back to.
        binding.flipper.displayedChild = 1
    }

    private fun requestMoreResults() {
        // Reaching the end after an Exhausted state requests nothing more.
        if (!exhausted) {
            viewModel.next()
        }
    }

    private fun showEmptyState() {
        binding.progressBar.isVisible = false
        binding.flipper.displayedChild = 1
        adapter?.removePlaceholder()
    }

    private fun markExhausted() {
        exhausted = true
        adapter?.removePlaceholder()
    }

    private fun showProgress() {
        binding.progressBar.isVisible = true
    }

    private fun showSnackbarError() {
        adapter?.removePlaceholder()
        Snackbar.make(binding.flipper, R.string.spotify_integration_request_error, Snackbar.LENGTH_LONG).show()
    }

    private fun showPlaceholder() {
        // noTrack is null, and appending it acts as the loading row for the next page. It is
        // removed again when a page, a retry error, exhaustion or an empty state arrives.
        adapter?.addItem(noTrack)
    }

    private fun showTracks(tracks: List<TrackViewData>) {
        if (binding.flipper.displayedChild != 0) {
            binding.flipper.displayedChild = 0
        }

        adapter?.removePlaceholder()
        adapter?.addItems(tracks)
    }

    private fun replaceTracks(tracks: List<TrackViewData>) {
        // A new result list means paging may resume.
        exhausted = false
        binding.progressBar.isVisible = false
        if (binding.flipper.displayedChild != 0) {
            binding.flipper.displayedChild = 0
        }

        adapter?.setItems(tracks)
    }

    private val countryCode: String
        get() {
            val configuration: Configuration = resources.configuration
            // Configuration.locales exists only from API 24 (N); older versions expose the single
            // locale field. For example, a device set to French (France) yields "FR".
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.locales[0].country
            } else {
                configuration.locale.country
            }
        }

    override fun onItemClick(trackViewData: TrackViewData) {
        // If the caller passed no selected_text extra, a string resource id is used. The int is
        // forwarded unchanged to the profile-update route.
        val selectedText = intent.getIntExtra(
            "net.jalvivia.android.intent.extra.song.selected_text",
            R.string.spotify_spotifysus_textfav_title
        )

        // Request code 6584 must match the check in onActivityResult, or the selection is never
        // returned.
        startActivityForResult(
            router.mainRoutes().mainProfileUpdate(
                trackViewData.trackId,
                trackViewData.trackName,
                trackViewData.trackUri,
                trackViewData.externalUrl,
                trackViewData.artistName,
                trackViewData.previewUrl,
                trackViewData.albumArtUrl,
                null,
                true,
                selectedText
            ),
            6584
        )
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun setupRecyclerView() {
        val span = resources.getInteger(R.integer.spotify_integration_search_span_count)
        val layoutManager = GridLayoutManager(this, span).apply {
            setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Items of view type 0 span the full row; every other item takes one cell.
                    // With a span count of 3, a type-0 item fills a whole line while other items
                    // sit three per line.
                    return if (adapter?.getItemViewType(position) == 0) {
                        resources.getInteger(R.integer.spotify_integration_search_span_count)
                    } else {
                        1
                    }
                }
            })
        }
        binding.list.layoutManager = layoutManager
        adapter = SearchTrackAdapter(binding.list)
        binding.list.adapter = adapter
        adapter?.let {
            // Reaching the list's end asks for the next page only through requestMoreResults,
            // which checks the exhausted flag.
            it.setOnReachEndListener { requestMoreResults() }
            it.setOnItemClickListener(this)
        }
    }

    companion object {
        /**
         * Always null. It is the item addItem receives as the placeholder row.
         */
        val noTrack: TrackViewData? = null
        private const val SYSTEM_SAVED_SEARCH_STRING = "saved_search"
    }
}
