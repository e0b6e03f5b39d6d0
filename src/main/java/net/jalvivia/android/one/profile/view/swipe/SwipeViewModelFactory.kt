/*
 * Builds every ViewModel the swipe profile screen requests from one shared set of services. For
 * six of the nine kinds it creates a fresh MutableLiveData, gives it to the ViewModel for
 * observers, and wraps its postValue in a lambda handed to the presenter inside that ViewModel's
 * interactor, so both ends hold the same LiveData. Each ViewModel built here gets
 * executorFactory.ioContext as its coroutine context. The advertising and send-message ViewModels
 * instead take LiveData from an injected module, and the badge-activation one gets none.
 */
package net.jalvivia.android.one.profile.view.swipe

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.advertising.AdvertisingRepositoryFactory
import net.jalvivia.android.advertising.AdvertisingViewModel
import net.jalvivia.android.advertising.models.AdvertisingTrigger
import net.jalvivia.android.api.xl.services.CallInterestsService
import net.jalvivia.android.api.xl.services.ConversationRightsService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.RightsService
import net.jalvivia.android.app.onboarding.OnboardingRule
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.inbox.send.message.SendMessageComponent
import net.jalvivia.android.inbox.send.message.SendMessageViewModel
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.membersstore.MembersStore
import net.jalvivia.android.one.profile.view.call.badges.layer.get.BadgesGetViewModel
import net.jalvivia.android.one.profile.view.call.badges.layer.put.ActivateCallBadgesViewModel
import net.jalvivia.android.one.profile.view.pass.promo.PassPromoRule
import net.jalvivia.android.one.profile.view.pass.promo.PassPromoViewModel
import net.jalvivia.android.one.profile.view.previous.profile.PreviousProfileViewModel
import net.jalvivia.android.one.profile.view.previous.profile.payment.PreviousProfilePaymentViewModel
import net.jalvivia.android.one.profile.view.swipe.core.SwipeMembersRepository
import net.jalvivia.android.one.profile.view.swipe.presentation.SwipeMembersViewImpl
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.android.one.profile.view.swipe.core.SwipeMembersPresenterImpl
import net.jalvivia.android.one.profile.view.nudge.to.init.NudgeToInitViewModel
import net.jalvivia.android.one.profile.view.nudge.to.init.core.NudgeToInitInteractorImpl
import net.jalvivia.android.one.profile.view.nudge.to.init.presentation.NudgeToInitViewState
import net.jalvivia.android.one.profile.view.nudge.to.init.presentation.NudgeToInitViewPresenter
import net.jalvivia.android.one.profile.view.nudge.to.init.repository.NudgeToInitRepositoryImpl
import net.jalvivia.android.inbox.messages.repository.JsonRightsMapper
import net.jalvivia.android.one.profile.view.previous.profile.core.PreviousProfileInteractorImpl
import net.jalvivia.android.one.profile.view.previous.profile.presentation.PreviousProfileViewPresenter
import net.jalvivia.android.one.profile.view.previous.profile.repository.PreviousProfileApiRightsRepository
import net.jalvivia.android.one.profile.view.previous.profile.payment.core.PreviousProfilePaymentInteractorImpl
import net.jalvivia.android.one.profile.view.previous.profile.payment.presentation.PreviousProfilePaymentViewPresenter
import net.jalvivia.android.one.profile.view.previous.profile.payment.repository.PreviousProfilePaymentMembersRepository
import net.jalvivia.android.one.profile.view.pass.promo.core.PassPromoInteractorImpl
import net.jalvivia.android.one.profile.view.pass.promo.presentation.PassPromoViewPresenter
import net.jalvivia.android.one.profile.view.pass.promo.repository.EligibilityPassPromoRepository
import net.jalvivia.android.one.profile.view.call.badges.layer.get.repository.CallBadgesRepository
import net.jalvivia.android.one.profile.view.call.badges.layer.get.core.BadgesGetInteractor
import net.jalvivia.android.one.profile.view.call.badges.layer.get.presentation.BadgesGetPresenter
import net.jalvivia.android.one.profile.view.call.badges.layer.get.presentation.CallBadgesGetState
import net.jalvivia.android.one.profile.view.call.badges.layer.put.core.ActivateCallBadgesInteractor
import net.jalvivia.android.one.profile.view.call.badges.layer.put.core.ActivateCallBadgesInteractorImpl
import net.jalvivia.android.one.profile.view.call.badges.layer.put.presentation.ActivateCallBadgesPresenter
import net.jalvivia.android.one.profile.view.call.badges.layer.put.repository.ActivateCallBadgesRepository
import net.jalvivia.android.one.profile.view.previous.profile.presentation.PreviousProfileState
import net.jalvivia.android.one.profile.view.previous.profile.payment.presentation.PreviousProfilePaymentState
import net.jalvivia.android.one.profile.view.pass.promo.presentation.PassPromoState
import net.jalvivia.android.one.profile.view.swipe.presentation.SwipeViewState

