/*
 * A ConstraintLayout that fills itself with the loader layout at construction.
 */
package net.jalvivia.android.members.list.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import net.jalvivia.android.members.list.R

class LoaderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // attachToRoot true adds the inflated views straight into this layout.
        LayoutInflater.from(context).inflate(R.layout.loader, this, true)
    }
}
