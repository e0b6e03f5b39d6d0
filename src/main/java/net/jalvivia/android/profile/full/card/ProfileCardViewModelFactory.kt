/*
 * Builds three kinds of ViewModel for the full profile card from the services and helpers given at
 * construction. For ProfileCardViewModel it wires a whole pipeline by hand: the services and
 * parsers feed a repository, the repository and an eligibility repository feed an interactor, and
 * the interactor hands results to a presenter. The presenter's formatters turn those results into
 * ProfileCardViewState, which is posted on a MutableLiveData that the ViewModel also holds. The
 * two other ViewModels take an interactor and LiveData from their modules as they are. Every
 * ViewModel gets executorFactory.ioContext as its coroutine context.
 */
package net.jalvivia.android.profile.full.card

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
import net.jalvivia.android.common.profile.interactions.ProfileInteractionsModule
import net.jalvivia.android.common.profile.interactions.ProfileInteractionsViewModel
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
import net.jalvivia.android.profile.full.card.core.ProfileCardInteractor
import net.jalvivia.android.profile.full.card.core.ProfileCardInteractorImpl
import net.jalvivia.android.profile.full.card.presentation.ProfileCardViewState
import net.jalvivia.android.profile.full.card.presentation.ProfileCardPresenterImpl
import net.jalvivia.android.profile.full.card.repository.ProfileCardRepositoryImpl
import net.jalvivia.android.profile.repository.ProfileEligibilityRepository
import net.jalvivia.android.tracker.PerformanceMonitor
import net.jalvivia.android.tracker.trace

/**
 * The constructor only stores dependencies, and nothing is built until create runs. resources and
 * referentialListHelper are handed to several of the formatters and parsers built below.
 */
