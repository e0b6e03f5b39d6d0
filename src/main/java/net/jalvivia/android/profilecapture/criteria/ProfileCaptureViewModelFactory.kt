/*
 * Builds the profile capture view models from one shared set of services, member store, remote
 * config, resources and executor contexts. create compares the requested class with each supported
 * type in turn. Some branches return what a module or component wires up, and others call a view
 * model constructor directly with a new SavedStateHandle. Every branch gets the IO context, and
 * PromptViewModel, PromptTypeViewModel and FreeIncognitoViewModel also get the main context. Any
 * other class throws IllegalArgumentException, and the result is cast unchecked to T.
 */
package net.jalvivia.android.profilecapture.criteria

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.IncognitoService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.choosephoto.compression.ImageCompressor2
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.incognito.free.FreeIncognitoViewModel
import net.jalvivia.android.member.store.MemberMeStore
import net.jalvivia.android.photo.upload.PhotoUploadComponent
import net.jalvivia.android.photo.upload.presentation.GetPhotoFileViewModel
import net.jalvivia.android.profile.essay.get.GetAnnounceComponent
import net.jalvivia.android.profile.essay.get.presentation.GetEssayViewModel
import net.jalvivia.android.profile.essay.put.PutAnnounceComponent
import net.jalvivia.android.profile.essay.put.presentation.PutAnnounceViewModel
import net.jalvivia.android.profilecapture.preview.PreviewModule
import net.jalvivia.android.profilecapture.preview.presentation.GetPreviewMemberViewModel
import net.jalvivia.android.profilecapture.prompt.PromptTypeViewModel
import net.jalvivia.android.profilecapture.prompt.PromptViewModel
import net.jalvivia.android.profilecapture.prompt.presentation.PromptType
import net.jalvivia.android.profilecapture.sharingliquidity.SharingLiquidityModule
import net.jalvivia.android.profilecapture.sharingliquidity.presenter.SharingLiquidityViewModel
import net.jalvivia.android.string.WhitespaceNormalizer
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * The constructor arguments are held for the factory's lifetime and shared by every view model it
 * creates.
 */
class ProfileCaptureViewModelFactory(
    private val accountService: AccountService,
    private val membersService: MembersService,
    private val incognitoService: IncognitoService,
    private val store : MemberMeStore,
    private val imageCompressor: ImageCompressor2,
    private val remoteConfig : RemoteConfig,
    private val resources : Resources,
    private val executorFactory: ExecutorFactory
) :  ViewModelProvider.Factory  {

    /**
     * The cast to T cannot be checked at runtime because of type erasure, so a type mismatch would
     * only show up as a ClassCastException where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Both contexts are read once per create call, and the branches pass them on.
        val ioExecutor = executorFactory.ioContext
        val mainExecutor = executorFactory.mainContext



        // Classes are compared with ==, so only an exact class matches; a subclass falls through
        // to the else branch.
        return when {
            /** ****************************************************** SHARING LIQUIDITY ***** **/
            modelClass == SharingLiquidityViewModel::class.java -> {
                // The module's presenter is what the factory returns for this class.
                SharingLiquidityModule(
                    service = accountService,
                    coroutineContext = executorFactory.ioContext
                ).getPresenter()
            }
            /** ******************************************************* ABOUT ME ****** **/
            modelClass == GetEssayViewModel::class.java -> {
                GetAnnounceComponent(
                    store = store,
                    ioExecutor = ioExecutor,
                    service = membersService
                ).viewModel
            }
            modelClass == PutAnnounceViewModel::class.java -> {
                PutAnnounceComponent(
                    store = store,
                    accountService = accountService,
                    remoteConfig = remoteConfig,
                    coroutineContext = ioExecutor
                ).viewModel
            }
            // SavedStateHandle() starts empty, so this view model never receives state saved by an
            // earlier instance through this factory.
            modelClass == PromptViewModel::class.java -> PromptViewModel(
                handle = SavedStateHandle(),
                normalizer = WhitespaceNormalizer(),
                memberMeStore = store,
                ioExecutor = ioExecutor,
                mainExecutor = mainExecutor,
                membersService = membersService
            )
            // The initial type is drawn at random from all PromptType values, so two instances
            // built here may start on different types.
            modelClass == PromptTypeViewModel::class.java -> PromptTypeViewModel(
                mutableLiveData = MutableLiveData(),
                initType = PromptType.values().random(),
                membersService = membersService,
                coroutineContext = ioExecutor,
                coroutineMainContext = mainExecutor
            )
            /** ******************************************************   PHOTO   ****** **/
            modelClass == GetPhotoFileViewModel::class.java -> {
                // The upload component gets the image compressor, remote config and resources, and
                // the factory returns its view model.
                PhotoUploadComponent(
                    imageCompressor = imageCompressor,
                    remoteConfig = remoteConfig,
                    resources = resources,
                    coroutineContext = ioExecutor
                ).getViewModel()
            }
            modelClass == GetPreviewMemberViewModel::class.java -> {
                PreviewModule(
                    membersService = membersService,
                    resources = resources,
                    coroutineContext = ioExecutor
                ).viewModel
            }
            /** ******************************************************* INCOGNITO ****** **/
            modelClass == FreeIncognitoViewModel::class.java -> FreeIncognitoViewModel(
                handle = SavedStateHandle(),
                incognitoService = incognitoService,
                ioExecutor = ioExecutor,
                mainExecutor = mainExecutor
            )
            else -> {
                // The message names the requested class, which shows which type has no branch
                // here.
                throw IllegalArgumentException("Cannot build view model: $modelClass")
            }
        } as T
    }
}
