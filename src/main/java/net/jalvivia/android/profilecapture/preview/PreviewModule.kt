/*
 * Builds the preview screen's objects by hand. A single LiveData is shared by the presenter, which
 * writes to it, and the view model, which exposes it. Data flows repository → interactor →
 * presenter → LiveData → observers of viewModel.
 */
package net.jalvivia.android.profilecapture.preview

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.CoroutineContext
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.profilecapture.preview.core.MemberPreviewInteractor
import net.jalvivia.android.profilecapture.preview.presentation.GetPreviewMemberViewModel
import net.jalvivia.android.profilecapture.preview.presentation.PreviewPresenterImpl
import net.jalvivia.android.profilecapture.preview.presentation.PreviewState
import net.jalvivia.android.profilecapture.preview.repository.MemberPreviewRepository

class PreviewModule(
    membersService: MembersService,
    resources: Resources,
    coroutineContext: CoroutineContext,
) {

    val viewModel: GetPreviewMemberViewModel

    init {
        val liveData = MutableLiveData<PreviewState>()

        val repository = MemberPreviewRepository(membersService)
        // postValue lets the presenter publish from the background context the interactor runs in,
        // and the value reaches observers on the main thread.
        val presenter = PreviewPresenterImpl(liveData::postValue, resources)

        viewModel = GetPreviewMemberViewModel(
            liveData,
            MemberPreviewInteractor(repository, presenter),
            coroutineContext
        )
    }
}
