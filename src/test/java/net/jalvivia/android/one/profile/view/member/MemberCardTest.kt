/*
 * Loads one member card by wiring MemberInteractorImpl by hand from three parts. A
 * MemberRepository reads member data from ApiStandIn services through a row of parsers, a
 * ProfileMemberPresenter formats it with formatters, and a ProfileEligibilityRepository completes
 * the set. The presenter's first argument is a callback that appends each emitted MemberViewState
 * to a shared list, and load returns the single state emitted. A test therefore fails when loading
 * emits no state or more than one. The three tests cover the three outcomes: Loaded for an active
 * member, Placeholder for a suspended one and Error for an unknown id.
 */
package net.jalvivia.android.one.profile.view.member

import java.time.Clock
import java.util.Locale
import net.jalvivia.android.account.createAccountGateway
import net.jalvivia.android.api.xl.services.EligibilityService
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
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.one.profile.view.member.core.MemberInteractorImpl
import net.jalvivia.android.one.profile.view.member.presentation.MemberViewState
import net.jalvivia.android.one.profile.view.member.presentation.ProfileMemberPresenter
import net.jalvivia.android.one.profile.view.member.repository.MemberRepository
import net.jalvivia.android.profile.repository.ProfileEligibilityRepository
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The member card of the swipe stack, loaded for the signed-in Alice as ViewMemberViewModelFactory chains it. */
@RunWith(RobolectricTestRunner::class)
class MemberCardTest {

    private val standIn = ApiStandIn.start(0)
    /**
     * Filled by the presenter's callback; each test runs on a fresh instance and calls load once,
     * so the list starts empty.
     */
    private val states = mutableListOf<MemberViewState>()

    @After
    fun tearDown() = standIn.close()

    /**
     * Builds the whole chain anew over fresh services, and reads the state right after loadMember
     * returns without idling the looper, so loadMember must have emitted by then.
     */
    private fun load(aboId: String): MemberViewState {
        val services = standInServices(standIn)
        val resources = RuntimeEnvironment.getApplication().resources
        // One ReferentialItemsMapper is shared by the deal-breaker, similarities and secondary
        // reflist parsers.
        val referentials = ReferentialItemsMapper(ReferentialItemFactoryImpl())
        // The formatters take the application's resources, so the expected texts come from the
        // app's strings. The distance calculator is fixed to Locale.FRANCE, so its output does not
        // depend on the machine's locale.
        val presenter = ProfileMemberPresenter(
            { states += it }, resources,
            ProfileLastConnectionFormatterImpl(ResourceLastConnectionFormatter(resources, Clock.systemUTC())),
            ProfileHeaderFormatterImpl(resources), DealBreakerFormatterImpl(resources), ProfileFullDescriptionFormatter(resources),
            SimilaritiesFormatterImpl(resources), ProfilePicturesFormatter(), ThematicAnnounceFormatter(resources),
            ProfileRefListFormatterImpl(resources), DefaultBadgesMapper(), ResourceVaccineStatusFormatter(resources),
            ResourceMemberDistanceCalculator(ResourceDistanceFormatter(resources), LocaleDistanceCalculator(Locale.FRANCE), resources)
        )
        // The parsers are passed by position, so their order must follow MemberRepository's
        // constructor.
        val repository = MemberRepository(
            services.get(MembersService::class.java), services.get(ReferentialListService::class.java), services.createAccountGateway(),
            DefaultProfileHeaderParser(), ProfileFullDescriptionParser(), DealBreakersEntityParser(referentials),
            SimilaritiesParser(referentials), ProfilePicturesMapper(), MemberLastConnectionParser(), ThematicAnnounceParser(),
            ReflistParserSecondary(referentials), MemberBadgesParser(), CompatibilityMapper(), MemberVaccineStatusParser(),
            DefaultGeoLocationMapper()
        )
        MemberInteractorImpl(presenter, repository, ProfileEligibilityRepository(services.get(EligibilityService::class.java)))
            .loadMember(aboId)
        // single() throws if no state or several were emitted, so the helper also checks that one
        // load gives exactly one state.
        return states.single()
    }

    @Test
    fun anActiveMemberIsLoadedWithHisHeader() {
        // The cast fails the test if any state other than Loaded was emitted.
        val card = (load("1002") as MemberViewState.Loaded).viewData

        assertEquals("1002", card.aboId)
        assertEquals("Bruno", card.nickname)
        // The age and the city are joined by the header formatter, so 35 and Paris give "35,
        // Paris".
        assertEquals("35, Paris", card.headerViewState.ageCity)
    }

    @Test
    fun aSuspendedMemberShowsThePlaceholderWithTheReason() {
        // Member 1004 is suspended, so the card is a Placeholder carrying the title, the reason
        // and the disabled drawable instead of the profile.
        val card = (load("1004") as MemberViewState.Placeholder).viewData

        assertEquals("Profile unavailable", card.disabledTitle)
        assertEquals("David's profile is suspended. He can no longer be contacted.", card.disabledDescription)
        assertEquals(MemberDrawableIds.disabledPlaceholder, card.disabledPlaceHolder)
    }

    @Test
    fun anUnknownMemberIsAnError() {
        // An id the service does not know gives the Error object, not an exception.
        assertEquals(MemberViewState.Error, load("9999"))
    }
}