/**
 * Holds only dependencies and caches nothing, so each create call builds a new object graph; the
 * constructor values are the only objects two ViewModels from this factory can share.
 */
class SwipeViewModelFactory(
    private val opvSwipeRepository: SwipeMembersRepository,
    private val advertisingFactory: AdvertisingRepositoryFactory,
    private val callInterestsService: CallInterestsService,
    private val membersStore: MembersStore,
    private val accountGateway: AccountGateway,
    private val conversationRightsService: ConversationRightsService,
    private val eligibilityService: EligibilityService,
    private val passPromoRule: PassPromoRule,
    private val onboardingRule: OnboardingRule,
    private val rightsService: RightsService,
    private val resources: Resources,
    private val remoteConfig: RemoteConfig,
    private val executorFactory: ExecutorFactory,
    private val interactionsStore: InteractionsStore,
    private val sendMessageModule: SendMessageComponent,
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked because the branches yield unrelated ViewModel types; it holds because
     * each branch returns an instance of exactly the class it matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matching uses Class equality, so a subclass of a listed ViewModel is not matched and
        // falls to the else branch, which throws IllegalArgumentException naming the requested
        // class.
        return when(modelClass) {
            GetOneProfileViewSwipeViewModel::class.java -> createSwipeViewModel()
            PreviousProfileViewModel::class.java -> createPreviousProfileViewModel()
            PreviousProfilePaymentViewModel::class.java -> createPaymentViewModel()
            BadgesGetViewModel::class.java -> createBadgesGetViewModel()
            ActivateCallBadgesViewModel::class.java -> createBadgesPutViewModel()
            AdvertisingViewModel::class.java -> createAdvertisingViewModel()
            NudgeToInitViewModel::class.java -> createNudgeViewModel()
            SendMessageViewModel::class.java -> createSendMessageViewModel()
            PassPromoViewModel::class.java -> createPassPromoViewModel()
            else -> throw IllegalArgumentException("Cannot build view model: $modelClass")
        } as T
    }

    private fun createAdvertisingViewModel(): AdvertisingViewModel {
        // The trigger is chosen anew at each creation: only a flag value of exactly true selects
        // TEST, while false, or a null result if getBoolean can return one, selects PROFILE_SWIPE.
        val advertisingModule = advertisingFactory.create(
            type =
            if (remoteConfig.forNamespace("__internal__").getBoolean("debug_advertising") == true)
                AdvertisingTrigger.TEST
            else
                AdvertisingTrigger.PROFILE_SWIPE
        )
        // Interactor and LiveData both come from the one module built with the chosen trigger.
        return AdvertisingViewModel(
            advertisingModule.interactor,
            advertisingModule.liveData,
            executorFactory.ioContext,
        )
    }

    /**
     * Unlike the other builders, no LiveData is created or passed here, and the presenter built in
     * createBadgesPutCore takes no output callback.
     */
    private fun createBadgesPutViewModel() =
        ActivateCallBadgesViewModel(
            executorFactory.ioContext,
            createBadgesPutCore(),
        )

    /**
     * The same LiveData instance goes to the ViewModel and, through createBadgesGetCore, into the
     * presenter's output lambda; that shared instance is the only link between them, so building
     * two would leave observers without updates.
     */
    private fun createBadgesGetViewModel() =
        MutableLiveData<CallBadgesGetState>().let { badgesLiveData ->
            BadgesGetViewModel(
                executorFactory.ioContext,
                badgesLiveData,
                createBadgesGetCore(liveData = badgesLiveData)
            )
        }

    /**
     * The interactor is the SwipeMembersPresenterImpl from createSwipeCore, whose
     * SwipeMembersViewImpl posts into swipeViewStateLiveData, the same object exposed as the
     * ViewModel's liveData.
     */
    private fun createSwipeViewModel() =
        MutableLiveData<SwipeViewState>().let { swipeViewStateLiveData ->
            GetOneProfileViewSwipeViewModel(
                liveData = swipeViewStateLiveData,
                interactor = createSwipeCore(swipeViewStateLiveData),
                coroutineContext = executorFactory.ioContext
            )
        }

    /**
     * A fresh LiveData per call means two payment ViewModels from this factory never share state.
     */
    private fun createPaymentViewModel() =
        MutableLiveData<PreviousProfilePaymentState>().let { paymentLiveData ->
            PreviousProfilePaymentViewModel(
                executorFactory.ioContext,
                paymentLiveData,
                createPaymentCore(liveData = paymentLiveData),
            )
        }


    /**
     * Besides its LiveData and interactor, this ViewModel receives the factory's
     * interactionsStore, so every PreviousProfileViewModel built here works with the same store
     * instance.
     */
    private fun createPreviousProfileViewModel() =
        MutableLiveData<PreviousProfileState>().let { previousProfileLiveData ->
            PreviousProfileViewModel(
                executorFactory.ioContext,
                previousProfileLiveData,
                createPreviousProfileCore(liveData = previousProfileLiveData),
                interactionsStore
            )
        }

    private fun createNudgeViewModel() =
        MutableLiveData<NudgeToInitViewState>().let { nudgeToInitLiveData ->
            NudgeToInitViewModel(
                executorFactory.ioContext,
                nudgeToInitLiveData,
                createNudgeCore(liveData = nudgeToInitLiveData)
            )
        }

    /**
     * passPromoState is the LiveData itself, not a state value, and it is passed both to the
     * ViewModel and into createPassPromoCore.
     */
    private fun createPassPromoViewModel() =
        MutableLiveData<PassPromoState>().let { passPromoState ->
            PassPromoViewModel(
                executorFactory.ioContext,
                passPromoState,
                createPassPromoCore(passPromoState)
            )
        }

    /**
     * postValue lets the presenter publish from a coroutine on any thread; LiveData delivers to
     * observers on the main thread, and if several values are posted before that runs, only the
     * last one reaches them.
     */
    private fun createPreviousProfileCore(liveData: MutableLiveData<PreviousProfileState>) =
        PreviousProfileInteractorImpl(
            PreviousProfileApiRightsRepository(rightsService),
            PreviousProfileViewPresenter { liveData.postValue(it) }
        )

    private fun createBadgesPutCore(): ActivateCallBadgesInteractor =
        ActivateCallBadgesInteractorImpl(
            ActivateCallBadgesRepository(callInterestsService),
            ActivateCallBadgesPresenter()
        )

    /**
     * CallBadgesRepository reads from the same callInterestsService the activation path uses in
     * createBadgesPutCore.
     */
    private fun createBadgesGetCore(liveData: MutableLiveData<CallBadgesGetState>) =
        BadgesGetInteractor(
            repository = CallBadgesRepository(callInterestsService, accountGateway),
            presenter = BadgesGetPresenter(
                output = { liveData.postValue(it) },
                resources = resources
            )
        )

    /**
     * New repository and JsonRightsMapper objects are built per call; only membersStore,
     * accountGateway, conversationRightsService and resources are shared with other ViewModels.
     */
    private fun createNudgeCore(liveData: MutableLiveData<NudgeToInitViewState>) =
        NudgeToInitInteractorImpl(
            repository = NudgeToInitRepositoryImpl(
                membersStore,
                accountGateway,
                conversationRightsService,
                JsonRightsMapper()
            ),
            presenter = NudgeToInitViewPresenter(
                resources = resources,
                view = { liveData.postValue(it) }
            )
        )

    /**
     * opvSwipeRepository is the injected instance rather than a new one, so every swipe ViewModel
     * from this factory uses the same repository, while every other core here builds its
     * repository per call.
     */
    private fun createSwipeCore(liveData: MutableLiveData<SwipeViewState>) =
        SwipeMembersPresenterImpl(
            presenter = SwipeMembersViewImpl(
                view = { liveData.postValue(it) },
                resources = resources
            ),
            repository = opvSwipeRepository,
            onboardingRule = onboardingRule,
        )

    /**
     * onboardingRule is the same instance given to the swipe core, so both read one rule object.
     */
    private fun createPassPromoCore(passPromoState: MutableLiveData<PassPromoState>) =
        PassPromoInteractorImpl(
            EligibilityPassPromoRepository(eligibilityService),
            PassPromoViewPresenter({ passPromoState.postValue(it) }, resources),
            passPromoRule,
            onboardingRule,
            accountGateway
        )

    /**
     * The repository gets the same membersStore and accountGateway instances the nudge repository
     * receives.
     */
    private fun createPaymentCore(liveData: MutableLiveData<PreviousProfilePaymentState>) =
        PreviousProfilePaymentInteractorImpl(
            PreviousProfilePaymentMembersRepository(membersStore, accountGateway),
            PreviousProfilePaymentViewPresenter(
                view = { liveData.postValue(it) },
                resources = resources
            )
        )

    /**
     * No LiveData is created here; state and interactor are read from sendMessageModule at each
     * call instead of being built.
     */
    private fun createSendMessageViewModel() =
        SendMessageViewModel(
            coroutineContext = executorFactory.ioContext,
            liveData = sendMessageModule.state,
            interactor = sendMessageModule.interactor
        )

}
