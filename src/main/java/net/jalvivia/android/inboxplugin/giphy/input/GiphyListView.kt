/*
 * Rebuilds all of its children on each call. showGiphys replaces them with one preview per GIF,
 * while the loading, empty and error calls only clear them.
 */
package net.jalvivia.android.inboxplugin.giphy.input

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.jalvivia.android.inboxplugin.giphy.common.OnGiphyClickListener
import net.jalvivia.android.inboxplugin.giphy.common.model.Giphy
import net.jalvivia.android.inboxplugin.giphy.detail.view.GiphyMessageView

/**
 * The row of GIFs found by the composer's search; each preview hands its selection to the listener.
 */
class GiphyListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var listener: OnGiphyClickListener? = null

    /**
     * The listener is copied into each preview as it is created, so set it before showGiphys; a
     * later change does not reach existing previews.
     */
    fun setOnGiphyClickListener(listener: OnGiphyClickListener) {
        this.listener = listener
    }

    fun showGiphys(giphys: List<Giphy>) {
        removeAllViews()
        giphys.forEach { giphy ->
            addView(GiphyMessageView(context).apply {
                this.giphy = giphy
                giphyUrl = giphy.url
                onGiphyClickListener = listener
            })
        }
    }

    fun showLoading() = removeAllViews()

    fun showEmptyState() = removeAllViews()

    fun showErrorState() = removeAllViews()
}
