/*
 * Lays out, in code and vertically, a title above the activate and later buttons, in that order.
 * The buttons are public, so callers attach their own click handling.
 */
package net.jalvivia.android.incognito.free

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import net.jalvivia.android.R

/**
 * The free incognito offer: a title naming the brand and the two choices.
 */
class FreeIncognitoChoicesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val title = TextView(context)
    val activateChoice = Button(context).apply { setText(R.string.free_incognito_activate) }
    val deactivateIncognito = Button(context).apply { setText(R.string.free_incognito_later) }

    init {
        orientation = VERTICAL
        addView(title)
        addView(activateChoice)
        addView(deactivateIncognito)
    }

    /**
     * The title stays empty until this is called; the brand fills the title string's format
     * argument.
     */
    fun setBrandName(brandName: String) {
        title.text = context.getString(R.string.free_incognito_title, brandName)
    }
}
