package net.jalvivia.android.photo.mandatory.add.picture

import android.os.Bundle
import android.view.View
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.photo.mandatory.add.picture.databinding.PictureInfoBinding

/** Dialog telling why a profile photo is required; its button closes it. */
class PictureInfoFragment : ViewBindingDialogFragment<PictureInfoBinding>(PictureInfoBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().action.setOnClickListener { dismiss() }
    }
}
