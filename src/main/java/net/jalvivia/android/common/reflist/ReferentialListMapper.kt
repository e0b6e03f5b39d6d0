/*
 * Converts parsed JSON referential lists into the app's model objects. mapReferentialLists is the
 * entry point: each section present goes through mapSection, whose "me" and "other" maps are read
 * key by key by mapProfileFields. Each item becomes a ProfileItemModel through mapProfileItem, or
 * through mapHeightItem for height, and in both paths a null id becomes 0. The functions keep no
 * state and need no call order.
 */
package net.jalvivia.android.common.reflist

import net.jalvivia.android.api.xl.models.apixl.common.IdText
import net.jalvivia.android.api.xl.models.apixl.members.ProfileItemModel
import net.jalvivia.android.api.xl.models.referentiallists.JsonPairIdText
import net.jalvivia.android.api.xl.models.referentiallists.JsonProfileItem
import net.jalvivia.android.api.xl.models.referentiallists.JsonReferentialLists
import net.jalvivia.android.api.xl.models.referentiallists.JsonReferentialListsSection
import net.jalvivia.android.common.reflist.model.ReferentialList
import net.jalvivia.android.common.reflist.model.ReferentialLists
import net.jalvivia.android.common.reflist.model.ReferentialSection

/**
 * A null id becomes 0, and the text is copied as is, null included.
 */
fun mapIdText(text: JsonPairIdText): IdText = IdText(id = text.id ?: 0, text = text.text)

fun mapProfileItem(item: JsonProfileItem): ProfileItemModel =
    ProfileItemModel().apply {
        context = item.context
        type = item.type
        // A null values list stays null rather than becoming empty; otherwise each pair goes
        // through mapIdText in its original order.
        values = item.values?.map { mapIdText(it) }
    }

fun mapReferentialLists(lists: JsonReferentialLists): ReferentialLists =
    ReferentialLists().apply {
        // A section absent from the JSON leaves the constructor's default empty ReferentialSection
        // in place, so profile and search are never null.
        lists.profile?.let { profile = mapSection(it) }
        lists.search?.let { search = mapSection(it) }
    }

fun mapSection(section: JsonReferentialListsSection): ReferentialSection =
    ReferentialSection().apply {
        // Both sides use the same key table, so me and other always expose the same set of fields.
        this.me = mapProfileFields(section.me)
        this.other = mapProfileFields(section.other)
    }

/**
 * Each field reads one fixed JSON key. A missing key gives a null field, and keys not listed here
 * are dropped. Only "height" uses mapHeightItem.
 */
fun mapProfileFields(map: Map<String, JsonProfileItem>): ReferentialList =
    ReferentialList(
        religion = map["religion"]?.let { mapProfileItem(it) },
        religionBehaviour = map["religion_behaviour"]?.let { mapProfileItem(it) },
        nationality = map["nationality"]?.let { mapProfileItem(it) },
        maritalStatus = map["marital_status"]?.let { mapProfileItem(it) },
        liveWith = map["live_with"]?.let { mapProfileItem(it) },
        hasChildren = map["has_children"]?.let { mapProfileItem(it) },
        childrenWish = map["children_wish"]?.let { mapProfileItem(it) },
        studies = map["studies"]?.let { mapProfileItem(it) },
        job = map["job"]?.let { mapProfileItem(it) },
        income = map["income"]?.let { mapProfileItem(it) },
        relationType = map["relation_type"]?.let { mapProfileItem(it) },
        language = map["language"]?.let { mapProfileItem(it) },
        music = map["music"]?.let { mapProfileItem(it) },
        movie = map["movie"]?.let { mapProfileItem(it) },
        pet = map["pet"]?.let { mapProfileItem(it) },
        hobbies = map["hobbies"]?.let { mapProfileItem(it) },
        leisure = map["leisure"]?.let { mapProfileItem(it) },
        sports = map["sports"]?.let { mapProfileItem(it) },
        smoker = map["smoker"]?.let { mapProfileItem(it) },
        foodHabit = map["food_habit"]?.let { mapProfileItem(it) },
        look = map["look"]?.let { mapProfileItem(it) },
        height = map["height"]?.let { mapHeightItem(it) },
        weight = map["weight"]?.let { mapProfileItem(it) },
        bodyShape = map["body_shape"]?.let { mapProfileItem(it) },
        hairColor = map["hair_color"]?.let { mapProfileItem(it) },
        hairStyle = map["hair_style"]?.let { mapProfileItem(it) },
        eyes = map["eyes"]?.let { mapProfileItem(it) },
        ethnicity = map["ethnicity"]?.let { mapProfileItem(it) },
        livingStyle = map["living_style"]?.let { mapProfileItem(it) },
        attraction = map["attraction"]?.let { mapProfileItem(it) },
        temper = map["temper"]?.let { mapProfileItem(it) },
        romantic = map["romantic"]?.let { mapProfileItem(it) },
        marriage = map["marriage"]?.let { mapProfileItem(it) },
        imperfection = map["imperfection"]?.let { mapProfileItem(it) },
        astrologicalSign = map["astrological_sign"]?.let { mapProfileItem(it) },
        vaccineStatus = map["vaccine_status"]?.let { mapProfileItem(it) },
        genderIdentity = map["gender_identity"]?.let { mapProfileItem(it) }
    )

// Appends a non-breaking space and "cm" to height values made of three digits
fun mapHeightItem(item: JsonProfileItem): ProfileItemModel =
    ProfileItemModel().apply {
        context = item.context
        type = item.type
        // The copying matches mapProfileItem, but each value is built here rather than through
        // mapIdText so that its text can be rewritten.
        values = item.values?.map { jsonIdText ->
            IdText().apply {
                id = jsonIdText.id ?: 0
                // Each alternative is anchored at both ends, so the whole text must be exactly
                // three digits, optionally led by <, >, -, + or by alle or yli plus one whitespace
                // character. For example "175" and "<150" match, while "1750" and "175 cm" do not.
                val heightRegex =
                    Regex("(^\\d{3}\$)|(^<\\d{3}\$)|(^>\\d{3}\$)|(^-\\d{3}\$)|(^\\+\\d{3}\$)|(^alle\\s\\d{3}\$)|(^yli\\s\\d{3}\$)")
                text =
                    if (jsonIdText.text?.contains(heightRegex) == true)
                        jsonIdText.text + "\u00A0cm"
                    else
                        jsonIdText.text
            }
        }
    }
