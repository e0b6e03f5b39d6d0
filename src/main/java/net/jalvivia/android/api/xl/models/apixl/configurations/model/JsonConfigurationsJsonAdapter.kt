/*
 * Converts the configuration JSON object to and from JsonConfigurations with Moshi, mapping 23
 * snake_case keys to constructor parameters. The constructor builds one delegate adapter per value
 * type and reuses the String, Int and String-map adapters for several keys. toJson walks the keys
 * in the same order as the options table. fromJson reads keys in any order into locals and clears
 * one bit per key seen. It then calls the primary constructor if every key appeared; otherwise it
 * calls a defaults constructor, found by reflection and cached in constructorRef, that fills the
 * missing parameters from Kotlin defaults.
 */
package net.jalvivia.android.api.xl.models.apixl.configurations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Takes the Moshi instance only to look up delegate adapters during construction; it is not kept
 * as a property afterwards.
 */
internal class JsonConfigurationsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JsonConfigurations>() {

    /**
     * The index of each name here is what selectName returns in fromJson and also the bit position
     * cleared in bitmask, so "brand" at index 2 pairs with case 2 and mask 0x04; inserting or
     * reordering a name means renumbering both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "upload_max_filesize",
            "default_locale",
            "brand",
            "upload_photo",
            "feature_flipping",
            "algolia",
            "versions",
            "urls",
            "defaults",
            "payment",
            "social_events",
            "advertising",
            "gentleman_badge",
            "background_monitoring",
            "incognito_display_count",
            "so_on_site",
            "captcha",
            "affiny",
            "regform_legals",
            "free_incognito",
            "vaccine_config",
            "newdeal_configuration",
            "search",
        )

    /**
     * Shared by upload_max_filesize and incognito_display_count; the boxed Int type is requested
     * so the property can hold null, and the third argument only names the property in errors
     * Moshi raises while finding the adapter.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "uploadMaxFilesize",
        )

    /**
     * Serves both default_locale and brand; fromJson stores its results in nullable locals.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "default_locale",
        )

    /**
     * Serves upload_photo, versions and urls; the parameterized MutableMap type with String keys
     * resolves to Moshi's map adapter.
     */
    private val mapStringStringAdapter: JsonAdapter<Map<String, String?>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                String::class.java
            ),
            emptySet(),
            "jsonUploadPhoto",
        )

    /**
     * Maps each feature_flipping key to a boxed Boolean so single entries may be null.
     */
    private val mapStringBooleanAdapter: JsonAdapter<Map<String, Boolean?>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                Boolean::class.javaObjectType
            ),
            emptySet(),
            "jsonFeatureFlipping",
        )

    /**
     * Like the nested-object adapters below, this is looked up once per adapter instance; the
     * label argument only names errors raised during lookup.
     */
    private val algoliaAdapter: JsonAdapter<JsonAlgoliaConfiguration?> =
        moshi.adapter(
            JsonAlgoliaConfiguration::class.java,
            emptySet(),
            "jsonAlgoliaConfiguration",
        )

    private val defaultsAdapter: JsonAdapter<JsonDefaults?> =
        moshi.adapter(
            JsonDefaults::class.java,
            emptySet(),
            "jsonDefaults",
        )

    private val paymentAdapter: JsonAdapter<JsonPayment?> =
        moshi.adapter(
            JsonPayment::class.java,
            emptySet(),
            "jsonPayment",
        )

    private val socialEventConfigurationAdapter: JsonAdapter<JsonSocialEventConfiguration?> =
        moshi.adapter(
            JsonSocialEventConfiguration::class.java,
            emptySet(),
            "jsonSocialEventConfiguration",
        )

    private val adsAdapter: JsonAdapter<JsonAds?> =
        moshi.adapter(
            JsonAds::class.java,
            emptySet(),
            "jsonAds",
        )

    private val gentlemanBadgeAdapter: JsonAdapter<JsonGentlemanBadge?> =
        moshi.adapter(
            JsonGentlemanBadge::class.java,
            emptySet(),
            "jsonGentlemanBadge",
        )

    private val backgroundMonitoringAdapter: JsonAdapter<JsonBackgroundMonitoring?> =
        moshi.adapter(
            JsonBackgroundMonitoring::class.java,
            emptySet(),
            "jsonBackgroundMonitoring",
        )

    private val specialOffersOnSiteAdapter: JsonAdapter<JsonSpecialOffersOnSite?> =
        moshi.adapter(
            JsonSpecialOffersOnSite::class.java,
            emptySet(),
            "jsonSpecialOffersOnSite",
        )

    private val captchaAdapter: JsonAdapter<JsonCaptcha?> =
        moshi.adapter(
            JsonCaptcha::class.java,
            emptySet(),
            "jsonCaptcha",
        )

    private val affinyAdapter: JsonAdapter<JsonAffiny?> =
        moshi.adapter(
            JsonAffiny::class.java,
            emptySet(),
            "jsonAffiny",
        )

    private val regformLegalsAdapter: JsonAdapter<JsonRegformLegals?> =
        moshi.adapter(
            JsonRegformLegals::class.java,
            emptySet(),
            "jsonRegformLegals",
        )

    private val freeIncognitoAdapter: JsonAdapter<JsonFreeIncognito?> =
        moshi.adapter(
            JsonFreeIncognito::class.java,
            emptySet(),
            "freeIncognito",
        )

    private val covidVaccineConfigurationAdapter: JsonAdapter<JsonCovidVaccineConfiguration?> =
        moshi.adapter(
            JsonCovidVaccineConfiguration::class.java,
            emptySet(),
            "jsonCovidVaccineConfiguration",
        )

    private val newDealConfigurationAdapter: JsonAdapter<JsonNewDealConfiguration?> =
        moshi.adapter(
            JsonNewDealConfiguration::class.java,
            emptySet(),
            "jsonNewDealConfiguration",
        )

    private val searchAdapter: JsonAdapter<JsonSearch?> =
        moshi.adapter(
            JsonSearch::class.java,
            emptySet(),
            "search",
        )

    @Volatile
    private var constructorRef: Constructor<JsonConfigurations>? = null

    /**
     * Yields "GeneratedJsonAdapter(JsonConfigurations)"; 40 is only the builder's starting
     * capacity.
     */
    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(")
            append("JsonConfigurations")
            append(')')
        }

    /**
     * Writes all 23 keys every time, even when a property is null, passing each value to the same
     * adapter that fromJson uses for that key.
     */
    override fun toJson(writer: JsonWriter, jsonConfigurations: JsonConfigurations?) {
        // A null root value throws before anything is written, so the writer is left untouched.
        if (jsonConfigurations == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("upload_max_filesize")
        // Shares intAdapter with incognito_display_count below.
        intAdapter.toJson(writer, jsonConfigurations.uploadMaxFilesize)
        writer.name("default_locale")
        stringAdapter.toJson(writer, jsonConfigurations.default_locale)
        writer.name("brand")
        stringAdapter.toJson(writer, jsonConfigurations.brand)
        writer.name("upload_photo")
        mapStringStringAdapter.toJson(writer, jsonConfigurations.jsonUploadPhoto)
        writer.name("feature_flipping")
        mapStringBooleanAdapter.toJson(writer, jsonConfigurations.jsonFeatureFlipping)
        writer.name("algolia")
        algoliaAdapter.toJson(writer, jsonConfigurations.jsonAlgoliaConfiguration)
        writer.name("versions")
        // versions and urls reuse the upload_photo map adapter.
        mapStringStringAdapter.toJson(writer, jsonConfigurations.jsonVersions)
        writer.name("urls")
        mapStringStringAdapter.toJson(writer, jsonConfigurations.jsonUrls)
        writer.name("defaults")
        defaultsAdapter.toJson(writer, jsonConfigurations.jsonDefaults)
        writer.name("payment")
        paymentAdapter.toJson(writer, jsonConfigurations.jsonPayment)
        writer.name("social_events")
        socialEventConfigurationAdapter.toJson(writer, jsonConfigurations.jsonSocialEventConfiguration)
        writer.name("advertising")
        adsAdapter.toJson(writer, jsonConfigurations.jsonAds)
        writer.name("gentleman_badge")
        gentlemanBadgeAdapter.toJson(writer, jsonConfigurations.jsonGentlemanBadge)
        writer.name("background_monitoring")
        backgroundMonitoringAdapter.toJson(writer, jsonConfigurations.jsonBackgroundMonitoring)
        writer.name("incognito_display_count")
        intAdapter.toJson(writer, jsonConfigurations.incognitoDisplayCount)
        writer.name("so_on_site")
        specialOffersOnSiteAdapter.toJson(writer, jsonConfigurations.jsonSpecialOffersOnSite)
        writer.name("captcha")
        captchaAdapter.toJson(writer, jsonConfigurations.jsonCaptcha)
        writer.name("affiny")
        affinyAdapter.toJson(writer, jsonConfigurations.jsonAffiny)
        writer.name("regform_legals")
        regformLegalsAdapter.toJson(writer, jsonConfigurations.jsonRegformLegals)
        writer.name("free_incognito")
        freeIncognitoAdapter.toJson(writer, jsonConfigurations.freeIncognito)
        writer.name("vaccine_config")
        covidVaccineConfigurationAdapter.toJson(writer, jsonConfigurations.jsonCovidVaccineConfiguration)
        writer.name("newdeal_configuration")
        newDealConfigurationAdapter.toJson(writer, jsonConfigurations.jsonNewDealConfiguration)
        writer.name("search")
        searchAdapter.toJson(writer, jsonConfigurations.search)
        writer.endObject()
    }

    /**
     * Keys may arrive in any order, so each one is decoded into a local and construction waits
     * until endObject, when all values are known.
     */
    override fun fromJson(reader: JsonReader): JsonConfigurations =
        with(reader) {
            beginObject()

            // Starts as -1, with all 32 bits set; bit n is cleared when the key at options index n
            // is read, so a set bit among the low 23 marks a key absent from the JSON.
            var bitmask = -1
            var uploadMaxFilesize: Int? = null
            var defaultLocale: String? = null
            var brand: String? = null
            var uploadPhoto: Map<String, String?>? = null
            var featureFlipping: Map<String, Boolean?>? = null
            var algolia: JsonAlgoliaConfiguration? = null
            var versions: Map<String, String?>? = null
            var urls: Map<String, String?>? = null
            var defaults: JsonDefaults? = null
            var payment: JsonPayment? = null
            var socialEvents: JsonSocialEventConfiguration? = null
            var ads: JsonAds? = null
            var gentlemanBadge: JsonGentlemanBadge? = null
            var backgroundMonitoring: JsonBackgroundMonitoring? = null
            var incognitoDisplayCount: Int? = null
            var specialOffersOnSite: JsonSpecialOffersOnSite? = null
            var captcha: JsonCaptcha? = null
            var affiny: JsonAffiny? = null
            var regformLegals: JsonRegformLegals? = null
            var freeIncognito: JsonFreeIncognito? = null
            var covidVaccineConfiguration: JsonCovidVaccineConfiguration? = null
            var newDealConfiguration: JsonNewDealConfiguration? = null
            var search: JsonSearch? = null
            // hasNext turns false at the closing brace, so an empty object {} skips the loop and
            // leaves bitmask at -1.
            while (hasNext()) {
                // selectName matches the next name against options and returns its index, or -1
                // for a name not in the table.
                when (selectName(this@JsonConfigurationsJsonAdapter.options)) {
                    -1 -> {
                        // An unknown key is dropped together with its whole value, nested objects
                        // included, so extra fields do not fail parsing.
                        skipName()
                        skipValue()
                    }

                    // Example: upload_max_filesize is index 0, so bit 0x01 is cleared, and -1 and
                    // 0x01.inv() gives 0xFFFFFFFE; a repeated key overwrites the local and clears
                    // the same bit again.
                    0 -> {
                        uploadMaxFilesize = intAdapter.fromJson(this)
                        bitmask = bitmask and 0x01.inv()
                    }

                    1 -> {
                        defaultLocale = stringAdapter.fromJson(this)
                        bitmask = bitmask and 0x02.inv()
                    }

                    2 -> {
                        brand = stringAdapter.fromJson(this)
                        bitmask = bitmask and 0x04.inv()
                    }

                    3 -> {
                        uploadPhoto = mapStringStringAdapter.fromJson(this)
                        // An explicit JSON null for this map throws a JsonDataException naming
                        // both jsonUploadPhoto and upload_photo, while a missing key leaves the
                        // local null and its bit set.
                        if (uploadPhoto == null) {
                            throw Util.unexpectedNull(
                                "jsonUploadPhoto", "upload_photo",
                                this
                            )
                        }

                        bitmask = bitmask and 0x08.inv()
                    }

                    4 -> {
                        featureFlipping = mapStringBooleanAdapter.fromJson(this)
                        // Same null rejection as upload_photo.
                        if (featureFlipping == null) {
                            throw Util.unexpectedNull(
                                "jsonFeatureFlipping", "feature_flipping",
                                this
                            )
                        }

                        bitmask = bitmask and 0x10.inv()
                    }

                    5 -> {
                        algolia = algoliaAdapter.fromJson(this)
                        bitmask = bitmask and 0x20.inv()
                    }

                    6 -> {
                        versions = mapStringStringAdapter.fromJson(this)
                        // Same null rejection as upload_photo.
                        if (versions == null) {
                            throw Util.unexpectedNull(
                                "jsonVersions", "versions",
                                this
                            )
                        }

                        bitmask = bitmask and 0x40.inv()
                    }

                    7 -> {
                        urls = mapStringStringAdapter.fromJson(this)
                        // Same null rejection as upload_photo.
                        if (urls == null) {
                            throw Util.unexpectedNull(
                                "jsonUrls", "urls",
                                this
                            )
                        }

                        bitmask = bitmask and 0x80.inv()
                    }

                    8 -> {
                        defaults = defaultsAdapter.fromJson(this)
                        bitmask = bitmask and 0x100.inv()
                    }

                    9 -> {
                        payment = paymentAdapter.fromJson(this)
                        bitmask = bitmask and 0x200.inv()
                    }

                    10 -> {
                        socialEvents = socialEventConfigurationAdapter.fromJson(this)
                        bitmask = bitmask and 0x400.inv()
                    }

                    11 -> {
                        ads = adsAdapter.fromJson(this)
                        bitmask = bitmask and 0x800.inv()
                    }

                    12 -> {
                        gentlemanBadge = gentlemanBadgeAdapter.fromJson(this)
                        bitmask = bitmask and 0x1000.inv()
                    }

                    13 -> {
                        backgroundMonitoring = backgroundMonitoringAdapter.fromJson(this)
                        bitmask = bitmask and 0x2000.inv()
                    }

                    14 -> {
                        // incognito_display_count reuses intAdapter; 0x4000 is bit 14.
                        incognitoDisplayCount = intAdapter.fromJson(this)
                        bitmask = bitmask and 0x4000.inv()
                    }

                    15 -> {
                        specialOffersOnSite = specialOffersOnSiteAdapter.fromJson(this)
                        bitmask = bitmask and 0x8000.inv()
                    }

                    16 -> {
                        captcha = captchaAdapter.fromJson(this)
                        bitmask = bitmask and 0x10000.inv()
                    }

                    17 -> {
                        affiny = affinyAdapter.fromJson(this)
                        bitmask = bitmask and 0x20000.inv()
                    }

                    18 -> {
                        regformLegals = regformLegalsAdapter.fromJson(this)
                        bitmask = bitmask and 0x40000.inv()
                    }

                    19 -> {
                        freeIncognito = freeIncognitoAdapter.fromJson(this)
                        bitmask = bitmask and 0x80000.inv()
                    }

                    20 -> {
                        covidVaccineConfiguration = covidVaccineConfigurationAdapter.fromJson(this)
                        bitmask = bitmask and 0x100000.inv()
                    }

                    21 -> {
                        newDealConfiguration = newDealConfigurationAdapter.fromJson(this)
                        bitmask = bitmask and 0x200000.inv()
                    }

                    22 -> {
                        search = searchAdapter.fromJson(this)
                        // The last index, 22, clears 0x400000, the highest of the 23 tracked bits.
                        bitmask = bitmask and 0x400000.inv()
                    }

                    else -> {}
                }
            }

            // Consumes the closing brace so the reader sits after this object for any enclosing
            // adapter.
            endObject()

            // All 23 properties were present: the primary constructor can be used directly
            if (bitmask == 0xff800000.toInt()) {
                // Reached only when all 23 bits are clear, because 0xff800000 is -1 with bits 0 to
                // 22 cleared and bits 23 to 31 untouched; every map key was then present and
                // passed its null check, so the !! casts cannot fail here.
                JsonConfigurations(
                    uploadMaxFilesize = uploadMaxFilesize,
                    default_locale = defaultLocale,
                    brand = brand,
                    jsonUploadPhoto = uploadPhoto!!,
                    jsonFeatureFlipping = featureFlipping!!,
                    jsonAlgoliaConfiguration = algolia,
                    jsonVersions = versions!!,
                    jsonUrls = urls!!,
                    jsonDefaults = defaults,
                    jsonPayment = payment,
                    jsonSocialEventConfiguration = socialEvents,
                    jsonAds = ads,
                    jsonGentlemanBadge = gentlemanBadge,
                    jsonBackgroundMonitoring = backgroundMonitoring,
                    incognitoDisplayCount = incognitoDisplayCount,
                    jsonSpecialOffersOnSite = specialOffersOnSite,
                    jsonCaptcha = captcha,
                    jsonAffiny = affiny,
                    jsonRegformLegals = regformLegals,
                    freeIncognito = freeIncognito,
                    jsonCovidVaccineConfiguration = covidVaccineConfiguration,
                    jsonNewDealConfiguration = newDealConfiguration,
                    search = search,
                )
            } else {
                // Reads the volatile field once into a local so the null check and the call below
                // use the same reference.
                var constructorRef = constructorRef

                if (constructorRef == null) {
                    // Parameter types must match JsonConfigurations's 23 constructor parameters in
                    // order, followed by the Int mask and DefaultConstructorMarker that Kotlin
                    // adds to the synthetic constructor for default arguments; 23 parameters fit
                    // in one 32-bit mask. Any change to the data class's parameters must be
                    // mirrored here or this lookup throws NoSuchMethodException.
                    constructorRef = JsonConfigurations::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Map::class.java,
                        Map::class.java,
                        JsonAlgoliaConfiguration::class.java,
                        Map::class.java,
                        Map::class.java,
                        JsonDefaults::class.java,
                        JsonPayment::class.java,
                        JsonSocialEventConfiguration::class.java,
                        JsonAds::class.java,
                        JsonGentlemanBadge::class.java,
                        JsonBackgroundMonitoring::class.java,
                        Int::class.javaObjectType,
                        JsonSpecialOffersOnSite::class.java,
                        JsonCaptcha::class.java,
                        JsonAffiny::class.java,
                        JsonRegformLegals::class.java,
                        JsonFreeIncognito::class.java,
                        JsonCovidVaccineConfiguration::class.java,
                        JsonNewDealConfiguration::class.java,
                        JsonSearch::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this@JsonConfigurationsJsonAdapter.constructorRef = it }
                }

                // Kotlin's defaults constructor uses the default for every parameter whose mask
                // bit is set. Example: JSON lacking only brand leaves bitmask 0xFF800004, so brand
                // takes its default and the other 22 parameters take the parsed values; absent
                // keys pass null locals, which are ignored for set bits, and the trailing null
                // fills the marker slot.
                constructorRef.newInstance(
                    uploadMaxFilesize,
                    defaultLocale,
                    brand,
                    uploadPhoto,
                    featureFlipping,
                    algolia,
                    versions,
                    urls,
                    defaults,
                    payment,
                    socialEvents,
                    ads,
                    gentlemanBadge,
                    backgroundMonitoring,
                    incognitoDisplayCount,
                    specialOffersOnSite,
                    captcha,
                    affiny,
                    regformLegals,
                    freeIncognito,
                    covidVaccineConfiguration,
                    newDealConfiguration,
                    search,
                    bitmask,
                    null, // DefaultConstructorMarker
                )
            }
        }
}
