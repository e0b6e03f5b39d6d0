package net.jalvivia.android.choosephoto.list

import androidx.lifecycle.LiveData
import net.jalvivia.android.choosephoto.list.core.ChoosePhotoInteractor
import net.jalvivia.android.choosephoto.list.presentation.ChoosePhotoState

interface ChoosePhotoComponent {

    val photos: LiveData<ChoosePhotoState>

    val interactor: ChoosePhotoInteractor
}
