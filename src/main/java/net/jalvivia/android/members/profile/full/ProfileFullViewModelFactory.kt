/*
 * Builds the view models hosted by the full profile screen. create matches the requested class and
 * calls one builder; the profile view model gets a fresh MutableLiveData that the view model
 * exposes and that is also handed to the presenter, whose output is that LiveData's postValue, so
 * the presenter writes and the screen observes one object. Parsers feed a repository, formatters
 * feed the presenter, and presenter, repository and an eligibility repository form a use case
 * wrapped in a performance trace. The other view models reuse the state and interactor of injected
 * modules, and every view model here runs on executorFactory.ioContext.
 */
package net.jalvivia.android.members.profile.full

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.util.Locale
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.common.date.helper.LastConnectionFormatter
import net.jalvivia.android.common.member.location.DefaultGeoLocationMapper
import net.jalvivia.android.common.member.location.ResourceMemberDistanceCalculator
import net.jalvivia.android.common.profile.call.badges.format.DefaultBadgesMapper
import net.jalvivia.android.common.profile.call.badges.parse.MemberBadgesParser
import net.jalvivia.android.common.profile.deal.breakers.format.DealBreakerFormatter
import net.jalvivia.android.common.profile.deal.breakers.format.DealBreakerFormatterImpl
import net.jalvivia.android.common.profile.deal.breakers.parse.CompatibilityMapper
import net.jalvivia.android.common.profile.deal.breakers.parse.DealBreakersEntityParser
import net.jalvivia.android.common.profile.deal.breakers.parse.DealBreakersParser
import net.jalvivia.android.common.profile.full.description.format.DescriptionFormatter
import net.jalvivia.android.common.profile.full.description.format.ProfileFullDescriptionFormatter
import net.jalvivia.android.common.profile.full.description.parse.ProfileFullDescriptionParser
import net.jalvivia.android.common.profile.full.format.ProfilePicturesFormatter
import net.jalvivia.android.common.profile.full.header.format.ProfileHeaderFormatter
import net.jalvivia.android.common.profile.full.header.format.ProfileHeaderFormatterImpl
import net.jalvivia.android.common.profile.full.header.parse.DefaultProfileHeaderParser
import net.jalvivia.android.common.profile.full.header.parse.ProfileHeaderParser
import net.jalvivia.android.common.profile.full.parse.ProfilePicturesMapper
import net.jalvivia.android.common.profile.last.connection.format.LastConnectionDateFormatter
import net.jalvivia.android.common.profile.last.connection.format.ProfileLastConnectionFormatterImpl
import net.jalvivia.android.common.profile.last.connection.parse.MemberLastConnectionParser
import net.jalvivia.android.common.profile.last.connection.parse.ProfileLastConnectionParser
import net.jalvivia.android.common.profile.reflist.format.ProfileRefListFormatter
import net.jalvivia.android.common.profile.reflist.format.ProfileRefListFormatterImpl
import net.jalvivia.android.common.profile.reflist.parse.ReflistParser
import net.jalvivia.android.common.profile.reflist.parse.ReflistParserSecondary
import net.jalvivia.android.common.profile.thematic.announce.format.ThematicAnnounceFormat
import net.jalvivia.android.common.profile.thematic.announce.format.ThematicAnnounceFormatter
import net.jalvivia.android.common.profile.thematic.announce.parse.ThematicAnnounceParser
import net.jalvivia.android.common.profile.thematic.announce.parse.ThematicAnnounceSource
import net.jalvivia.android.common.profile.vaccine.status.format.ResourceVaccineStatusFormatter
import net.jalvivia.android.common.profile.vaccine.status.parser.MemberVaccineStatusParser
import net.jalvivia.android.common.reflist.ReferentialListBuilder
import net.jalvivia.android.common.similarities.format.SimilaritiesFormatter
import net.jalvivia.android.common.similarities.format.SimilaritiesFormatterImpl
import net.jalvivia.android.common.similarities.parse.SimilaritiesParser
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.gentlemanbadge.badge.BadgeCoordinator
import net.jalvivia.android.gentlemanbadge.badge.ProfileGentlemanViewModel
import net.jalvivia.android.libs.location.LocaleDistanceCalculator
import net.jalvivia.android.libs.location.ResourceDistanceFormatter
import net.jalvivia.android.members.profile.full.core.ProfileFullMemberUseCase
import net.jalvivia.android.members.profile.full.core.ProfileFullMemberUseCaseImpl
import net.jalvivia.android.members.profile.full.presentation.FullMemberPresenter
import net.jalvivia.android.members.profile.full.presentation.ProfileFullMemberState
import net.jalvivia.android.members.profile.full.repository.ProfileFullMemberRepository
import net.jalvivia.android.profile.repository.ProfileEligibilityRepository
import net.jalvivia.android.tracker.PerformanceMonitor
import net.jalvivia.android.tracker.trace
import net.jalvivia.android.utils.ui.views.connectivity.ConnectionStatusModule
import net.jalvivia.android.utils.ui.views.connectivity.ConnectionViewModel
import net.jalvivia.android.video.call.menu.toolbar.VideoCallAccessController
import net.jalvivia.android.video.call.menu.toolbar.VideoCallAccessViewModel

