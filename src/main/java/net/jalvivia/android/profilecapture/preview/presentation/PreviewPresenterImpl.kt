/*
 * Turns interactor outcomes into PreviewState values and passes them to the view callback.
 */
package net.jalvivia.android.profilecapture.preview.presentation

import android.content.res.Resources
import net.jalvivia.android.profilecapture.R
import net.jalvivia.android.profilecapture.preview.core.MemberLite
import net.jalvivia.android.profilecapture.preview.core.PreviewPresenter
import timber.log.Timber

class PreviewPresenterImpl(
    private val view: (PreviewState) -> Unit,
    private val resources: Resources
) : PreviewPresenter {

    override fun onError(ex: Throwable) {
        // Errors are logged and reported as Initial, which the fragment does not render.
        Timber.e(ex)
        view(PreviewState.Initial)
    }

    override fun present(member: MemberLite) {
        PreviewState.Success(
            picture = member.photoUrl,
            title = member.name,
            subtitle = String.format(
                resources.getString(R.string.preview_subtitle),
                member.age,
                member.city
            )
        ).let(view::invoke)
    }
}
