/*
 * Deletes a member by id with one DELETE on the members path. delete() reuses it with the literal
 * id "me", so both share the same request and response handling.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.executeForApiResponse
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.DELETE
import retrofit2.http.Path

/**
 * Implementation of [MemberDeletionService]
 */
class RetrofitMemberDeletionService(
    private val retrofit: () -> Retrofit
) : MemberDeletionService {

    interface Service {
        @DELETE("/members/{id}")
        fun delete(@Path("id") id: String): Call<Void>
    }

    private val service: Service by lazy { retrofit().create(Service::class.java) }

    override fun deleteMemberById(id: String): ApiResponse<Void> = service.delete(id).executeForApiResponse(retrofit())

    override fun delete(): ApiResponse<Void> = deleteMemberById("me")
}
