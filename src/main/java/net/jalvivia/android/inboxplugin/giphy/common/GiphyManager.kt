package net.jalvivia.android.inboxplugin.giphy.common

import giphy.web.GiphyWebSearch
import net.jalvivia.android.inboxplugin.giphy.common.model.Giphy
import net.jalvivia.android.inboxplugin.giphy.common.repository.GifData
import net.jalvivia.android.inboxplugin.giphy.common.repository.GifImage
import net.jalvivia.android.inboxplugin.giphy.common.repository.GifImages
import net.jalvivia.android.inboxplugin.giphy.common.repository.toGiphy
import net.jalvivia.android.inboxplugin.giphy.common.repository.toGiphyList
import net.jalvivia.android.tracker.AppTracker

/**
 * The app's one access to Giphy: the plugin gives it the API key, the conversation its tracker.
 */
class GiphyManager private constructor() {
    private var search: GiphyWebSearch? = null
    var tracker: AppTracker? = null
        private set

    fun setApiKey(apiKey: String) {
        search = GiphyWebSearch(apiKey)
    }

    fun setTracker(tracker: AppTracker) {
        this.tracker = tracker
    }

    /** The GIFs for a query; source names the screen that searched, for tracking. */
    fun search(query: String, source: String?): List<Giphy> {
        source?.let { tracker?.trackEvent("Giphy", "search", it) }
        return search?.search(query).orEmpty().map { it.toData() }.toGiphyList()
    }

    fun giphyById(id: String): Giphy? = search?.byId(id)?.toData()?.toGiphy(id)

    private fun GiphyWebSearch.Gif.toData() = GifData(id, GifImages(GifImage(url)))

    companion object {
        private val instance = GiphyManager()

        @JvmStatic
        fun getInstance(): GiphyManager = instance
    }
}
