package net.jalvivia.android.me.bottom.links

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import net.jalvivia.android.me.bottom.links.databinding.BottomLinkBinding

/** One link row of the Me screen's bottom list: icon, badge and label from BottomLinkBinding. */
class MeBottomLink(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    @JvmField
    val binding: BottomLinkBinding = BottomLinkBinding.inflate(LayoutInflater.from(context), this)

    fun bind(title: String, @DrawableRes buttonImage: Int) {
        binding.labelView.text = title
        binding.badgeIconView.setImageResource(buttonImage)
    }
}
