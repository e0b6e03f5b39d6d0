/*
 * Both putMemberMe overloads send changes to the signed-in member, one with MutableMembers and one
 * with JsonMutableMembers; getMember with a List of includes is the one default method, forwarding
 * to getMemberWithIncludes.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.Members
import net.jalvivia.android.api.xl.models.apixl.members.ReportMember
import net.jalvivia.android.api.xl.models.apixl.members.ResultMember
import net.jalvivia.android.api.xl.models.apixl.members.ResultMembers
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableMembers
import net.jalvivia.android.api.xl.models.apixl.members.put.MutableMembers
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture

/**
 * The members: the signed-in one (me), any one by id, and the lists of a category.
 */
interface MembersService {

    /**
     * Takes no id, so it reads the signed-in member.
     */
    @Throws(XlException::class)
    fun getMembers(): ApiResponse<Members>

    @Throws(XlException::class)
    fun putMemberMe(mutableMembers: MutableMembers): ApiResponse<Void>

    /**
     * Overload taking JsonMutableMembers, which carries profile items and announces.
     */
    @Throws(XlException::class)
    fun putMemberMe(mutableMembers: JsonMutableMembers): ApiResponse<Void>

    @Throws(XlException::class)
    fun getMember(aboId: String): ApiResponse<Members>

    /**
     * Same id as getMember, but the result is a ResultMember.
     */
    @Throws(XlException::class)
    fun getResultMember(aboId: String): ApiResponse<ResultMember>

    /**
     * includes must be a MutableList; the default getMember copies any List into one.
     */
    @Throws(XlException::class)
    fun getMemberWithIncludes(aboId: String, includes: MutableList<String>): ApiResponse<ResultMember>

    /** The member with only the parts named in [includes], as [getMemberWithIncludes]. */
    @Throws(XlException::class)
    fun getMember(aboId: String, includes: List<String>): ApiResponse<ResultMember> =
        getMemberWithIncludes(aboId, includes.toMutableList())

    /**
     * params is a MutableMap of strings; include() builds a value fit for such member lists.
     */
    @Throws(XlException::class)
    fun getMemberByCategory(category: String, params: MutableMap<String, String>): ApiResponse<ResultMembers>

    /**
     * Returns no body (Void).
     */
    @Throws(XlException::class)
    fun postReportMember(aboId: String, reportMember: ReportMember): ApiResponse<Void>

    /**
     * include() puts the four Picture formats, comma-joined, inside pictures(...): formats a, b, c
     * and d give profile(city),pictures(a,b,c,d),online,... and the string is rebuilt on each
     * call.
     */
    companion object {
        /**
         * The member fields and picture formats that a list of members asks for.
         */
        fun include(): String = "profile(city),pictures(${listOf(
            Picture.fullFormat,
            Picture.squareLargeFormat,
            Picture.squareMediumFormat,
            Picture.squareSmallFormat
        ).joinToString(separator = ",") { it.format }}),online,interactions,last_connection_date,right(premium),is_potentially_mutual"
    }
}
