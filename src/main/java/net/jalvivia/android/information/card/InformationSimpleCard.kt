/*
 * Inflates a simple message card with an optional button, optionally under a theme overlay. The
 * properties are read during createView.
 */
package net.jalvivia.android.information.card

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

class InformationSimpleCard : InfoCardFactory {

    var title : CharSequence? = null
    var themeRes : Int? = null

    var buttonText : String? = null
    var buttonAction : (()->Unit)? = null

    override fun createView(viewGroup: ViewGroup): View {
        // When themeRes is set, the layout is inflated through a ContextThemeWrapper so its views
        // resolve attributes from that theme. Otherwise the container's context is used.
        val ctx = themeRes?.let {
            ContextThemeWrapper(viewGroup.context, it)
        }
        return LayoutInflater.from(ctx ?: viewGroup.context)
            .inflate(InformationCardIds.cardItemLayoutId, viewGroup, false)
            .apply {
                // Message
                findViewById<TextView>(R.id.informationSimpleCardMessage)?.text = title

                // Bouton
                findViewById<Button>(R.id.informationSimpleCardButton)
                    .apply {
                        // The button is shown only when both text and action are set. Either one
                        // alone leaves it gone.
                        if (buttonText != null && buttonAction != null) {
                            text = buttonText
                            setOnClickListener {
                                buttonAction?.invoke()
                            }
                            visibility = View.VISIBLE
                        }
                        else {
                            visibility = View.GONE
                        }
                    }
            }
    }
}
