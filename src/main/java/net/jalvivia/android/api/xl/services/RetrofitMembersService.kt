/*
 * Reads, updates and reports members. Reads of a full profile ask for three picture formats at
 * once, while result lookups and category listings ask only for the square medium format. Both
 * format strings are computed once, when the instance is built. Every method turns its Retrofit
 * call into an ApiResponse by asking the supplier again for the Retrofit handed to
 * executeForApiResponse.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.executeForApiResponse
import net.jalvivia.android.api.xl.models.apixl.members.Members
import net.jalvivia.android.api.xl.models.apixl.members.ReportMember
import net.jalvivia.android.api.xl.models.apixl.members.ResultMember
import net.jalvivia.android.api.xl.models.apixl.members.ResultMembers
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableMembers
import net.jalvivia.android.api.xl.models.apixl.members.put.MutableMembers
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Implementation of [MembersService]. Members come with their pictures in the square medium
 * format.
 */
class RetrofitMembersService(
    private val retrofit: () -> Retrofit
) : MembersService {

    /**
     * Several endpoints share a path. The two putMe overloads differ only by body type, and
     * getMember and getResultMember read the same member path, one with a single query parameter
     * and the other with a map, each parsed into a different model.
     */
    interface Service {
        @GET("/members/me")
        fun getMe(@Query("with_format_picture") format: String): Call<Members>

        @PUT("/members/me")
        fun putMe(@Body members: MutableMembers): Call<Void>

        @PUT("/members/me")
        fun putMe(@Body members: JsonMutableMembers): Call<Void>

        @GET("/members/{aboId}")
        fun getMember(@Path("aboId") aboId: String, @Query("with_format_picture") format: String): Call<Members>

        @GET("/members/{aboId}")
        fun getResultMember(@Path("aboId") aboId: String, @QueryMap params: Map<String, String>): Call<ResultMember>

        @GET("/members/categories/{category}")
        fun getCategory(@Path("category") category: String, @QueryMap params: Map<String, String>): Call<ResultMembers>

        @POST("/members/{aboId}/report")
        fun report(@Path("aboId") aboId: String, @Body reportMember: ReportMember): Call<Void>
    }

    private val service: Service by lazy { retrofit().create(Service::class.java) }

    /**
     * The square medium default format, sent as with_format_picture by the single-format lookups.
     */
    private val pictureFormat = Picture.squareMediumFormat.defaultFormat

    /** A profile's readers show its pictures in the list, card (square large) and gallery (full) formats. */
    private val profilePictureFormats = listOf(Picture.squareMediumFormat, Picture.squareLargeFormat, Picture.fullFormat)
        .joinToString(",") { it.defaultFormat }

    /**
     * Sends the three default formats joined by commas in one with_format_picture parameter, so
     * formats a, b and c go out as a,b,c.
     */
    override fun getMembers(): ApiResponse<Members> = service.getMe(profilePictureFormats).executeForApiResponse(retrofit())

    override fun putMemberMe(mutableMembers: MutableMembers): ApiResponse<Void> =
        service.putMe(mutableMembers).executeForApiResponse(retrofit())

    override fun putMemberMe(mutableMembers: JsonMutableMembers): ApiResponse<Void> =
        service.putMe(mutableMembers).executeForApiResponse(retrofit())

    override fun getMember(aboId: String): ApiResponse<Members> =
        service.getMember(aboId, profilePictureFormats).executeForApiResponse(retrofit())

    override fun getResultMember(aboId: String): ApiResponse<ResultMember> =
        service.getResultMember(aboId, mapOf("with_format_picture" to pictureFormat)).executeForApiResponse(retrofit())

    /**
     * The includes are joined with commas, so ["photos", "tags"] sends include=photos,tags next to
     * the medium picture format.
     */
    override fun getMemberWithIncludes(aboId: String, includes: MutableList<String>): ApiResponse<ResultMember> =
        service.getResultMember(aboId, mapOf("with_format_picture" to pictureFormat, "include" to includes.joinToString(",")))
            .executeForApiResponse(retrofit())

    /**
     * In Map plus the right-hand entries win, so a with_format_picture key in params replaces the
     * default format. All other params are sent unchanged as query parameters.
     */
    override fun getMemberByCategory(category: String, params: MutableMap<String, String>): ApiResponse<ResultMembers> =
        service.getCategory(category, mapOf("with_format_picture" to pictureFormat) + params).executeForApiResponse(retrofit())

    override fun postReportMember(aboId: String, reportMember: ReportMember): ApiResponse<Void> =
        service.report(aboId, reportMember).executeForApiResponse(retrofit())
}
