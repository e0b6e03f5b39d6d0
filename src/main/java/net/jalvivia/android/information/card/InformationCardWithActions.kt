/*
 * Inflates an information card with a title and with close, action and report buttons. The mutable
 * properties are read only inside createView, so they must be set before it is called.
 */
package net.jalvivia.android.information.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton

/**
 * Carte d'info avec ses actions
 */
class InformationCardWithActions : InfoCardFactory {

    var title : CharSequence? = null

    var closeAction : (()->Unit)? = null
    var buttonText : String? = null
    var buttonAction : (()->Unit)? = null

    var showCloseButton : Boolean = false

    /**
     * Bouton de signalement
     */
    var reportText: CharSequence? = null
    var showReport : Boolean = false
    var reportAction : (()->Unit)? = null

    override fun createView(viewGroup: ViewGroup): View {

        return LayoutInflater.from(viewGroup.context)
            .inflate(InformationCardIds.cardLayoutId, viewGroup, false)
            .apply {
                findViewById<TextView>(R.id.informationCardTitle)?.text = title

                // Only this icon's visibility follows showCloseButton. The click listener below is
                // on a different view and is attached regardless.
                findViewById<ImageView>(R.id.informationCardCloseIcon)
                    ?.visibility = if (showCloseButton) View.VISIBLE else View.GONE

                // Bouton de fermeture
                findViewById<ImageView>(R.id.informationCardClose)?.setOnClickListener {
                    // Clears the whole container, not just this card, before the close callback
                    // runs.
                    viewGroup.removeAllViews()
                    closeAction?.invoke()
                }

                // Bouton d'action
                findViewById<Button>(R.id.informationCardButton)
                    .apply { buttonText?.let {
                        text = it
                        setOnClickListener {
                            buttonAction?.invoke()
                        }
                    }}

                // Bouton de signalement
                findViewById<MaterialButton>(R.id.informationCardReportButton)
                    .apply {
                        // The report button needs both flags. For example, showReport true with
                        // reportText null hides it.
                        if (showReport && reportText != null) {
                            visibility = View.VISIBLE
                            text = reportText
                            setOnClickListener {
                                reportAction?.invoke()
                            }
                        }
                        else {
                            visibility = View.GONE
                        }
                    }
            }
    }

}
