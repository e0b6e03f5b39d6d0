/*
 * A ConstraintLayout that inflates its own layout and either shows a vaccine status label or hides
 * itself when the view data carries none.
 */
package net.jalvivia.android.common.profile.vaccine.status.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import net.jalvivia.android.common.profile.vaccine.status.databinding.VaccineStatusBinding
import net.jalvivia.android.common.profile.vaccine.status.format.VaccineStatusViewData

internal class VaccineStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true adds the layout as this view's child during construction,
     * so the binding is usable at once.
     */
    private val binding = VaccineStatusBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindViewData(vaccineStatusViewData: VaccineStatusViewData) {
        if (vaccineStatusViewData.vaccineStatus != null) {
            binding.statusView.text = vaccineStatusViewData.vaccineStatus
            visibility = VISIBLE
        } else {
            // GONE frees the space, but the old text stays in the hidden label.
            visibility = GONE
        }
    }
}
