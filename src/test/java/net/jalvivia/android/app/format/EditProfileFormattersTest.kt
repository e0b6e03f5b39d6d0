/*
 * Feeds hand-built referential maps and parsed answers into the three edit-profile formatters and
 * the two parsers. The tests check how keys are sorted into defined, undefined and less important
 * groups, and how the titles count them. Each formatter takes a referential map of key to id
 * labels plus an EditProfileRefList of parsed values, and its list source decides which keys are
 * shown and in which group. Answers arrive as ParsedValue.Simple, Multi or Range, with -1 marking
 * an unset choice or range end. The parser test shows a null answer and an open range end both
 * becoming -1.
 */
package net.jalvivia.android.app.format

import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.apixl.members.Profile
import net.jalvivia.android.api.xl.models.apixl.members.Search
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItemValue
import net.jalvivia.android.api.xl.models.apixl.pictures.Link
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture
import net.jalvivia.android.api.xl.models.referentiallists.JsonProfileItem
import net.jalvivia.android.app.parse.DefaultEditProfileRefListParser
import net.jalvivia.android.app.parse.DefaultProfilePicturesParser
import net.jalvivia.android.app.parse.EditProfileRefList
import net.jalvivia.android.app.parse.EditProfileRefList.ParsedValue
import net.jalvivia.android.search.SearchHistorySource
import net.jalvivia.android.search.SearchListSource
import net.jalvivia.android.search.SearchSuggestions
import java.time.OffsetDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules by which the edit screen's sections are built from the member's answers and the referential lists. */
@RunWith(RobolectricTestRunner::class)
class EditProfileFormattersTest {

    private val resources = RuntimeEnvironment.getApplication().resources
    /**
     * Shared id-to-label choices. Id 0 is left out of the offered values, as the first test
     * asserts.
     */
    private val choices = mapOf(0 to "none", 1 to "one", 2 to "two", 3 to "three")

    @Test
    fun profileCriteriaAreGroupedByListAndDefinitionAndCounted() {
        val lists = object : SearchListSource {
            override val items = listOf("music", "pet")
            override val history = listOf("job", "studies")
        }
        val values = EditProfileRefList(
            profileValues = mapOf("studies" to ParsedValue.Simple(2), "job" to ParsedValue.Simple(0), "music" to ParsedValue.Multi(listOf(1, 3)), "unknown" to ParsedValue.Simple(1)),
            searchValues = emptyMap()
        )
        val referential = mapOf("studies" to choices, "job" to choices, "music" to choices, "pet" to choices, "unknown" to choices)
        // unknown has both a value and a referential entry but is in neither list, so it appears
        // in no group and is not counted.
        val data = ProfileRefListFormatterImpl(resources, lists).format("MF", referential, values)

        // studies and music have non-zero answers and are defined. The undefined keys are grouped
        // by their list: job, whose answer 0 counts as none, comes from the history list into the
        // undefined group. pet, which has no answer, comes from the items list into the less
        // important group.
        assertEquals(listOf("studies", "music"), data.profileRefListDefinedViewData.map { it.key })
        assertEquals(listOf("job"), data.profileRefListUndefinedViewData.map { it.key })
        assertEquals(listOf("pet"), data.profileLessImportantUndefinedRefListViewData.map { it.key })
        // id 0 is no answer: never offered; a referential key without a value becomes an empty multi choice
        assertEquals(mapOf(1 to "one", 2 to "two", 3 to "three"), data.profileRefListDefinedViewData[0].allValues)
        assertEquals(FilterValue.IdList(emptyList()), (data.profileLessImportantUndefinedRefListViewData[0] as Option.Multi).selectedValues)
        // each criterion is counted once: 2 defined of the 4 shown
        assertEquals("About me (2/4)", data.profileRefListTitle)
    }

    @Test
    fun searchCriteriaMarkUnsetWithMinusOneAndRangesNeedBothEnds() {
        val lists = object : SearchHistorySource {
            override val items = listOf("height", "religion")
            override val history = listOf("age", "ethnicity")
        }
        val values = EditProfileRefList(
            profileValues = emptyMap(),
            searchValues = mapOf("age" to ParsedValue.Range(20, 30), "height" to ParsedValue.Range(160, -1), "ethnicity" to ParsedValue.Multi(listOf(-1)))
        )
        val ages = mapOf(-1 to "any", 20 to "20", 30 to "30")
        val referential = mapOf("age" to ages, "height" to mapOf(160 to "160", 190 to "190"), "ethnicity" to choices, "religion" to mapOf(-1 to "any", 4 to "four", 5 to "five"))
        // Here -1 is the unset marker. height's range lacks its upper end and ethnicity's only
        // choice is -1, so both are undefined; age has both ends and is defined.
        val data = EditProfileCriteriaFormatter(resources, lists).create("MF", referential, values)

        assertEquals(listOf("age"), data.profileRefListDefinedViewData.map { it.key })
        // The -1 "any" label is dropped from the offered values.
        assertEquals(mapOf(20 to "20", 30 to "30"), data.profileRefListDefinedViewData[0].allValues)
        assertEquals(listOf("ethnicity"), data.profileRefListUndefinedViewData.map { it.key })
        // Undefined keys again follow their list: ethnicity from the history list, height and
        // religion from the items list.
        assertEquals(listOf("height", "religion"), data.profileLessImportantUndefinedRefListViewData.map { it.key })
        // a key with no value: religion is a single choice, unset
        val religion = data.profileLessImportantUndefinedRefListViewData[1] as Option.Simple
        assertEquals(FilterValue.SingleId(-1), religion.selectedValue)
        assertEquals(mapOf(4 to "four", 5 to "five"), religion.allValues)
    }

