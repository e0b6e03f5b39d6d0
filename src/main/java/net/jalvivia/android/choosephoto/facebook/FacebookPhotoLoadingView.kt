/*
 * Inflates the loading layout into this RelativeLayout and exposes one setter for its progress
 * indicator's visibility.
 */
package net.jalvivia.android.choosephoto.facebook

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import net.jalvivia.android.photo.databinding.FacebookLoadingBinding

class FacebookPhotoLoadingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    private val binding = FacebookLoadingBinding.inflate(LayoutInflater.from(context), this, true)

    fun setLoadingVisible(visible: Int) {
        binding.progress.visibility = if (visible != View.VISIBLE) View.VISIBLE else View.GONE
    }
}
