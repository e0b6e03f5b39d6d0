/*
 * Builds the app's view models for a ViewModelProvider by matching the requested class and wiring
 * each one to the services, stores, parsers and coroutine contexts this factory holds. create
 * compares the class with each supported view model in turn and calls a private builder; any other
 * class throws IllegalArgumentException. The answer and essay builders create their
 * MutableLiveData first and pass a lambda that posts to it into the presenter, so presenter output
 * lands in the same live data the view model exposes. The edit profile view model reuses the state
 * and interactor held by AppCoreHolder, while the other builders make a fresh MutableLiveData on
 * every call.
 */
package net.jalvivia.android.app

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.api.xl.services.SpotifyService
import net.jalvivia.android.app.helpers.LegacyProfileFieldFactory
import net.jalvivia.android.app.profile.answer.core.AnswerUseCase
import net.jalvivia.android.app.profile.answer.presentation.AnswerPresenterHelper
import net.jalvivia.android.app.profile.answer.presentation.AnswerState
import net.jalvivia.android.app.profile.answer.presentation.AnswerViewModel
import net.jalvivia.android.app.profile.answer.put.AnswerPutDetailViewModel
import net.jalvivia.android.app.profile.answer.put.AnswerPutFactory
import net.jalvivia.android.app.profile.answer.put.AnswerPutViewModel
import net.jalvivia.android.app.profile.answer.put.PutSpotifyAnswerViewModel
import net.jalvivia.android.app.profile.answer.repository.ProfileAnswerRepository
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.member.store.MemberAnnounceStore
import net.jalvivia.android.member.store.MemberMeStore
import net.jalvivia.android.member.store.ThematicAnnounceStore
import net.jalvivia.android.profile.criteria.edit.repository.CriteriaItemParser
import net.jalvivia.android.profile.essay.put.core.PutAnnounceInteractor
import net.jalvivia.android.profile.essay.put.presentation.EssayState
import net.jalvivia.android.profile.essay.put.presentation.PutAnnouncePresenter
import net.jalvivia.android.profile.essay.put.presentation.PutAnnounceViewModel
import net.jalvivia.android.profile.essay.put.repository.StorePutAnnounceRepository
import net.jalvivia.android.string.WhitespaceNormalizer
import net.jalvivia.remoteconfig.RemoteConfig

class AppViewModelFactory(
    private val executorFactory: ExecutorFactory,
    private val editProfileModule: AppCoreHolder,
    private val membersService: MembersService,
    private val referentialListsService: ReferentialListService,
    private val resources: Resources,
    private val remoteConfig: RemoteConfig,
    private val songService: SpotifyService,
    private val memberMeAnnounceStore: MemberAnnounceStore,
    private val thematicAnnounceStore: ThematicAnnounceStore,
    private val memberMeStore: MemberMeStore,
    private val profileItemParser: CriteriaItemParser,
    private val profileRangeItemParser: CriteriaItemParser
) : ViewModelProvider.Factory {

    /**
     * The cast to T holds because each branch returns an instance of exactly the class it was
     * compared against, so the caller receives the type it asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when {
            modelClass == EditProfileViewModel::class.java -> createEditProfileViewModel()
            modelClass == AnswerViewModel::class.java -> createAnswerViewModel()
            modelClass == AnswerPutViewModel::class.java -> createAnswerPutViewModel()
            modelClass == PutAnnounceViewModel::class.java -> createEssayViewModel()
            modelClass == AnswerPutDetailViewModel::class.java -> createAnswerPutDetailViewModel()
            modelClass == PutSpotifyAnswerViewModel::class.java -> createAnswerPutSelectViewModel()
            modelClass == EditProfileCriteriaViewModel::class.java -> createMemberViewModel()
            modelClass == EditSearchCriteriaViewModel::class.java -> createEditSearchViewModel()
            else -> throw IllegalArgumentException("cannot build $modelClass")
        } as T

    // Answer

    private fun createAnswerViewModel(): AnswerViewModel {
        // Created before the use case so the presenter lambda below can capture it and the view
        // model can be given the same instance.
        val liveData = MutableLiveData<AnswerState>()
        val useCase = AnswerUseCase(
            ProfileAnswerRepository(referentialListsService, membersService),
            AnswerPresenterHelper(
                {
                    // postValue may be called from any thread, while setting value directly needs
                    // the main thread; the view model built here is handed the io context.
                    liveData.postValue(it)
                },
                resources,
                LegacyProfileFieldFactory(remoteConfig)
            )
        )
        // The view model receives the live data the presenter writes to, so presenter updates
        // appear in what it exposes.
        return AnswerViewModel(liveData, useCase, executorFactory.ioContext)
    }

    /**
     * Gets the same store and both parsers as the search criteria view model; the two differ only
     * in the class built.
     */
    private fun createMemberViewModel(): EditProfileCriteriaViewModel {
        return EditProfileCriteriaViewModel(
            MutableLiveData(),
            executorFactory.ioContext,
            executorFactory.mainContext,
            memberMeStore,
            profileItemParser,
            profileRangeItemParser
        )
    }

    // Search
    private fun createEditSearchViewModel(): EditSearchCriteriaViewModel {
        // The item parser serves list selections and the range parser serves two-bound selections,
        // matching putSearchItem and putSearchRangeItem.
        return EditSearchCriteriaViewModel(
            MutableLiveData(),
            executorFactory.ioContext,
            executorFactory.mainContext,
            memberMeStore,
            profileItemParser,
            profileRangeItemParser
        )
    }

    // Edit profile

    private fun createEditProfileViewModel() =
        EditProfileViewModel(editProfileModule.state, editProfileModule.interactor, executorFactory.ioContext)

    /**
     * Same shape as the answer builder: live data first, then a presenter lambda posting into it,
     * then the view model sharing that live data.
     */
    private fun createEssayViewModel(): PutAnnounceViewModel {
        val liveData = MutableLiveData<EssayState>()
        // The repository wraps the announce store together with a WhitespaceNormalizer.
        val interactor = PutAnnounceInteractor(
            StorePutAnnounceRepository(memberMeAnnounceStore, WhitespaceNormalizer()),
            PutAnnouncePresenter({
                // postValue, so the presenter may emit from the io context the view model is
                // given.
                liveData.postValue(it)
            })
        )
        return PutAnnounceViewModel(liveData, interactor, executorFactory.ioContext)
    }

    // Thematics
    private fun createAnswerPutViewModel() =
        AnswerPutViewModel(
            MutableLiveData(),
            executorFactory.ioContext,
            executorFactory.mainContext,
            membersService,
            AnswerPutFactory()
        )

    /**
     * Needs only the song service besides the io and main contexts and a fresh live data.
     */
    private fun createAnswerPutSelectViewModel() =
        PutSpotifyAnswerViewModel(
            MutableLiveData(),
            executorFactory.ioContext,
            executorFactory.mainContext,
            songService
        )

    /**
     * A new WhitespaceNormalizer is created for each view model built here rather than shared.
     */
    private fun createAnswerPutDetailViewModel() =
        AnswerPutDetailViewModel(
            MutableLiveData(),
            executorFactory.ioContext,
            executorFactory.mainContext,
            thematicAnnounceStore,
            WhitespaceNormalizer()
        )
}
