/*
 * Styles Material Snackbars by recolouring the text, setting a fixed background resource and
 * placing an optionally tinted icon at the start of the message view. The three presets only
 * choose drawable, tint and text colour resources and forward them to applyStyle. applyStyle and
 * moveToTop return the same Snackbar through apply, so they can be chained before show.
 */
package net.jalvivia.android.snackbar

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.snackbar.Snackbar
import net.jalvivia.android.common.android.AndroidIdSetFour
import net.jalvivia.android.common.android.AndroidIdSetOne
import net.jalvivia.android.common.android.AndroidIdSetThree
import net.jalvivia.android.common.android.AndroidIdSetTwo

fun Snackbar.applyDefaultStyle() =
    applyStyle(drawableRes = AndroidIdSetThree.quaternaryId, tintColor = null, textColor = AndroidIdSetOne.primaryId)

fun Snackbar.applyAccentStyle() =
    applyStyle(drawableRes = AndroidIdSetThree.secondaryId, tintColor = AndroidIdSetOne.tertiaryId, textColor = AndroidIdSetOne.tertiaryId)

fun Snackbar.applyNeutralStyle() =
    applyStyle(drawableRes = AndroidIdSetThree.tertiaryId, tintColor = AndroidIdSetOne.secondaryId, textColor = AndroidIdSetOne.secondaryId)

fun Snackbar.applyStyle(
    @DrawableRes drawableRes: Int = AndroidIdSetThree.tertiaryId,
    @ColorRes tintColor: Int? = null,
    @ColorRes textColor: Int = AndroidIdSetOne.primaryId
) =
    apply {
        // The background is the same resource for every style; only the icon, the tint and the
        // text colour differ between presets.
        view.setBackgroundResource(AndroidIdSetThree.primaryId)
        setTextColor(ContextCompat.getColor(context, textColor))
        // With a null tintColor the icon keeps its own colours, and a drawable that fails to load
        // leaves the message without an icon.
        var drawableIcon = AppCompatResources.getDrawable(context, drawableRes)?.let { DrawableCompat.wrap(it) }
        drawableIcon?.let { if (tintColor != null) DrawableCompat.setTint(it, ContextCompat.getColor(context, tintColor)) }
        view.findViewById<TextView>(AndroidIdSetFour.primaryId).run {
            gravity = Gravity.CENTER_VERTICAL
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawableIcon, null, null, null)
            setPadding(0, 0, 0, 0)
            setLineSpacing(0f, 1.1f)
            maxLines = 3
            compoundDrawablePadding = this.context.resources.getDimensionPixelOffset(AndroidIdSetTwo.primaryId)
        }

    }

fun Snackbar.moveToTop() =
    apply {
        // The cast requires the Snackbar view's layout params to be FrameLayout params and throws
        // ClassCastException otherwise; reassigning the params makes the view apply the new
        // gravity and margin.
        val params = view.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.TOP
        params.topMargin = view.resources.getDimensionPixelOffset(AndroidIdSetTwo.tertiaryId)
        view.layoutParams = params
    }
