/*
 * Assembles the XL services stack by hand against two MockWebServer hosts, one for the API and one
 * for auth, and checks what goes over the wire. The auth client adds default headers, form fields
 * and Basic credentials. The API client adds default headers, a bearer token from TokenHelper and
 * a picture density parameter. TokenHelper is created last, after the services it needs; it reads
 * and writes the in-memory tokens and tokenStore, while kicked counts its sign-out callback. The
 * last tests run the Moshi adapters for members and account metas without any server.
 */
package net.jalvivia.android.api.xl

import com.squareup.moshi.Moshi
import java.util.function.Supplier
import net.jalvivia.android.api.xl.auth.AuthArguments
import net.jalvivia.android.api.xl.interfaces.AccessTokens
import net.jalvivia.android.api.xl.models.apixl.accounts.Accounts
import net.jalvivia.android.api.xl.models.apixl.connection.JsonAccessTokens
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.services.ConfigurationService
import net.jalvivia.android.api.xl.services.ContactFilterService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.app.ServicesSuppliers
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The XL stack as the services module builds it, against local servers for the API and auth hosts.
 */
class XlServicesTest {

    private val api = MockWebServer()
    private val auth = MockWebServer()
    /**
     * The same Moshi serves both Retrofit converters and the adapter tests at the end.
     */
    private val moshi: Moshi = Moshi.Builder().registerCoreAdapters { }.registerMembersAdapters().build()
    /**
     * Raised by the last lambda given to TokenHelper; the refused-renewal test expects exactly one
     * call.
     */
    private var kicked = 0
    private val tokens = object : AccessTokens {
        // Each test starts signed in with access token "old" and refresh token "r", which the
        // requests below send and renew.
        var value: JsonAccessTokens? = JsonAccessTokens(accessToken = "old", refreshToken = "r")
        override fun getAccessTokens() = value
        override fun setAccessTokens(accessTokens: JsonAccessTokens?) { value = accessTokens }
    }
    private val tokenStore = object : TokenStore {
        // Records the token string that TokenHelper stores; after a successful refresh it holds
        // the new access token.
        var saved: String? = null
        override fun getToken() = saved
        override fun setToken(token: String?) { saved = token }
        override fun flush() {}
    }
    private lateinit var services: RetrofitServices

    @Before
    fun setUp() {
        // "app" and "1" come back as the Basic credentials "app:1" on the refresh call. The
        // non-null suppliers become the advertising_id, installation_id, device_fingerprint and
        // session_id form fields; the expected refresh body has no field for the two null ones.
        val arguments = AuthArguments("app", "1", ServicesSuppliers(
            Supplier { "ad" }, Supplier { "install" }, Supplier { "print" }, Supplier { null }, Supplier { null }, Supplier { "session" }
        ))
        val authClient = OkHttpClient.Builder()
            .addInterceptor(DefaultHeadersInterceptor())
            .addInterceptor(FormFieldsInterceptor(arguments))
            .addInterceptor(BasicAuthInterceptor(arguments, object : BasicAuthInterceptor.CredentialEncoder {
                // Returns the credentials unencoded, so the Basic header can be compared as plain
                // text.
                override fun encode(credentials: String) = credentials
            }))
            .build()
        // TokenHelper needs services, and services need this client. The lambda below reads
        // tokenHelper only when a request runs, and by then setUp has assigned it.
        lateinit var tokenHelper: TokenHelper
        val apiClient = OkHttpClient.Builder()
            .addInterceptor(DefaultHeadersInterceptor())
            .addInterceptor(AuthorizationInterceptor(object : net.jalvivia.android.api.xl.interfaces.Authorization {
                override fun accessTokens(tryRefresh: Boolean, isNoAuth: Boolean) = tokenHelper.accessTokens(tryRefresh, isNoAuth)
            }))
            .addInterceptor(DensityInterceptor({ 5 }, { 3 }))
            .build()
        val apiRetrofit = retrofit(api, apiClient)
        val authRetrofit = retrofit(auth, authClient)
        services = RetrofitServices({ apiRetrofit }, { authRetrofit })
        tokenHelper = TokenHelper(tokens, tokenStore, { 0L }, { services.get(AuthService::class.java) }, { kicked++ })
    }

    private fun retrofit(server: MockWebServer, client: OkHttpClient) = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    @After
    fun tearDown() {
        api.shutdown()
        auth.shutdown()
    }

    @Test
    fun serviceSendsTokenAndParsesBody() {
        api.enqueue(MockResponse().setBody("""{"contact_filters":{"status":true,"filters":{"age":true}}}"""))

        val response = services.get(ContactFilterService::class.java).getContactFilters()

        assertTrue(response.isSuccessful)
        assertEquals(mapOf("age" to true), response.body!!.contactFilter.filters)
        val request = api.takeRequest()
        assertEquals("/contact_filters", request.path)
        // The access token held in tokens at the start is sent as a bearer header.
        assertEquals("Bearer old", request.getHeader("Authorization"))
    }

    @Test
    fun failureCarriesParsedErrorsAndCode() {
        // A 403 yields no body; the response instead keeps a throwable and the parsed errors,
        // whose code maps to SUSPENDED_ACCOUNT.
        api.enqueue(MockResponse().setResponseCode(403).setBody("""{"errors":[{"code":"SUSPENDED_ACCOUNT","message":"no"}]}"""))

        val response = services.get(ContactFilterService::class.java).getContactFilters()

        assertNull(response.body)
        assertEquals("Client error", response.throwable!!.message)
        assertEquals(XlErrorCode.SUSPENDED_ACCOUNT, response.errors!!.toErrorCode())
        assertEquals("no", response.errors!!.message)
    }

