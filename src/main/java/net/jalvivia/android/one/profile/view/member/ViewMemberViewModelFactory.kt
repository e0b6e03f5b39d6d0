/*
 * Builds the three ViewModels of the member profile screen from injected services, giving each the
 * executor factory's IO context. Only the member ViewModel is assembled piece by piece here. A
 * fresh MutableLiveData is shared by that ViewModel and its presenter. The repository receives the
 * parsers, and the presenter receives the formatters and posts MemberViewState into the LiveData.
 * A wrapper times each load with the performance monitor. The connection and gentleman ViewModels
 * reuse state held by their modules, and the private create helpers each build one parser or
 * formatter used only while assembling the member chain.
 */
package net.jalvivia.android.one.profile.view.member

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
import net.jalvivia.android.common.member.location.DefaultGeoLocationMapper
import net.jalvivia.android.common.member.location.ResourceMemberDistanceCalculator
import net.jalvivia.android.common.reflist.ReferentialListBuilder
import net.jalvivia.android.common.similarities.format.SimilaritiesFormatter
import net.jalvivia.android.common.similarities.format.SimilaritiesFormatterImpl
import net.jalvivia.android.common.similarities.parse.SimilaritiesParser
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.gentlemanbadge.badge.BadgeCoordinator
import net.jalvivia.android.gentlemanbadge.badge.ProfileGentlemanViewModel
import net.jalvivia.android.libs.location.LocaleDistanceCalculator
import net.jalvivia.android.libs.location.ResourceDistanceFormatter
import net.jalvivia.android.one.profile.view.member.core.MemberInteractor
import net.jalvivia.android.one.profile.view.member.core.MemberInteractorImpl
import net.jalvivia.android.one.profile.view.member.presentation.MemberViewState
import net.jalvivia.android.one.profile.view.member.presentation.ProfileMemberPresenter
import net.jalvivia.android.one.profile.view.member.repository.MemberRepository
import net.jalvivia.android.profile.repository.ProfileEligibilityRepository
import net.jalvivia.android.tracker.PerformanceMonitor
import net.jalvivia.android.tracker.trace
import net.jalvivia.android.utils.ui.views.connectivity.ConnectionStatusModule
import net.jalvivia.android.utils.ui.views.connectivity.ConnectionViewModel

/**
 * Needed because create returns the built ViewModel through an unchecked cast to T. The cast holds
 * because each when branch is chosen by exact equality with modelClass and builds an instance of
 * that very class.
 */
