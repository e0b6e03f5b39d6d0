/*
 * Material toolbar that shows its title in an inflated label instead of the built-in title view.
 * Every getTitle and setTitle override routes to that label, and the title and navigation content
 * description are read from XML on creation.
 */
package net.jalvivia.android.design

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.appbar.MaterialToolbar
import net.jalvivia.android.libs.design.system.DesignSystemAttrs
import net.jalvivia.android.libs.design.system.DesignSystemStyleable
import net.jalvivia.android.libs.design.system.databinding.TitleTextBinding

class CenteredToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DesignSystemAttrs.designAttrOnSurface
) : MaterialToolbar(context, attrs, defStyleAttr) {

    private val binding = TitleTextBinding.inflate(LayoutInflater.from(context), this)

    init {
        context.theme.obtainStyledAttributes(attrs, DesignSystemStyleable.centeredToolbar, 0, 0).apply {
            // This assignment goes through the setTitle override below, so it needs binding, which
            // is initialised above this block.
            title = getString(DesignSystemStyleable.centeredToolbarTitle)
            recycle()
        }

        // Unlike the title lookup above, this lookup passes defStyleAttr, so the navigation
        // description can also come from the default style.
        context.theme.obtainStyledAttributes(attrs, DesignSystemStyleable.toolbar, defStyleAttr, 0).apply {
            setNavigationContentDescription(getString(DesignSystemStyleable.toolbarNavigationContentDescription))
            recycle()
        }
    }

    override fun getTitle(): CharSequence? = binding.label.text

    override fun setTitle(titleId: Int) {
        binding.label.setText(titleId)
    }

    override fun setTitle(title: CharSequence?) {
        binding.label.text = title
    }
}
