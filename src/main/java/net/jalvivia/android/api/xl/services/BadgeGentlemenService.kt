/*
 * Reads the badge page through a single property, siteUrl.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.gentleman.JsonMiniSite

/**
 * The gentleman badge.
 */
interface BadgeGentlemenService {

    @get:Throws(XlException::class)
    val siteUrl: ApiResponse<JsonMiniSite>
}
