/*
 * Builds the full-profile use case by hand, with every parser and formatter it needs. It checks
 * the state the presenter emits for active, suspended and unknown members, and that empty profile
 * answers on either side do not stop a profile from loading. load wires a presenter whose view
 * callback appends to states, a repository over services signed in on an ApiStandIn, and an
 * eligibility repository with no products, then runs one load. Each test casts the single emitted
 * state to the type it expects, so a state of any other type fails with ClassCastException.
 */
package net.jalvivia.android.members.profile.full

import java.time.Clock
import java.util.Locale
import net.jalvivia.android.account.createAccountGateway
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableMember
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableMembers
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.common.date.helper.ResourceLastConnectionFormatter
import net.jalvivia.android.common.member.location.DefaultGeoLocationMapper
import net.jalvivia.android.common.member.location.ResourceMemberDistanceCalculator
import net.jalvivia.android.common.profile.call.badges.format.DefaultBadgesMapper
import net.jalvivia.android.common.profile.call.badges.parse.MemberBadgesParser
import net.jalvivia.android.common.profile.deal.breakers.format.DealBreakerFormatterImpl
import net.jalvivia.android.common.profile.deal.breakers.parse.CompatibilityMapper
import net.jalvivia.android.common.profile.deal.breakers.parse.DealBreakersEntityParser
import net.jalvivia.android.common.profile.full.description.format.ProfileFullDescriptionFormatter
import net.jalvivia.android.common.profile.full.description.parse.ProfileFullDescriptionParser
import net.jalvivia.android.common.profile.full.format.ProfilePicturesFormatter
import net.jalvivia.android.common.profile.full.header.format.ProfileHeaderFormatterImpl
import net.jalvivia.android.common.profile.full.header.parse.DefaultProfileHeaderParser
import net.jalvivia.android.common.profile.full.parse.ProfilePicturesMapper
import net.jalvivia.android.common.profile.last.connection.format.ProfileLastConnectionFormatterImpl
import net.jalvivia.android.common.profile.last.connection.parse.MemberLastConnectionParser
import net.jalvivia.android.common.profile.reflist.format.ProfileRefListFormatterImpl
import net.jalvivia.android.common.profile.reflist.parse.ReflistParserSecondary
import net.jalvivia.android.common.profile.thematic.announce.format.ThematicAnnounceFormatter
import net.jalvivia.android.common.profile.thematic.announce.parse.ThematicAnnounceParser
import net.jalvivia.android.common.profile.vaccine.status.format.ResourceVaccineStatusFormatter
import net.jalvivia.android.common.profile.vaccine.status.parser.MemberVaccineStatusParser
import net.jalvivia.android.common.reflist.ReferentialItemFactoryImpl
import net.jalvivia.android.common.reflist.ReferentialItemsMapper
import net.jalvivia.android.common.similarities.format.SimilaritiesFormatterImpl
import net.jalvivia.android.common.similarities.parse.SimilaritiesParser
import net.jalvivia.android.libs.location.LocaleDistanceCalculator
import net.jalvivia.android.libs.location.ResourceDistanceFormatter
import net.jalvivia.android.members.profile.full.core.ProfileFullMemberUseCaseImpl
import net.jalvivia.android.members.profile.full.presentation.FullMemberPresenter
import net.jalvivia.android.members.profile.full.presentation.ProfileFullMemberState
import net.jalvivia.android.members.profile.full.repository.ProfileFullMemberRepository
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.profile.core.ProfileEligibilityRepository
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProfileFullMemberTest {

    private val standIn = ApiStandIn.start(0)
    /**
     * Collects every state the presenter sends; JUnit makes a new instance per test, so the list
     * starts empty each time.
     */
    private val states = mutableListOf<ProfileFullMemberState>()

    @After
    fun tearDown() = standIn.close()

    /** Loads [aboId] for the signed-in Alice through the full-profile use case, as the view model factory joins it. */
    private fun load(aboId: String): ProfileFullMemberState {
        // A fresh sign-in with the default account on each load.
        val services = standInServices(standIn)
        val resources = RuntimeEnvironment.getApplication().resources
        // One referential mapper is shared by the deal-breaker, similarity and reflist parsers.
        val referentials = ReferentialItemsMapper(ReferentialItemFactoryImpl())
        // The presenter's view is a lambda that records each state it is given; distances are
        // calculated with Locale.FRANCE and formatted from resources.
        val presenter = FullMemberPresenter(
            view = { states += it },
            resources = resources,
            lastConnectionFormatter = ProfileLastConnectionFormatterImpl(ResourceLastConnectionFormatter(resources, Clock.systemUTC())),
            profileHeaderFormatter = ProfileHeaderFormatterImpl(resources),
            dealBreakersFormatter = DealBreakerFormatterImpl(resources),
            descriptionFormatter = ProfileFullDescriptionFormatter(resources),
            similaritiesFormatter = SimilaritiesFormatterImpl(resources),
            picturesFormatter = ProfilePicturesFormatter(),
            thematicAnnounceFormatter = ThematicAnnounceFormatter(resources),
            profileRefListFormatter = ProfileRefListFormatterImpl(resources),
            callBadgesFormatter = DefaultBadgesMapper(),
            vaccineStatusFormatter = ResourceVaccineStatusFormatter(resources),
            memberDistanceFormatter = ResourceMemberDistanceCalculator(
                ResourceDistanceFormatter(resources), LocaleDistanceCalculator(Locale.FRANCE), resources
            )
        )
        // The repository gets both services, the account gateway and a parser for each profile
        // part, and most parsers match a formatter given to the presenter above.
        val repository = ProfileFullMemberRepository(
            membersService = services.get(MembersService::class.java),
            referentialListsService = services.get(ReferentialListService::class.java),
            accountGateway = services.createAccountGateway(),
            profileHeaderParser = DefaultProfileHeaderParser(),
            descriptionParser = ProfileFullDescriptionParser(),
            dealBreakersParser = DealBreakersEntityParser(referentials),
            similaritiesParser = SimilaritiesParser(referentials),
            picturesParser = ProfilePicturesMapper(),
            lastConnectionParser = MemberLastConnectionParser(),
            thematicAnnounceParser = ThematicAnnounceParser(),
            profileRefListParser = ReflistParserSecondary(referentials),
            callBadgesParser = MemberBadgesParser(),
            compatibilityParser = CompatibilityMapper(),
            vaccineStatusParser = MemberVaccineStatusParser(),
            locationParser = DefaultGeoLocationMapper()
        )
        // An eligibility repository whose products() returns null.
        val noProducts = object : ProfileEligibilityRepository {
            override fun products() = null
        }
        // load must emit exactly one state before it returns: single() throws if there are none or
        // more than one.
        ProfileFullMemberUseCaseImpl(presenter, repository, noProducts).load(aboId)
        return states.single()
    }

    @Test
    fun anActiveMemberIsShownWithHisHeader() {
        // An active member loads as Member; the cast fails on any other state.
        val member = (load("1002") as ProfileFullMemberState.Member).profileFullMemberViewModel

        assertEquals("Bruno", member.nickname)
        // The header joins age and city with a comma.
        assertEquals("35, Paris", member.profileFullHeaderViewState.ageCity)
    }

    @Test
    fun aSuspendedMemberIsShownDisabledWithTheReason() {
        // A suspended member loads as MemberDisabled, with a text naming the member and the
        // reason.
        val member = (load("1004") as ProfileFullMemberState.MemberDisabled).profileFullMemberViewModel

        assertEquals("David's profile is suspended. He can no longer be contacted.", member.disabledDescription)
    }

    @Test
    fun anUnknownMemberIsUnavailable() {
        // Unavailable is compared by equality, so an unknown id must give exactly that state.
        assertEquals(ProfileFullMemberState.Unavailable, load("9999"))
    }

    /** Puts an empty answer for [item] on the profile of the member signed in with [email]. */
    private fun answerNothing(email: String, password: String, item: String) {
        // Signs in as the given account and writes an empty Multi answer for one profile item
        // through putMemberMe; the reply is not read.
        standInServices(standIn, email, password).get(MembersService::class.java)
            .putMemberMe(JsonMutableMembers(JsonMutableMember(profileItems = mapOf(item to JsonMutableProfileItem.Multi()))))
    }

    @Test
    fun aViewerWithAnEmptyRelationshipAnswerStillSeesTheMember() {
        // The empty answer sits on the viewer's own profile, the account that load signs in with.
        answerNothing("alice@example.test", "alice-secret", "relation_type")

        assertEquals("Bruno", (load("1002") as ProfileFullMemberState.Member).profileFullMemberViewModel.nickname)
    }

    @Test
    fun aMemberWithAnEmptyVaccineAnswerIsStillShown() {
        // Here the empty answer sits on the viewed member's profile, written while signed in as
        // that member.
        answerNothing("bruno@example.test", "bruno-secret", "vaccine_status")

        assertEquals("Bruno", (load("1002") as ProfileFullMemberState.Member).profileFullMemberViewModel.nickname)
    }
}
