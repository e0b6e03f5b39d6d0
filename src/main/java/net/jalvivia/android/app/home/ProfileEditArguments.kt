/*
 * Turns a route URI into EditProfileFragment arguments from its answer_name query parameter.
 */
package net.jalvivia.android.app.home

import android.net.Uri
import android.os.Bundle
import net.jalvivia.android.app.EditProfileFragment

internal object ProfileEditArguments : (Uri) -> Bundle {

    /**
     * A missing parameter yields null, which is passed on unchanged.
     */
    override fun invoke(uri: Uri) =
            uri
                    .getQueryParameter("answer_name")
                    .let { EditProfileFragment.newArguments(it) }
}
