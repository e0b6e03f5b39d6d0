/*
 * Turns an Adjust attribution into a marketing code and reports the outcome as an
 * adjust_attribution event. computeResult filters out attributions whose marketing code is already
 * stored, organic ones and ones without creative, campaign and ad group, and the remaining triplet
 * goes to the marketing code service. A returned code is saved in the tracker preferences, and
 * that stored code makes later attributions stop early. Success and failure reports all pass
 * through trackEvent, which adds the registration flag when it is known.
 */
package net.jalvivia.android.app.utils.business

import com.adjust.sdk.AdjustAttribution
import java.util.function.Supplier
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.acquisition.MarketingEntity
import net.jalvivia.android.api.xl.services.MarketingCodeService
import net.jalvivia.android.tracker.EventTracker
import net.jalvivia.android.tracker.TrackerPreferences
import timber.log.Timber

class AttributionController(
    private val campaignState: TrackerPreferences,
    private val eventLogger: EventTracker,
    private val coroutineContext: CoroutineContext,
    private val serviceSupplier: Supplier<MarketingCodeService>
) {
    /**
     * The work is launched in GlobalScope on the given context, so it is not bound to any
     * lifecycle; the returned Job lets the caller wait for it or cancel it. The service call in
     * requestMarketingCode runs directly inside this coroutine.
     */
    fun onAttribution(attribution: AdjustAttribution?): Job {
        return GlobalScope.launch(coroutineContext) {
            when {
                attribution == null -> {
                    trackEvent(
                        mapOf(
                            "success" to false,
                            "error" to "Attribution is null"
                        )
                    )
                }
                attribution != null -> {
                    // The click label is saved before any filtering, so it is kept even when the
                    // attribution is later rejected as organic or already known.
                    attribution.clickLabel?.let { campaignState.keyadeId = it }

                    when (val result = computeResult(attribution)) {
                        is AttributionResult.Triplet -> requestMarketingCode(result.entity, ::onMarketingCode,
                            onError = { errorMessage -> reportFailure(attribution, errorMessage) })
                        is AttributionResult.Error -> trackEvent(result.map)
                    }
                }
            }
        }
    }

    /**
     * A null attribution gives an empty map; individual values may be null.
     */
    fun getAttributionParams(
        attribution: AdjustAttribution?
    ): Map<String, Any?> = if (attribution != null) mapOf(
        "creative" to attribution.creative,
        "ad_group" to attribution.adgroup,
        "campaign" to attribution.campaign,
        "tracker_token" to attribution.trackerToken,
        "tracker_name" to attribution.trackerName,
        "network" to attribution.network
    ) else emptyMap()

    /**
     * Storing the code here makes every later computeResult call return the "MarketingCode is
     * known" error.
     */
    private fun onMarketingCode(marketingCode: String) {
        campaignState.adjustMarketingCode = marketingCode
        trackEvent(mapOf(
            "success" to true,
            "organic" to false,
            "marketing_code" to marketingCode
        ))
    }

    private fun reportFailure(attribution: AdjustAttribution?, error: String) {
        trackEvent(
            getAttributionParams(attribution) + mapOf("success" to false, "error" to error)
        )
    }

    /**
     * The order of the checks matters: the stored-code check returns before the tracker name is
     * overwritten, so the previous name is still reported. With a stored code "X" and no stored
     * name, tracker_name_previous becomes "mc:X".
     */
    private fun computeResult(attribution: AdjustAttribution): AttributionResult {
        campaignState.adjustMarketingCode?.also {
            if (it.isNotEmpty()) return AttributionResult.Error.of(
                "success" to false,
                "tracker_name_previous" to (campaignState.adjustTrackerName ?: "mc:$it"),
                "tracker_name_next" to attribution.trackerName,
                "error" to "MarketingCode is known"
            )
        }

        // The tracker name is stored before the organic check, so organic names are saved too.
        campaignState.adjustTrackerName = attribution.trackerName

        // The match ignores case, so "Organic" counts; a null tracker name is treated as not
        // organic. Organic installs are reported as a success, and no code is requested.
        val isOrganic = attribution.trackerName?.equals("organic", true) ?: false
        if (isOrganic) {
            return AttributionResult.Error.of(
                "success" to true,
                "organic" to true
            )
        }

        // Null fields count as empty. If any one of the three is set, the triplet is sent, with
        // the missing fields as "".
        val hasNoTrackingMarkers =
            (attribution.creative ?: "").isEmpty()
                    && (attribution.campaign ?: "").isEmpty()
                    && (attribution.adgroup ?: "").isEmpty()
        if (hasNoTrackingMarkers) {
            return AttributionResult.Error.withPairs(
                getAttributionParams(attribution),
                "success" to false,
                "error" to "No tracking markers"
            )
        }

        return AttributionResult.Triplet(
            MarketingEntity(
            attribution.creative ?: "",
            attribution.campaign ?: "",
            attribution.adgroup ?: ""
        ))
    }

    /**
     * For a successful response, or when an XlException is thrown, exactly one of onSuccess or
     * onError is called. A blank code such as "  " is rejected just like a null one.
     */
    private fun requestMarketingCode(
        entity: MarketingEntity,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        try {
            with(serviceSupplier.get().sendMarketingEntity(entity)) {
                if (isSuccessful) {
                    val marketingCode = body
                    if (marketingCode == null) {
                        onError("Invalid body")
                    } else {
                        val code = marketingCode.marketingCode
                        if (code == null) {
                            onError("Marketing code is null")
                        } else if (code.isBlank()) {
                            onError("Marketing code is empty")
                        } else {
                            onSuccess(code)
                        }
                    }
                } else {
                    // Here code is the response's status code inside the with block, not the local
                    // val declared in the branch above.
                    onError("Unhandled error with code $code")
                }
            }
        } catch (e: XlException) {
            Timber.e(e)
            onError("Could not call marketing code service")
        }
    }

    /**
     * The registration entry is added only when isRegistered is non-null, and it replaces any
     * "registration" key already in the map.
     */
    private fun trackEvent(map: Map<String, Any?>) {
        val eventMap = campaignState.isRegistered
            ?.let { map + ("registration" to it) }
            ?: map
        eventLogger.trackEvent("adjust_attribution", eventMap)
    }

    /**
     * Error carries the finished event map, while Triplet carries the entity that still has to be
     * sent to the service.
     */
    sealed class AttributionResult {
        data class Error(val map: Map<String, Any?>) : AttributionResult() {
            companion object {
                fun of(vararg pairs: Pair<String, Any?>) = Error(mapOf<String, Any?>(*pairs))

                /**
                 * In the merge, later pairs override keys from the base map.
                 */
                fun withPairs(map: Map<String, Any?>, vararg pairs: Pair<String, Any?>) =
                    Error(map + mapOf<String, Any?>(*pairs))
            }
        }

        data class Triplet(val entity: MarketingEntity) : AttributionResult()
    }

    companion object {
    }
}
