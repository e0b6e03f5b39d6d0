/*
 * A custom view that shows a Giphy inside a message. It first loads a still bitmap and loads the
 * animated gif when the still is tapped. A tap on the animated image reports the selection to
 * onGiphyClickListener and shows the still again. On attach it builds a view model, observes its
 * state without a lifecycle owner and renders each state. A preset url is shown directly;
 * otherwise the id is fetched. The observer and the Glide request are released on detach.
 */
package net.jalvivia.android.inboxplugin.giphy.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.inboxplugin.giphy.R
import net.jalvivia.android.inboxplugin.giphy.common.OnGiphyClickListener
import net.jalvivia.android.inboxplugin.giphy.common.model.Giphy
import net.jalvivia.android.inboxplugin.giphy.detail.GiphyDetailModule
import net.jalvivia.android.inboxplugin.giphy.detail.GiphyDetailViewModel
import net.jalvivia.android.inboxplugin.giphy.detail.presentation.GiphyDetailState
import timber.log.Timber

class GiphyMessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val glideManager: RequestManager = Glide.with(this)

    /**
     * Both listeners send failures to showError and label visibility to setGifTextVisible.
     */
    private val gifListener = GifLoadListener({showError()}, {setGifTextVisible(it)})
    private val bitmapListener = BitmapLoadListener({showError()}, {setGifTextVisible(it)})

    /**
     * Each state maps to one visibility layout; DisplayGiphy also starts the still-image load.
     */
    private val stateObserver = Observer<GiphyDetailState> { state ->
        when (state) {
            is GiphyDetailState.DisplayGiphy -> showGiphy(state.giphy)
            is GiphyDetailState.GiphyDetailError -> showError()
            is GiphyDetailState.GiphyDetailLoading -> showProgress()
        }
    }

    var onGiphyClickListener: OnGiphyClickListener? = null
    /**
     * These are set before attach to choose what onAttachedToWindow loads; giphyUrl takes priority
     * over giphyId.
     */
    var giphy: Giphy? = null
    var giphyId: String? = null
    var giphyUrl: String? = null

    private lateinit var viewModel: GiphyDetailViewModel
    private lateinit var progressView: View
    private lateinit var errorContainer: View
    private lateinit var gifContainer: ViewGroup
    private lateinit var gifTextView: TextView
    private lateinit var gifImageView: ImageView

    init {
        inflate(context, R.layout.view_giphy_message, this)

        // A background already set by XML attributes or style is kept; only a missing one gets the
        // default color.
        if (background == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.giphy_message_background))
        }

        progressView = findViewById(R.id.progress)
        errorContainer = findViewById(R.id.errorContainer)
        gifContainer = findViewById(R.id.gifContainer)
        gifTextView = findViewById(R.id.gifTextView)
        gifImageView = findViewById(R.id.gif)
    }

    /**
     * The reported giphy may be null, because showError clears it and showGifUrl never sets it.
     */
    private fun onGiphyClicked(url: String?, view: View) {
        onGiphyClickListener?.onGiphySelected(giphy)
        loadGif(url)
    }

    private fun showError() {
        giphy = null
        errorContainer.visibility = View.VISIBLE
        gifContainer.visibility = View.GONE
        gifTextView.visibility = View.GONE
        progressView.visibility = View.GONE
    }

    /**
     * This differs from showProgress by keeping the gif container visible while Glide loads into
     * it.
     */
    fun showLoading() {
        errorContainer.visibility = View.GONE
        gifContainer.visibility = View.VISIBLE
        gifTextView.visibility = View.GONE
        progressView.visibility = View.VISIBLE
    }

    /**
     * This hides the gif container entirely, so it is used while the state reports loading before
     * any url is known.
     */
    fun showProgress() {
        errorContainer.visibility = View.GONE
        gifContainer.visibility = View.GONE
        gifTextView.visibility = View.GONE
        progressView.visibility = View.VISIBLE
    }

    private fun setGifTextVisible(visible: Boolean) {
        gifTextView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Storing the url means a later re-attach loads it directly instead of fetching by id again; a
     * null url falls back to the id.
     */
    fun showGiphy(giphy: Giphy) {
        this.giphy = giphy
        this.giphyId = giphy.id
        this.giphyUrl = giphy.url
        showGifUrl(giphy.url)
    }

    fun showGifUrl(url: String?) = loadGif(url)

    /**
     * A null id is ignored. The view model only exists after attach, so calling this earlier fails
     * on the uninitialized lateinit.
     */
    fun fetchGiphy(id: String?) {
        id?.let { viewModel.getGiphyById(it) }
    }

    private fun loadGif(url: String?) {
        showLoading()

        // The width keeps the image's original size while the height is fixed to giphy_gif_height.
        glideManager.asBitmap()
            .load(url)
            .override(Target.SIZE_ORIGINAL, resources.getDimensionPixelSize(R.dimen.giphy_gif_height))
            .listener(bitmapListener)
            .into(gifImageView)

        // Tapping the still image loads it again as an animated gif
        gifContainer.setOnClickListener { loadGifDrawable(url) }
    }

    private fun loadGifDrawable(url: String?) {
        showLoading()

        // This uses the same size rule as the still, and DATA caches the original downloaded bytes
        // so repeated plays reuse the download.
        glideManager.asGif()
            .load(url)
            .override(Target.SIZE_ORIGINAL, resources.getDimensionPixelSize(R.dimen.giphy_gif_height))
            .listener(gifListener)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(gifImageView)

        // Once the gif is animated, the next tap reports the selection and goes back to the still.
        gifContainer.setOnClickListener { onGiphyClicked(url, it) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // In edit mode (the layout preview) the dependency lookup is skipped, so viewModel stays
        // uninitialized and nothing below may touch it.
        if (!isInEditMode) {
            val module = GiphyDetailModule()
            val coroutineContext = DependencyRegistry.get(ExecutorFactory::class.java).ioContext
            // A new module and view model are created on every attach.
            viewModel = GiphyDetailViewModel(
                coroutineContext,
                module.interactor,
                module.liveData
            )
        }

        if (isInEditMode) return
        // observeForever has no lifecycle owner, so the removeObserver in onDetachedFromWindow is
        // required to stop updates reaching a detached view.
        viewModel.state.observeForever(stateObserver)

        // For example, a set url shows at once even when an id is also set; an id alone triggers a
        // fetch; with neither, the error layout is shown.
        when {
            giphyUrl != null -> showGifUrl(giphyUrl)
            giphyId != null -> fetchGiphy(giphyId)
            else -> {
                Timber.w("Neither url nor id is defined")
                showError()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) viewModel.state.removeObserver(stateObserver)
        // This cancels any pending Glide load into the image and frees its resource.
        glideManager.clear(gifImageView)
    }
}