    @Test
    fun unauthorizedRequestIsRetriedOnceWithRenewedTokens() {
        auth.enqueue(MockResponse().setBody("""{"access_token":"old","refresh_token":"r","token_type":"bearer","expires_in":3600}"""))
        // The login consumes the first auth response, and takeRequest then removes its request, so
        // the later auth.takeRequest sees the refresh.
        services.get(AuthService::class.java).login("ann@example.test", "secret", null)
        auth.takeRequest()
        // Responses are served in order. The first API call gets 401 and its retry gets the
        // filters; the auth host answers the refresh with access token "new" and no refresh token.
        api.enqueue(MockResponse().setResponseCode(401))
        api.enqueue(MockResponse().setBody("""{"contact_filters":{"status":false}}"""))
        auth.enqueue(MockResponse().setBody("""{"access_token":"new","token_type":"bearer","expires_in":3600}"""))

        val response = services.get(ContactFilterService::class.java).getContactFilters()

        assertTrue(response.isSuccessful)
        assertEquals("Bearer old", api.takeRequest().getHeader("Authorization"))
        assertEquals("Bearer new", api.takeRequest().getHeader("Authorization"))
        val refresh = auth.takeRequest()
        assertEquals("/oauth/token", refresh.path)
        assertEquals("Basic app:1", refresh.getHeader("Authorization"))
        assertEquals(
            "grant_type=refresh_token&refresh_token=r&advertising_id=ad&installation_id=install&device_fingerprint=print&session_id=session",
            refresh.body.readUtf8()
        )
        // The renewed access token reaches the token store, and no sign-out is triggered.
        assertEquals("new", tokenStore.saved)
        assertEquals(0, kicked)
    }

    @Test
    fun refusedRenewalSignsTheMemberOut() {
        api.enqueue(MockResponse().setResponseCode(401))
        // The auth host refuses the refresh grant with INVALID_GRANT.
        auth.enqueue(MockResponse().setResponseCode(400).setBody("""{"errors":[{"code":"INVALID_GRANT"}]}"""))

        try {
            services.get(ContactFilterService::class.java).getContactFilters()
            // fail throws an AssertionError, which the catch below does not take, so the test
            // fails if no XlException is thrown.
            fail()
        } catch (e: XlException) {
            // The refusal signs the member out once, clears the tokens and sends no retry, leaving
            // a single API request.
            assertEquals(1, kicked)
            assertNull(tokens.value)
            assertEquals(1, api.requestCount)
        }
    }

    @Test
    fun signedOutMemberReachesOnlyNoAuthEndpoints() {
        tokens.value = null
        api.enqueue(MockResponse().setBody("""{"brand":"b","feature_flipping":{"chat":true},"urls":{"cgu":"u"}}"""))

        val configurations = services.get(ConfigurationService::class.java).getConfigurations().body!!
        assertEquals(mapOf("chat" to true), configurations.jsonFeatureFlipping)
        assertEquals("u", configurations.jsonUrls["cgu"])
        // Without tokens, the configuration endpoint still goes out, carrying a bare "Bearer"
        // header.
        assertEquals("Bearer", api.takeRequest().getHeader("Authorization"))
        try {
            services.get(ContactFilterService::class.java).getContactFilters()
            fail()
        } catch (e: XlException) {
            // The contact filters call throws before reaching the server, since the only recorded
            // request is the configuration one.
            assertEquals(1, api.requestCount)
        }
    }

    @Test
    fun memberListAsksPicturesAtTheDeviceDensityCappedByTheMaximum() {
        api.enqueue(MockResponse().setBody("""{"members":[{"aboid":"1","nickname":"Ann"}],"meta":{"total":1}}"""))

        // The map is the query, to which the density interceptor adds with_format_picture.
        val members = services.get(MembersService::class.java).getMemberByCategory("shuffle", mutableMapOf("page" to "1")).body!!

        assertEquals(listOf("Ann"), members.members.map { it.nickname })
        assertEquals(1, members.meta!!.total)
        val url = api.takeRequest().requestUrl!!
        assertEquals("/members/categories/shuffle", url.encodedPath)
        assertEquals("square_medium_x3", url.queryParameter("with_format_picture"))
    }

    @Test
    fun emptyArrayReadsAsNoProfile() {
        // An empty profile array reads as null, an unknown status as INVALID_STATUS, and isOnline
        // is false.
        val member = moshi.adapter(Member::class.java).fromJson("""{"aboid":"7","profile":[],"status":"bogus"}""")!!

        assertEquals("7", member.aboId)
        assertNull(member.profile)
        assertEquals(net.jalvivia.android.api.xl.models.apixl.members.MemberStatus2.INVALID_STATUS, member.memberStatus)
        assertFalse(member.isOnline)
    }

    @Test
    fun metasWithoutSomeKeysTakeTheirDefaults() {
        // Keys missing from metas take their defaults: os_version becomes "android" and
        // marketingCode stays null.
        val metas = moshi.adapter(Accounts::class.java).fromJson("""{"metas":{"registration_method":"email"}}""")!!.metas!!

        assertEquals("email", metas.registration_method)
        assertEquals("android", metas.os_version)
        assertNull(metas.marketingCode)
    }

    @Test
    fun metasKeepTheirAttributionBothWays() {
        val json = """{"metas":{"os_version":"android","source":"s","campaign":"c","medium":"m","referrer":"r"}}"""

        // Exact string equality means the adapter writes back just these keys, in this order,
        // after reading the attribution fields.
        assertEquals(json, moshi.adapter(Accounts::class.java).let { it.toJson(it.fromJson(json)) })
    }
}
