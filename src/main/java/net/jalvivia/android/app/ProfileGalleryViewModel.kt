/*
 * Launches gallery loads for the screen. Results are not returned here: the interactor posts them
 * into the same liveData, so callers observe liveData after calling getPictures.
 */
package net.jalvivia.android.app

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.app.core.ProfileGalleryInteractor
import net.jalvivia.android.app.presentation.ProfileGalleryState
import kotlin.coroutines.CoroutineContext

class ProfileGalleryViewModel(
    private val coroutineContext: CoroutineContext,
    private val interactor: ProfileGalleryInteractor,
    val liveData: LiveData<ProfileGalleryState>
) : ViewModel() {

    fun getPictures(aboId: String) {
        // Each call starts a new coroutine on the injected context that is cancelled when the view
        // model is cleared. Repeated calls, such as retries, can overlap.
        viewModelScope.launch(coroutineContext) {
            interactor.loadGallery(aboId)
        }
    }
}
