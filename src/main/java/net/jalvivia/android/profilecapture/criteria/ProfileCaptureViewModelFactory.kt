package net.jalvivia.android.profilecapture.criteria

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.y
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.IncognitoService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.choosephoto.compression.ImageCompressor2
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.incognito.free.IncognitoFreeViewModel
import net.jalvivia.android.member.store.MemberMeStore
import net.jalvivia.android.photo.upload.PhotoUploadComponent
import net.jalvivia.android.photo.upload.presentation.GetPhotoFileViewModel
import net.jalvivia.android.profile.essay.get.GetAnnounceComponent
import net.jalvivia.android.profile.essay.get.presentation.GetAnnounceViewModel
import net.jalvivia.android.profile.essay.put.PutAnnounceComponent
import net.jalvivia.android.profile.essay.put.presentation.PutAnnounceViewModel
import net.jalvivia.android.profilecapture.preview.PreviewModule
import net.jalvivia.android.profilecapture.preview.presentation.PreviewViewModel
import net.jalvivia.android.profilecapture.prompt.PromptTypeViewModel
import net.jalvivia.android.profilecapture.prompt.PromptViewModel
import net.jalvivia.android.profilecapture.prompt.presentation.PromptType
import net.jalvivia.android.profilecapture.sharingliquidity.SharingLiquidityModule
import net.jalvivia.android.profilecapture.sharingliquidity.presenter.SharingLiquidityViewModel
import net.jalvivia.android.string.WhitespaceNormalizer
import net.jalvivia.remoteconfig.RemoteConfig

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
     * Branches compare exact classes, so a subclass of a listed view model falls through to the
     * exception. The unchecked cast to T holds because each branch builds the class it tested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {

        // Fetched once per create call and shared by the branches below.
        val ioExecutor = executorFactory.ioContext()
        val mainExecutor = executorFactory.mainContext()



        return when {
            /** ****************************************************** SHARING LIQUIDITY ***** **/
            modelClass == SharingLiquidityViewModel::class.java -> {
                SharingLiquidityModule(
                    accountService = accountService,
                    ioExecutor = executorFactory.ioContext()
                ).presenter
            }
            /** ******************************************************* ABOUT ME ****** **/
            modelClass == GetAnnounceViewModel::class.java -> {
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
                    ioExecutor = ioExecutor
                ).viewModel
            }
            modelClass == PromptViewModel::class.java -> PromptViewModel(
                handle = y(),
                normalizer = WhitespaceNormalizer(),
                memberMeStore = store,
                ioExecutor = ioExecutor,
                mainExecutor = mainExecutor,
                membersService = membersService
            )
            modelClass == PromptTypeViewModel::class.java -> PromptTypeViewModel(
                savedStateHandle = y(),
                prompts = PromptType.values().random(),
                membersService = membersService,
                ioExecutor = ioExecutor,
                mainExecutor = mainExecutor
            )
            /** ******************************************************   PHOTO   ****** **/
            modelClass == GetPhotoFileViewModel::class.java -> {
                PhotoUploadComponent(
                    imageCompressor = imageCompressor,
                    remoteConfig = remoteConfig,
                    resources = resources,
                    ioExecutor = ioExecutor
                ).viewModel
            }
            modelClass == PreviewViewModel::class.java -> {
                PreviewModule(
                    membersService = membersService,
                    resources = resources,
                    ioExecutor = ioExecutor
                ).viewModel
            }
            /** ******************************************************* INCOGNITO ****** **/
            modelClass == IncognitoFreeViewModel::class.java -> IncognitoFreeViewModel(
                handle = y(),
                incognitoService = incognitoService,
                ioExecutor = ioExecutor,
                mainExecutor = mainExecutor
            )
            else -> {
                // Any class not listed above is rejected rather than given a default instance.
                throw IllegalArgumentException("Cannot build view model: $modelClass")
            }
        } as T
    }
}