@Suppress("UNCHECKED_CAST")
class ViewMemberViewModelFactory(
    private val membersService: MembersService,
    private val referentialListsService: ReferentialListService,
    private val resources: Resources,
    private val connectionDateFormatter: LastConnectionFormatter,
    private val accountGateway: AccountGateway,
    private val referentialListHelper: ReferentialListBuilder,
    private val eligibilityService: EligibilityService,
    private val performanceTracker: PerformanceMonitor,
    private val gentlemanModule: BadgeCoordinator,
    private val connectionStatusModule: ConnectionStatusModule,
    private val executorFactory: ExecutorFactory
) : ViewModelProvider.Factory {

    /**
     * Matching uses class equality, not assignability, so a subclass or superclass of a supported
     * ViewModel falls through to the else branch and throws IllegalArgumentException naming the
     * class. Every call builds a new instance with new dependencies, and the factory itself caches
     * nothing.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            GetOneProfileViewMemberViewModel::class.java -> createMemberViewModel()
            ProfileGentlemanViewModel::class.java -> createGentlemanBadgeViewModel()
            ConnectionViewModel::class.java -> createConnectionStatusViewModel()
            else -> throw IllegalArgumentException("Cannot build view model: $modelClass")
        } as T
    }

    /**
     * Unlike the member ViewModel, no new LiveData is created here: connectionState and interactor
     * are the module's own instances, so every ConnectionViewModel built by this factory shares
     * them.
     */
    private fun createConnectionStatusViewModel(): ConnectionViewModel =
        ConnectionViewModel(
            coroutineContext = executorFactory.ioContext,
            connectionState = connectionStatusModule.liveData,
            interactor = connectionStatusModule.interactor
        )

    /**
     * The same LiveData instance goes to the ViewModel, which exposes it, and to
     * createMemberInteractor, whose presenter writes to it. With two separate instances, observers
     * of the ViewModel would never see updates. Each call makes a new LiveData, so member
     * ViewModels do not share state.
     */
    private fun createMemberViewModel() =
        MutableLiveData<MemberViewState>().let { liveData ->
            GetOneProfileViewMemberViewModel(
                liveData = liveData,
                interactor = createMemberInteractor(liveData),
                coroutineContext = executorFactory.ioContext
            )
        }

    /**
     * Arguments are positional, in the order interactor, liveData, context. Like the connection
     * ViewModel, it reuses the module's LiveData and interactor instead of creating its own.
     */
    private fun createGentlemanBadgeViewModel() = ProfileGentlemanViewModel(
        gentlemanModule.interactor,
        gentlemanModule.liveData,
        executorFactory.ioContext
    )

    /**
     * Here and in the other formatter helpers the resources parameter shadows the property of the
     * same name; every caller passes that property, so both refer to the same Resources object.
     */
    private fun createProfileHeaderFormatter(resources: Resources): ProfileHeaderFormatter =
        ProfileHeaderFormatterImpl(resources)

    private fun createProfileHeaderParser(): ProfileHeaderParser = DefaultProfileHeaderParser()

    private fun createDealBreakersFormatter(resources: Resources): DealBreakerFormatter =
        DealBreakerFormatterImpl(resources)

    /**
     * The referentialListHelper parameter likewise shadows the property, so the deal breakers,
     * similarities and reflist parsers all receive the same ReferentialListBuilder instance.
     */
    private fun createDealBreakersParser(
        referentialListHelper: ReferentialListBuilder
    ): DealBreakersParser = DealBreakersEntityParser(referentialListHelper)

    private fun createDescriptionFormatter(resources: Resources): DescriptionFormatter =
        ProfileFullDescriptionFormatter(resources)

    private fun createLastConnectionFormatter(
        connectionDateFormatter: LastConnectionFormatter
    ): LastConnectionDateFormatter = ProfileLastConnectionFormatterImpl(connectionDateFormatter)

    private fun createLastConnectionParser(): ProfileLastConnectionParser =
        MemberLastConnectionParser()

    /**
     * Builds the load chain from the inside out. First comes the presenter, with all formatters
     * and the LiveData as its view. Then MemberInteractorImpl joins that presenter with
     * MemberRepository and ProfileEligibilityRepository. Last, a wrapper times each load. Every
     * call creates new parsers, formatters and repositories, and only the injected services,
     * resources, account gateway and referential list builder are shared between chains.
     */
    private fun createMemberInteractor(liveData: MutableLiveData<MemberViewState>): MemberInteractor =
        ProfileMemberPresenter(
            view = liveData::postValue,
            resources = resources,
            lastConnectionFormatter = createLastConnectionFormatter(connectionDateFormatter),
            profileHeaderFormatter = createProfileHeaderFormatter(resources),
            dealBreakersFormatter = createDealBreakersFormatter(resources),
            descriptionFormatter = createDescriptionFormatter(resources),
            similaritiesFormatter = createSimilaritiesFormatter(resources),
            picturesFormatter = ProfilePicturesFormatter(),
            thematicAnnounceFormatter = createThematicAnnounceFormatter(resources),
            profileRefListFormatter = createReflistFormatter(resources),
            callBadgesFormatter = DefaultBadgesMapper(),
            vaccineStatusFormatter = ResourceVaccineStatusFormatter(resources),
            distanceFormatter = ResourceMemberDistanceCalculator(
                distanceFormatter = ResourceDistanceFormatter(resources),
                locationHelper = LocaleDistanceCalculator(Locale.getDefault()),
                resources = resources
            ),
        )
        .let { profileMemberPresentation ->
            MemberInteractorImpl(
                presenter = profileMemberPresentation,
                repository = MemberRepository(
                    membersService = membersService,
                    referentialListsService = referentialListsService,
                    accountGateway = accountGateway,
                    profileHeaderParser = createProfileHeaderParser(),
                    profileFullDescriptionParser = ProfileFullDescriptionParser(),
                    dealBreakersParser = createDealBreakersParser(referentialListHelper),
                    similaritiesParser = createSimilaritiesParser(referentialListHelper),
                    picturesMapper = ProfilePicturesMapper(),
                    connectionParser = createLastConnectionParser(),
                    announceSource = createThematicAnnounceParser(),
                    reflistParser = createReflistParser(referentialListHelper),
                    badgesParser = MemberBadgesParser(),
                    compatibilityMapper = CompatibilityMapper(),
                    vaccineStatusParser = MemberVaccineStatusParser(),
                    geoLocationMapper = DefaultGeoLocationMapper()
                ),
                profileEligibilityRepository = ProfileEligibilityRepository(eligibilityService)
            )
        }
        .let { memberInteractor ->
            object : MemberInteractor {
                // This anonymous object is the interactor the ViewModel actually receives. It
                // forwards loadMember with the same aboId to the real interactor and adds nothing
                // else.
                override fun loadMember(aboId: String) {
                    // The whole load runs inside the block passed to trace under the fixed name
                    // "profile_member", so every member load on this screen is reported under that
                    // one trace name.
                    performanceTracker.trace("profile_member") {
                        memberInteractor.loadMember(aboId)
                    }
                }
            }
        }

    private fun createReflistFormatter(resources: Resources): ProfileRefListFormatter =
        ProfileRefListFormatterImpl(resources)

    /**
     * ReflistParserSecondary is the ReflistParser implementation used for the member repository,
     * built on the same ReferentialListBuilder as the deal breakers and similarities parsers.
     */
    private fun createReflistParser(
        referentialListHelper: ReferentialListBuilder
    ): ReflistParser = ReflistParserSecondary(referentialListHelper)

    private fun createSimilaritiesFormatter(resources: Resources): SimilaritiesFormatter =
        SimilaritiesFormatterImpl(resources)

    private fun createSimilaritiesParser(
        referentialListHelper: ReferentialListBuilder
    ): SimilaritiesParser = SimilaritiesParser(referentialListHelper)

    private fun createThematicAnnounceFormatter(resources: Resources): ThematicAnnounceFormat =
        ThematicAnnounceFormatter(resources)

    private fun createThematicAnnounceParser(): ThematicAnnounceSource =
        ThematicAnnounceParser()
}
