package net.jalvivia.android.choosephoto.list

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.api.xl.models.apixl.members.Members
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.app.cache.Cache
import net.jalvivia.android.choosephoto.list.core.ChoosePhotoInteractor
import net.jalvivia.android.choosephoto.list.core.ChoosePhotoUseCase
import net.jalvivia.android.choosephoto.list.presentation.ChoosePhotoItem
import net.jalvivia.android.choosephoto.list.presentation.ChoosePhotoState
import net.jalvivia.android.choosephoto.list.repository.CachedChoosePhotoRepository
import net.jalvivia.android.choosephoto.model.ProfilePhotoInformation
import timber.log.Timber

/**
 * The photo list's component: the member's photos, oldest first, then the add tile.
 */
class ChoosePhotoStore(
    membersService: MembersService,
    cache: Cache<Members>,
    @Suppress("UNUSED_PARAMETER") resources: Resources
) : ChoosePhotoComponent {

    override val photos = MutableLiveData<ChoosePhotoState>()

    override val interactor: ChoosePhotoInteractor = ChoosePhotoUseCase(
        CachedChoosePhotoRepository(cache, membersService),
        { photos.postValue(ChoosePhotoState.Loaded(toItems(it))) },
        {
            Timber.tag("Choose Photo").e(it)
            photos.postValue(ChoosePhotoState.Failed)
        }
    )

    private fun toItems(information: ProfilePhotoInformation): List<ChoosePhotoItem> =
        information.profilePhotoItem.sortedBy { it.creationDate }.map { photo ->
            ChoosePhotoItem(ChoosePhotoItem.REMOTE_PHOTO, photo.id, photo.pictureUrlForList, photo.isMain, !photo.isValid, !photo.isValid)
        } + ChoosePhotoItem(ChoosePhotoItem.ADD_TILE, "", "", false, false, false)
}
