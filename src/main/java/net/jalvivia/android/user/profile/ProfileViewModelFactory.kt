/*
 * Builds the three ViewModels of the profile screen. For the profile ViewModel it creates one
 * MutableLiveData and hands it both to the ViewModel, which exposes it, and to a presenter, which
 * posts states into it. A repository built from the network services and parsers feeds that
 * presenter through the loader. The connection and gentleman badge ViewModels reuse the LiveData
 * and interactor held by their modules, so all instances built here share that state.
 */
package net.jalvivia.android.user.profile

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.common.profile.call.badges.format.DefaultBadgesMapper
import net.jalvivia.android.common.profile.call.badges.parse.MemberBadgesParser
import net.jalvivia.android.common.profile.deal.breakers.format.DealBreakerFormatter
import net.jalvivia.android.common.profile.deal.breakers.format.DealBreakerFormatterImpl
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
import net.jalvivia.android.common.profile.reflist.format.ProfileRefListFormatter
import net.jalvivia.android.common.profile.reflist.format.ProfileRefListFormatterImpl
import net.jalvivia.android.common.profile.reflist.parse.ReflistParser
import net.jalvivia.android.common.profile.reflist.parse.ReflistParserPrimary
import net.jalvivia.android.common.profile.thematic.announce.format.ThematicAnnounceFormat
import net.jalvivia.android.common.profile.thematic.announce.format.ThematicAnnounceFormatter
import net.jalvivia.android.common.profile.thematic.announce.parse.ThematicAnnounceParser
import net.jalvivia.android.common.profile.thematic.announce.parse.ThematicAnnounceSource
import net.jalvivia.android.common.profile.vaccine.status.format.ResourceVaccineStatusFormatter
import net.jalvivia.android.common.profile.vaccine.status.parser.MemberVaccineStatusParser
import net.jalvivia.android.common.reflist.ReferentialListBuilder
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.gentlemanbadge.badge.BadgeCoordinator
import net.jalvivia.android.gentlemanbadge.badge.ProfileGentlemanViewModel
import net.jalvivia.android.user.profile.core.ProfileFullUserLoader
import net.jalvivia.android.user.profile.core.ProfileFullUserLoaderImpl
import net.jalvivia.android.user.profile.core.ProfileFullUserPresenter
import net.jalvivia.android.user.profile.presentation.ProfileFullUserPresenterImpl
import net.jalvivia.android.user.profile.presentation.ProfileFullUserViewState
import net.jalvivia.android.user.profile.repository.ProfileFullUserRepository
import net.jalvivia.android.utils.ui.views.connectivity.ConnectionStatusModule
import net.jalvivia.android.utils.ui.views.connectivity.ConnectionViewModel

/**
 * Holds only long-lived services and modules; each ViewModel and each profile pipeline object is
 * created on demand from create.
 */
