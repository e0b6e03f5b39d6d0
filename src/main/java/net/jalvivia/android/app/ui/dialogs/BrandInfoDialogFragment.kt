/*
 * Shows a titleless dialog whose description is formatted with the brand name, and closes it from
 * either its positive or its close action. Brand resources come from the dependency registry in
 * onAttach, which runs before onViewCreated reads them to build the text. The inflated root view
 * is used directly as an IconLayer to set the text and both listeners.
 */
package net.jalvivia.android.app.ui.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.design.IconLayer
import net.jalvivia.android.user.edit.profile.R
import net.jalvivia.android.user.edit.profile.databinding.EditProfileIconBinding

/**
 * Fragment de tooltip pour affichage d'information du profil
 */
class BrandInfoDialogFragment :
    ViewBindingDialogFragment<EditProfileIconBinding>(EditProfileIconBinding::inflate) {

    /**
     * Only assigned in onAttach; reading it before attachment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var brandResources: BrandResources

    override fun onAttach(context: Context) {
        super.onAttach(context)

        brandResources = DependencyRegistry.get(BrandResources::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog window is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.VaccineStatusLayerTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view as IconLayer).apply {
            // Relies on the binding's root being an IconLayer; any other root type makes the cast
            // throw ClassCastException.
            setDescription(
                getString(
                    R.string.editProfileVaccineStatusDesc,
                    brandResources.name
                )
            )
            setPositiveButtonListener { dismiss() }
            setCloseListener { dismiss() }
        }
    }

}