class ProfileCardViewModelFactory(
    private val membersService: MembersService,
    private val referentialListsService: ReferentialListService,
    private val resources: Resources,
    private val connectionDateFormatter: LastConnectionFormatter,
    private val accountGateway: AccountGateway,
    private val referentialListHelper: ReferentialListBuilder,
    private val eligibilityService: EligibilityService,
    private val performanceTracker: PerformanceMonitor,
    private val gentlemanModule: BadgeCoordinator,
    private val interactionsModule: ProfileInteractionsModule,
    private val executorFactory: ExecutorFactory
) : ViewModelProvider.Factory {

    /**
     * ViewModelProvider calls this when it has no stored ViewModel of the requested class for the
     * owner. The when compares exact Class objects, so a subclass of a supported type, or any
     * other class, reaches the else branch and throws IllegalArgumentException naming the class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val model = when (modelClass) {
            ProfileCardViewModel::class.java -> createProfileCardViewModel()
            ProfileGentlemanViewModel::class.java -> createBadgeViewModel()
            ProfileInteractionsViewModel::class.java -> createInteractionsViewModel()
            else -> throw IllegalArgumentException("Cannot build view model: $modelClass")
        }
        // The cast is unchecked because T is erased, so it never fails here. It holds only because
        // each branch builds the exact class it matched, and a mismatch would surface later at the
        // caller as a ClassCastException.
        return model as T
    }

    /**
     * Each call creates one MutableLiveData and gives it to both the ViewModel and the
     * interactor's presenter, so states the presenter posts reach observers of the ViewModel. Two
     * calls give two separate pipelines with no state in common.
     */
    private fun createProfileCardViewModel(): ProfileCardViewModel =
        MutableLiveData<ProfileCardViewState>().let { liveData ->
            ProfileCardViewModel(
                liveData = liveData,
                interactor = createProfileCardInteractor(liveData),
                coroutineContext = executorFactory.ioContext
            )
        }

    /**
     * Nothing is built here except the ViewModel itself: the interactor and LiveData come from
     * gentlemanModule.
     */
    private fun createBadgeViewModel() = ProfileGentlemanViewModel(
        interactor = gentlemanModule.interactor,
        liveData = gentlemanModule.liveData,
        coroutineContext = executorFactory.ioContext
    )

    /**
     * As with the badge ViewModel, interactionsModule supplies the interactor and LiveData, and
     * only the coroutine context comes from this factory.
     */
    private fun createInteractionsViewModel() = ProfileInteractionsViewModel(
        coroutineContext = executorFactory.ioContext,
        interactor = interactionsModule.interactor,
        liveData = interactionsModule.liveData
    )

    /**
     * The create helpers in this class build a new object on every call. Those with parameters
     * receive their dependency explicitly instead of reading the constructor field of the same
     * name.
     */
    private fun createHeaderFormatter(
        resources: Resources
    ): ProfileHeaderFormatter = ProfileHeaderFormatterImpl(
        resources = resources
    )

    private fun createHeaderParser(): ProfileHeaderParser = DefaultProfileHeaderParser()

    private fun createDealBreakersFormatter(
        resources: Resources
    ): DealBreakerFormatter = DealBreakerFormatterImpl(
        resources = resources
    )

    private fun createDealBreakersParser(
        referentialListBuilder: ReferentialListBuilder
    ): DealBreakersParser = DealBreakersEntityParser(
        referentialListHelper = referentialListBuilder
    )

    private fun createDescriptionFormatter(
        resources: Resources
    ): DescriptionFormatter = ProfileFullDescriptionFormatter(
        resources = resources
    )

    /**
     * The parameter shadows the constructor field, and createProfileCardInteractor passes that
     * field in.
     */
    private fun createLastConnectionFormatter(
        connectionDateFormatter: LastConnectionFormatter
    ): LastConnectionDateFormatter = ProfileLastConnectionFormatterImpl(
        connectionDateFormatter = connectionDateFormatter
    )

    private fun createLastConnectionParser(): ProfileLastConnectionParser =
        MemberLastConnectionParser()

    /**
     * liveData is the only input that differs between calls, and everything else comes from
     * constructor fields. The steps follow the dependencies: the presenter needs every formatter,
     * the repository every parser, and the interactor needs the presenter and both repositories.
     * The interactor is returned wrapped so that its loads are traced.
     */
    private fun createProfileCardInteractor(liveData: MutableLiveData<ProfileCardViewState>): ProfileCardInteractor {
        // format
        val lastConnectionDateFormatter = createLastConnectionFormatter(connectionDateFormatter)
        val headerFormatter = createHeaderFormatter(resources)
        val dealBreakersFormatter = createDealBreakersFormatter(resources)
        val descriptionFormatter = createDescriptionFormatter(resources)
        val similaritiesFormatter = createSimilaritiesFormatter(resources)
        val picturesFormatter = ProfilePicturesFormatter()
        val thematicAnnouncesFormatter = createThematicAnnounceFormatter(resources)
        val refListFormatter = createReflistFormatter(resources)
        val badgesMapper = DefaultBadgesMapper()
        val vaccineStatusFormatter = ResourceVaccineStatusFormatter(resources = resources)
        val distanceFormatter = ResourceDistanceFormatter(resources)
        // Locale.getDefault() is read once, so this interactor keeps the locale in effect when it
        // was built. A later create call reads it again.
        val localeDistanceCalculator = LocaleDistanceCalculator(Locale.getDefault())
        // It is this calculator, not the ResourceDistanceFormatter, that the presenter receives as
        // its distanceFormatter argument.
        val distanceCalculator = ResourceMemberDistanceCalculator(
            distanceFormatter = distanceFormatter,
            locationHelper = localeDistanceCalculator,
            resources = resources
        )
        // liveData::postValue lets the presenter publish from any thread, since LiveData allows
        // postValue off the main thread. If several states are posted before the main thread runs,
        // observers receive only the last one.
        val presenter = ProfileCardPresenterImpl(
            view = liveData::postValue,
            lastConnectionFormatter = lastConnectionDateFormatter,
            profileHeaderFormatter = headerFormatter,
            dealBreakersFormatter = dealBreakersFormatter,
            descriptionFormatter = descriptionFormatter,
            similaritiesFormatter = similaritiesFormatter,
            picturesFormatter = picturesFormatter,
            thematicAnnounceFormatter = thematicAnnouncesFormatter,
            profileRefListFormatter = refListFormatter,
            callBadgesFormatter = badgesMapper,
            vaccineStatusFormatter = vaccineStatusFormatter,
            resources = resources,
            distanceFormatter = distanceCalculator
        )

        // parse
        val headerParser = createHeaderParser()
        // Most parsers are plain instances; only the deal breakers, similarities and reflist
        // parsers are built from referentialListHelper.
        val descriptionParser = ProfileFullDescriptionParser()
        val dealBreakerParser = createDealBreakersParser(referentialListHelper)
        // This variable holds the SimilaritiesParser and is separate from compatibilityMapper
        // below; the repository takes both.
        val compatibiltiesParser = createSimilaritiesParser(referentialListHelper)
        val picturesParser = ProfilePicturesMapper()
        val lastConnectionParser = createLastConnectionParser()
        val thematicAnnouncesParser = createThematicAnnounceParser()
        val refListParser = createReflistParser(referentialListHelper)
        val callBadgesParser = MemberBadgesParser()
        val compatibilityMapper = CompatibilityMapper()
        val vaccineStatusParser = MemberVaccineStatusParser()
        // The repository below takes all its arguments by position. The name comments beside them
        // are not checked by the compiler, so the order must follow ProfileCardRepositoryImpl's
        // parameter list. Arguments swapped between parameters of compatible types would still
        // compile.
        val locationParser = DefaultGeoLocationMapper()

        // repository
        val repository = ProfileCardRepositoryImpl(
            /* mainAPI = */ membersService,
            /* referentialListAPI = */ referentialListsService,
            /* accountGateway = */ accountGateway,
            /* headerParser = */ headerParser,
            /* descriptionParser = */ descriptionParser,
            /* dealBreakerParser = */ dealBreakerParser,
            /* compatibilitiesParser = */ compatibiltiesParser,
            /* picturesParser = */ picturesParser,
            /* lastConnectionParser = */ lastConnectionParser,
            /* thematicAnnouncesParser = */ thematicAnnouncesParser,
            /* refListParser = */ refListParser,
            /* callBadgesParser = */ callBadgesParser,
            /*compatibilityMapper=*/compatibilityMapper,
            /* vaccineStatusParser = */ vaccineStatusParser,
            /* memberLocationParser */ locationParser
        )
        // eligibility
        val equilibreRepository = ProfileEligibilityRepository(
            eligibilityService = eligibilityService
        )

        // interactor
        val interactor = ProfileCardInteractorImpl(
            presenter = presenter,
            repository = repository,
            profileEligibilityRepository = equilibreRepository
        )
        // each profile load is measured by the performance tracker
        return object : ProfileCardInteractor by interactor {
            // ProfileCardInteractor declares only openProfile, so this override leaves nothing to
            // plain delegation. Any member added to the interface would be forwarded by the by
            // clause without tracing unless it is also overridden here.
            override fun openProfile(aboId: String) {
                performanceTracker.trace(name = "profile_member") {
                    // interactor is the unwrapped ProfileCardInteractorImpl captured from the
                    // enclosing function, so this call does not recurse into the override.
                    interactor.openProfile(aboId)
                }
            }
        }
    }

    private fun createReflistFormatter(
        resources: Resources
    ): ProfileRefListFormatter =
        ProfileRefListFormatterImpl(
            resources = resources
        )

    private fun createReflistParser(
        referentialListBuilder: ReferentialListBuilder
    ): ReflistParser =
        ReflistParserSecondary(referentialListBuilder)

    private fun createSimilaritiesFormatter(
        resources: Resources
    ): SimilaritiesFormatter = SimilaritiesFormatterImpl(
        resources = resources
    )

    private fun createSimilaritiesParser(referentialListBuilder: ReferentialListBuilder): SimilaritiesParser =
        SimilaritiesParser(referentialListBuilder)

    private fun createThematicAnnounceFormatter(resources: Resources): ThematicAnnounceFormat =
        ThematicAnnounceFormatter(
            resources = resources
        )

    private fun createThematicAnnounceParser(): ThematicAnnounceSource =
        ThematicAnnounceParser()

}
