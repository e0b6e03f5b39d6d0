package net.jalvivia.android.common.subscriptions

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.RightsService
import net.jalvivia.android.common.subscriptions.RightChecker
import timber.log.Timber

/**
 * Implementation of [RightChecker] using [RightsService] from *ApiXL*.
 * It allows to get Rights from XL.
 * Use the defined [include] keyword that defined the permission we want.
 * Then, it checks if the first right is allowed and its name matches the defined [result].
 */
class RightsChecker(
    private val service: RightsService,
    private val include: String,
    private val result: String
) : RightChecker {
    class RightsCheckException(message: String?, cause: Throwable?) : Throwable(message, cause)

    /**
     * Returns null rather than false on any failure: network error, unsuccessful response, null
     * body or parsing error. It also returns null when no right comes back.
     */
    override fun check(): Boolean? {
        return try {
            val rights = try {
                service.getRights(listOf(include))
            } catch (e: XlException) {
                throw RightsCheckException("Network error", e)
            }

            if (!rights.isSuccessful) {
                throw RightsCheckException("Request not successful (${rights.code})", rights.throwable)
            }
            // This catch also rewraps the null-body exception as a parsing error.
            try {
                rights.run {
                    val rightsBody = body ?: throw RightsCheckException("Body is null", throwable)
                    // Only the first right counts. It must be allowed and named exactly as result.
                    rightsBody.rights.firstOrNull()?.run { this.isGranted && name == result }
                }
            } catch (e: Throwable) {
                //gestion des erreurs de parsing
                throw RightsCheckException("Parsing error", e)
            }
        } catch (e: RightsCheckException) {
            // Failures are logged at verbose level only, then swallowed.
            Timber.v(e, "Cannot find rights")
            null
        }
    }
}
