/*
 * Reads boosts by status, activates, and resets; the last two return no body.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.boosts.BoostStatus
import net.jalvivia.android.api.xl.models.apixl.boosts.Boosts

/**
 * The member's boosts.
 */
interface BoostService {

    /**
     * boostStatus selects which boosts the response holds.
     */
    @Throws(XlException::class)
    fun getBoosts(boostStatus: BoostStatus): ApiResponse<Boosts>

    @Throws(XlException::class)
    fun activate(): ApiResponse<Void>

    /**
     * Like activate, takes no argument and returns Void.
     */
    @Throws(XlException::class)
    fun resetBoosts(): ApiResponse<Void>
}
