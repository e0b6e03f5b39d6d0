/*
 * put sets the profile song by track id, and delete removes it without needing an argument.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException

/**
 * The song on the member's profile.
 */
interface SpotifyService {

    @Throws(XlException::class)
    fun put(trackId: String): ApiResponse<Void>

    @Throws(XlException::class)
    fun delete(): ApiResponse<Void>
}
