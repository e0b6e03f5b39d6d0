/*
 * Assembles the Lara configuration as a JSON object string from the country code in the app id
 * resource, the stored token, the deep-link scheme, the remote-config brand, the account's abo id
 * and a fixed API version. Caller parameters are then merged over these values. Any required value
 * that cannot be obtained, and any serialization error, ends the build with a RepositoryException.
 */
package net.jalvivia.android.lara.repository

import android.content.res.Resources
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.lara.R
import net.jalvivia.android.lara.core.LaraSearchRepository
import net.jalvivia.android.lara.core.LaraSearchRepository.RepositoryException
import net.jalvivia.remoteconfig.RemoteConfig
import java.util.Locale

class MoshiLaraSearchRepository(
    private val resources: Resources,
    private val remoteConfig: RemoteConfig,
    private val service: AccountService,
    private val tokenStorage: TokenStore
) : LaraSearchRepository {

    companion object {

        private const val API_VERSION = "1.2"

        private const val BRAND_CONFIG_KEY = "brand"

    }

    /**
     * The Moshi instance is built on the first serialization and reused afterwards.
     */
    private val moshiLazy = lazy { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }

    override fun buildConfiguration(params: Map<String, String>): String {
        val matchCountry = resources.getString(R.string.appid)
        val nativeApp = resources.getString(R.string.deepLinking_scheme)

        // The getters run in this order before the map exists, so the first missing value aborts
        // the build; params are added last and override same-named defaults, e.g. a
        // supportedApiVersion entry replaces 1.2.
        val parameters = mapOf(
            "matchCountryCode" to getMatchCountryCode(matchCountry),
            "xlEnc" to getXlEnc(),
            "nativeApp" to nativeApp,
            "brand" to getConfig(),
            "aboid" to getAboId(),
            "supportedApiVersion" to API_VERSION
        ) + params

        return parameters.toJson()
    }

    /**
     * An XlException from the call, an unsuccessful response and a successful body without an abo
     * id all end as RepositoryException, with the response or call error as the cause.
     */
    private fun getAboId() =
        try {
            service.getMeAccount().let {
                if (it.isSuccessful) {
                    it.body
                        ?.account
                        ?.aboId
                        ?.toString()
                        ?: throw RepositoryException(
                            "Abo id missing",
                            it.throwable
                        )
                } else {
                    throw RepositoryException(
                        "Can not build lara configuration",
                        it.throwable
                    )
                }
            }
        } catch (e: XlException) {
            throw RepositoryException("Can not build lara configuration", e)
        }


    /**
     * The brand is read from the defaults namespace; a null value aborts the build.
     */
    private fun getConfig() = remoteConfig.forNamespace("defaults")
        .getString(BRAND_CONFIG_KEY)
        ?: throw RepositoryException("Brand id missing from configuration")

    private fun getXlEnc() = tokenStorage.getToken()
        ?: throw RepositoryException("Cannot retrieve enc for lara configuration")

    /**
     * Only a dotted id with exactly three parts yields a code, its last part lowercased, e.g.
     * a.b.DE gives de; any other shape gives an empty string.
     */
    private fun getMatchCountryCode(matchCountry: String) =
        matchCountry.split(".")
            .run {
                if (size == 3) last().lowercase(Locale.getDefault())
                else ""
            }

    private fun getMoshi() = moshiLazy.value

    /**
     * Uses Moshi's untyped Map adapter and rewraps its data and argument errors, so callers see
     * only RepositoryException.
     */
    private fun Map<String, String>.toJson() =
        try {
            getMoshi()
                .adapter(Map::class.java)
                .toJson(this)
        } catch (e: JsonDataException) {
            throw RepositoryException(cause = e)
        } catch (e: IllegalArgumentException) {
            throw RepositoryException(cause = e)
        }

}