/**
 * Create all component necessary to display profile screen
 */
internal class ProfileFullViewModelFactory(

        private val membersService: MembersService,
        private val referentialListsService: ReferentialListService,
        private val resources: Resources,
        private val connectionDateFormatter: LastConnectionFormatter,
        private val accountGateway : AccountGateway,
        private val referentialListHelper: ReferentialListBuilder,
        private val eligibilityService: EligibilityService,
        private val performanceTracker: PerformanceMonitor,
        private val gentlemanModule: BadgeCoordinator,
        private val connectionStatusModule: ConnectionStatusModule,
        private val videoCallAccessModule: VideoCallAccessController,
        private val executorFactory: ExecutorFactory,

        ) : ViewModelProvider.Factory {

    /**
     * Matching compares Class objects by equality, so a subclass or any unlisted view model
     * reaches the else branch and throws IllegalArgumentException naming the class. The unchecked
     * cast to T holds because each branch returns an instance of exactly the class it matched.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            // Each call builds a new LiveData and a whole new parser, formatter, presenter and use
            // case graph; ViewModelProvider normally calls create once per owner and key and then
            // returns the cached instance.
            GetProfileFullMemberViewModel::class.java -> createProfileFullViewModel()
            // The badge, connection and video call view models are thin: they take the liveData or
            // state and the interactor already owned by the injected modules, so two creations
            // share the same state object and interactor instead of getting independent ones.
            ProfileGentlemanViewModel::class.java -> createBadgeViewModel()
            ConnectionViewModel::class.java -> createConnectionStatusViewModel()
            VideoCallAccessViewModel::class.java -> createVideoCallViewModel()
            // Add here other host view model
            else -> throw IllegalArgumentException("Cannot build view model: $modelClass")
        } as T
    }

    private fun createConnectionStatusViewModel(): ConnectionViewModel =
            ConnectionViewModel(
                    coroutineContext = executorFactory.ioContext,
                    connectionState = connectionStatusModule.liveData,
                    interactor = connectionStatusModule.interactor
            )

    // ViewModel

    private fun createProfileFullViewModel(): GetProfileFullMemberViewModel =
            MutableLiveData<ProfileFullMemberState>().let {
                // The same MutableLiveData instance becomes the view model's liveData and, through
                // createProfileFullCore, the presenter's view callback. Because the load runs on
                // the IO context, publishing uses postValue, which LiveData accepts from a
                // background thread and delivers on the main thread; posts in quick succession can
                // coalesce, so observers may see only the latest state.
                state ->
                GetProfileFullMemberViewModel(
                        liveData = state,
                        interactor = createProfileFullCore(state),
                        coroutineContext = executorFactory.ioContext
                )
            }

    private fun createBadgeViewModel() = ProfileGentlemanViewModel(
            interactor = gentlemanModule.interactor,
            liveData = gentlemanModule.liveData,
            coroutineContext = executorFactory.ioContext)

    /**
     * Unlike the other builders, arguments here are positional: the IO context, then the module's
     * interactor, then its state.
     */
    private fun createVideoCallViewModel() = net.jalvivia.android.video.call.menu.toolbar.VideoCallAccessViewModel(executorFactory.ioContext, videoCallAccessModule.interactor, videoCallAccessModule.state)

    // Data

    fun createHeaderFormatter(resources: Resources): ProfileHeaderFormatter =
            ProfileHeaderFormatterImpl(resources)

    /**
     * Among the public create helpers from here down, those needing Resources, the date formatter
     * or the referential list builder take it as a parameter instead of reading the field, but
     * every call inside this class passes the factory's own field, and each helper returns a new
     * instance per call.
     */
    fun createHeaderParser(): ProfileHeaderParser =
            DefaultProfileHeaderParser()

    fun createDealBreakersFormatter(resources: Resources): DealBreakerFormatter =
            DealBreakerFormatterImpl(resources)

    /**
     * The deal breakers, similarities and reflist parsers all receive the same injected
     * ReferentialListBuilder, so they resolve referential values through one shared helper.
     */
    fun createDealBreakersParser(referentialListHelper: ReferentialListBuilder): DealBreakersParser =
            DealBreakersEntityParser(referentialListHelper)

    fun createDescriptionFormatter(resources: Resources): DescriptionFormatter =
            ProfileFullDescriptionFormatter(resources)

    /**
     * Wraps the injected LastConnectionFormatter; the presenter built in this class only sees this
     * wrapper.
     */
    fun createLastConnectionFormatter(dateFormatter: LastConnectionFormatter): LastConnectionDateFormatter =
            ProfileLastConnectionFormatterImpl(dateFormatter)

    fun createLastConnectionParser(): ProfileLastConnectionParser =
            MemberLastConnectionParser()

    /**
     * Builds the presenter with a new formatter for each profile section, all reading the same
     * Resources, and sets its output to the LiveData's postValue. Distance formatting captures
     * Locale.getDefault() once here, so a later locale change is not seen by this presenter. The
     * presenter is then passed to createProfileFullMemberUseCase, so the function returns the
     * traced use case and the presenter is reachable only through it.
     */
    fun createProfileFullCore(liveData: MutableLiveData<ProfileFullMemberState>): ProfileFullMemberUseCase =
            FullMemberPresenter(
                    view = liveData::postValue,
                    resources = resources,
                    lastConnectionFormatter = createLastConnectionFormatter(connectionDateFormatter),
                    profileHeaderFormatter = createHeaderFormatter(resources),
                    dealBreakersFormatter = createDealBreakersFormatter(resources),
                    descriptionFormatter = createDescriptionFormatter(resources),
                    similaritiesFormatter = createSimilaritiesFormatter(resources),
                    picturesFormatter = ProfilePicturesFormatter(),
                    thematicAnnounceFormatter = createThematicAnnounceFormatter(resources),
                    profileRefListFormatter = createReflistFormatter(resources),
                    callBadgesFormatter = DefaultBadgesMapper(),
                    vaccineStatusFormatter = ResourceVaccineStatusFormatter(resources),
                    memberDistanceFormatter = ResourceMemberDistanceCalculator(
                            distanceFormatter = ResourceDistanceFormatter(resources),
                            locationHelper = LocaleDistanceCalculator(Locale.getDefault()),
                            resources = resources
                    )
            ).let {
                // Each call here also triggers createRepository, so presenter and repository are
                // paired one to one.
                createProfileFullMemberUseCase(it)
            }

    /**
     * Implementation of Profile use case components
     */
    private fun createProfileFullMemberUseCase(presentation: FullMemberPresenter) =
            createRepository().let {
                // The use case receives the presenter, a repository built from the parsers below
                // and a new ProfileEligibilityRepository over eligibilityService; all three are
                // new per call, and only the services beneath them are shared.
                val profileFullMemberUseCase = ProfileFullMemberUseCaseImpl(
                        presenter = presentation,
                        repository = it,
                        profileEligibilityRepository = ProfileEligibilityRepository(eligibilityService))
                // This anonymous object decorates the real use case, so the view model only calls
                // the traced load. If ProfileFullMemberUseCase gains another abstract member, this
                // object must forward it too or the code will not compile.
                object : ProfileFullMemberUseCase {
                    override fun load(aboId: String) {
                        // Every load runs inside performanceTracker.trace under the name
                        // profile_member, with the delegated call as the traced block; the same
                        // name is used whatever the aboId.
                        performanceTracker.trace("profile_member") {
                            profileFullMemberUseCase.load(aboId)
                        }
                    }
                }
            }

    /**
     * Reflist handling is split in two: this formatter goes to the presenter, while the
     * ReflistParserSecondary from createReflistParser goes to the repository.
     */
    fun createReflistFormatter(resources: Resources): ProfileRefListFormatter =
            ProfileRefListFormatterImpl(resources)

    fun createReflistParser(referentialListHelper: ReferentialListBuilder): ReflistParser =
            ReflistParserSecondary(referentialListHelper)

    fun createSimilaritiesFormatter(resources: Resources): SimilaritiesFormatter =
            SimilaritiesFormatterImpl(resources)

    /**
     * Similarities follow the same split: the formatter above goes to the presenter and this
     * parser to the repository.
     */
    fun createSimilaritiesParser(referentialListHelper: ReferentialListBuilder): SimilaritiesParser =
            SimilaritiesParser(referentialListHelper)

    fun createThematicAnnounceFormatter(resources: Resources): ThematicAnnounceFormat =
            ThematicAnnounceFormatter(resources)

    /**
     * Needs no dependencies; like the other parsers it is created once per repository, paired with
     * the ThematicAnnounceFormatter given to the presenter.
     */
    fun createThematicAnnounceParser(): ThematicAnnounceSource =
            ThematicAnnounceParser()

    /**
     * Repository
     */
    private fun createRepository(): ProfileFullMemberRepository =
            ProfileFullMemberRepository(
                    membersService = membersService,
                    referentialListsService = referentialListsService,
                    accountGateway = accountGateway,
                    profileHeaderParser = createHeaderParser(),
                    descriptionParser = ProfileFullDescriptionParser(),
                    dealBreakersParser = createDealBreakersParser(referentialListHelper),
                    similaritiesParser = createSimilaritiesParser(referentialListHelper),
                    picturesParser = ProfilePicturesMapper(),
                    lastConnectionParser = createLastConnectionParser(),
                    thematicAnnounceParser = createThematicAnnounceParser(),
                    profileRefListParser = createReflistParser(referentialListHelper),
                    callBadgesParser = MemberBadgesParser(),
                    compatibilityParser = CompatibilityMapper(),
                    vaccineStatusParser = MemberVaccineStatusParser(),
                    locationParser = DefaultGeoLocationMapper(),
            )
}