    @Test
    fun dealBreakersKeepSuggestionOrderWithDefinedOnesFirst() {
        val suggestions = object : SearchSuggestions {
            override val suggestions = listOf("smoker", "studies", "has_children", "height")
        }
        val values = EditProfileRefList(
            profileValues = mapOf("smoker" to ParsedValue.Simple(0), "has_children" to ParsedValue.Simple(1), "height" to ParsedValue.Range(170, 0)),
            searchValues = emptyMap()
        )
        val referential = mapOf("smoker" to choices, "studies" to choices, "has_children" to choices, "height" to choices, "job" to choices)
        // Deal breakers follow the suggestion list, so job is ignored even though it is in the
        // referential map.
        val data = ProfileDealBreakerFormatter(resources, suggestions).format("MF", referential, values)

        // has_children, the only defined key, moves to the front. smoker's answer 0 and height's
        // range ending in 0 do not count as defined, and the remaining keys keep suggestion order.
        assertEquals(listOf("has_children", "smoker", "studies", "height"), data.dealBreakerListViewData.map { it.key })
        assertEquals(listOf(true, false, false, false), data.dealBreakerListViewData.map { it.defined })
        // 1 defined key out of the 4 suggested keys.
        assertEquals("My deal breakers (1/4)", data.dealBreakerTitle)
    }

    @Test
    fun theParserReadsSingleMultiAndRangeItemsOfTheListedKeysOnly() {
        val member = Member(
            aboId = "1",
            profile = Profile(mapOf(
                "studies" to JsonMutableProfileItem.Single(JsonMutableProfileItemValue.Id(3)),
                "music" to JsonMutableProfileItem.Multi(listOf(JsonMutableProfileItemValue.Id(1), JsonMutableProfileItemValue.Id(2))),
                "job" to JsonMutableProfileItem.Single(null),
                "pet" to JsonMutableProfileItem.Single(JsonMutableProfileItemValue.Id(5))
            )),
            search = Search(mapOf(
                "age" to JsonMutableProfileItem.Range(listOf(JsonMutableProfileItemValue.Range(25, null))),
                "religion" to JsonMutableProfileItem.Single(JsonMutableProfileItemValue.Id(4))
            ))
        )
        val listed = mapOf("studies" to JsonProfileItem(), "music" to JsonProfileItem(), "job" to JsonProfileItem(), "eyes" to JsonProfileItem())
        // Only keys listed in the second and third arguments are read. pet is dropped, and eyes,
        // which is listed but absent from the member, produces no entry.
        val parsed = DefaultEditProfileRefListParser().parse(member, listed, mapOf("age" to JsonProfileItem(), "religion" to JsonProfileItem()))

        // A Single with a null value parses to Simple(-1), so an empty answer still yields an
        // entry.
        assertEquals(mapOf("studies" to ParsedValue.Simple(3), "music" to ParsedValue.Multi(listOf(1, 2)), "job" to ParsedValue.Simple(-1)), parsed.profileValues.toMap())
        // The open upper end of the age range becomes -1.
        assertEquals(mapOf("age" to ParsedValue.Range(25, -1), "religion" to ParsedValue.Simple(4)), parsed.searchValues.toMap())
    }

    @Test
    fun aPictureOfAnUnknownTypeLeavesThePhotosEmptyInsteadOfFailing() {
        val date = OffsetDateTime.parse("2024-05-01T10:00:00Z")
        val member = Member(aboId = "1", pictures = listOf(
            Picture(id = "1", type = "video", isValid = true, creationDate = date),
            Picture(id = "2", type = "portrait", isValid = true, isMain = true, creationDate = date,
                links = mapOf("square_medium_xn" to Link("https://pictures.test/2.jpg")))
        ))
        // A picture of a type the parser does not handle, here video, makes it return empty photos
        // rather than throw, even though a valid main portrait with a link is present.
        val photos = DefaultProfilePicturesParser().parsePictures(member)

        assertNull(photos.mainPhoto)
        assertEquals(emptyList<String>(), photos.profilePhotosUrl)
    }
}