class ProfileViewModelFactory(
    private val membersService: MembersService,
    private val referentialListsService: ReferentialListService,
    private val resources: Resources,
    private val accountGateway: AccountGateway,
    private val referentialListHelper: ReferentialListBuilder,
    private val gentlemanModule: BadgeCoordinator,
    private val connectionStatusModule: ConnectionStatusModule,
    private val executorFactory: ExecutorFactory
) : ViewModelProvider.Factory {

    /**
     * The when picks a ViewModel by exact class equality, so the cast to T holds for the three
     * handled classes; any other class, subclasses of these included, throws
     * IllegalArgumentException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            GetProfileFullUserViewModel::class.java -> createProfileViewModel()
            ProfileGentlemanViewModel::class.java -> createGentlemanViewModel()
            ConnectionViewModel::class.java -> createConnectionViewModel()
            else -> throw IllegalArgumentException(
                "Cannot build view model: $modelClass"
            )
        } as T
    }

    /**
     * All three ViewModels run on executorFactory.mainContext; this one shares the module's
     * LiveData and interactor, so every instance sees the same connection state.
     */
    fun createConnectionViewModel() = ConnectionViewModel(
        coroutineContext = executorFactory.mainContext,
        connectionState = connectionStatusModule.liveData,
        interactor = connectionStatusModule.interactor
    )

    /**
     * Each call creates a new LiveData and a new loader chain, so two profile ViewModels never
     * share profile state.
     */
    fun createProfileViewModel(): GetProfileFullUserViewModel {
        val profile: MutableLiveData<ProfileFullUserViewState> =
            MutableLiveData<ProfileFullUserViewState>()
        return GetProfileFullUserViewModel(
            liveData = profile,
            interactor = createProfileInteractor(profile),
            coroutineContext = executorFactory.mainContext
        )
    }

    /**
     * Shares the badge module's interactor and LiveData across instances; the arguments are
     * positional, so their order must match the constructor's.
     */
    fun createGentlemanViewModel(): ProfileGentlemanViewModel {
        return ProfileGentlemanViewModel(
            gentlemanModule.interactor,
            gentlemanModule.liveData,
            executorFactory.mainContext
        )
    }

    /**
     * Each provide helper returns a new instance typed by its interface; their parameters shadow
     * the fields of the same name, and callers pass those fields.
     */
    private fun provideDealBreakersFormatter(resources: Resources): DealBreakerFormatter {
        return DealBreakerFormatterImpl(resources)
    }

    private fun provideDealBreakersParser(referentialListHelper: ReferentialListBuilder): DealBreakersParser {
        return DealBreakersEntityParser(referentialListHelper)
    }

    private fun provideDescriptionFormatter(resources: Resources): DescriptionFormatter {
        return ProfileFullDescriptionFormatter(resources)
    }

    /**
     * Assembles the loader from a presenter that turns data into view states and a repository
     * given the services and parsers, both built fresh on each call.
     */
    private fun createProfileInteractor(
        viewState: MutableLiveData<ProfileFullUserViewState>
    ): ProfileFullUserLoader {
        val headerFormatter = provideHeaderFormatter(resources)
        val dealBreakerFormatter = provideDealBreakersFormatter(resources)
        val descriptionFormatter = provideDescriptionFormatter(resources)
        // viewState::postValue lets the presenter publish from any thread; values arrive on the
        // main thread, and quick successive posts may collapse to the latest. The arguments are
        // positional, so their order must match the presenter's constructor.
        val presenter = ProfileFullUserPresenterImpl(
            viewState::postValue,
            headerFormatter,
            dealBreakerFormatter,
            descriptionFormatter,
            ProfilePicturesFormatter(),
            provideThematicAnnounceFormatter(resources),
            provideReflistFormatter(resources),
            DefaultBadgesMapper(),
            ResourceVaccineStatusFormatter(resources)
        )

        // The header and deal breaker parsers come from helpers and the rest are built inline; the
        // deal breaker and reflist parsers both use referentialListHelper.
        val headerParser = provideHeaderParser()
        val dealBreakersParser = provideDealBreakersParser(referentialListHelper)
        // Named arguments bind each parser to its slot, so reordering them here changes nothing,
        // unlike the presenter's positional list above.
        val repository = ProfileFullUserRepository(
            membersService = membersService,
            referentialListsService = referentialListsService,
            accountGateway = accountGateway,
            headerParser = headerParser,
            dealBreakersParser = dealBreakersParser,
            descriptionParser = ProfileFullDescriptionParser(),
            pictureParser = ProfilePicturesMapper(),
            thematicAnnounceParser = provideThematicAnnounceParser(),
            reflistParser = provideReflistParser(referentialListHelper),
            badgesParser = MemberBadgesParser(),
            vaccineStatusParser = MemberVaccineStatusParser()
        )
        // The loader links presenter and repository; GetProfileFullUserViewModel calls its
        // loadProfile on the main context.
        return ProfileFullUserLoaderImpl(presenter, repository)
    }

    private fun provideHeaderFormatter(resources: Resources): ProfileHeaderFormatter {
        return ProfileHeaderFormatterImpl(resources)
    }

    private fun provideHeaderParser(): ProfileHeaderParser {
        return DefaultProfileHeaderParser()
    }

    private fun provideReflistFormatter(resources: Resources): ProfileRefListFormatter {
        return ProfileRefListFormatterImpl(resources)
    }

    private fun provideReflistParser(referentialListHelper: ReferentialListBuilder): ReflistParser {
        return ReflistParserPrimary(referentialListHelper)
    }

    private fun provideThematicAnnounceFormatter(resources: Resources): ThematicAnnounceFormat {
        return ThematicAnnounceFormatter(resources)
    }

    private fun provideThematicAnnounceParser(): ThematicAnnounceSource {
        return ThematicAnnounceParser()
    }
}
