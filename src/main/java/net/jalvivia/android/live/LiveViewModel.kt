/*
 * Decides which Live page to show. load runs on the background context and checks a fake-door
 * remote flag, then live rooms, then active promotions, posting Live if any holds and Content
 * otherwise. Each service failure, unsuccessful response or unreadable body is wrapped in the
 * private LiveException, which load turns into the Error state and a log entry. State is published
 * through the injected MutableLiveData, exposed read-only as liveData.
 */
package net.jalvivia.android.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Clock
import java.time.OffsetDateTime
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.api.xl.services.PromotionService
import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

internal class LiveViewModel(
    private val mutableLiveData: MutableLiveData<LiveState>,
    private val coroutineContext: CoroutineContext,
    private val coroutineMainContext: CoroutineContext,
    private val promotionService: PromotionService,
    private val liveRoomsService: LiveRoomsService,
    private val remoteConfig: RemoteConfig,
    private val clock: Clock
) : ViewModel() {

    val liveData: LiveData<LiveState> = mutableLiveData

    /**
     * Setting the value runs on the main context because LiveData.setValue must be called on the
     * main thread; launched in the caller's scope, it becomes a child of that job.
     */
    fun display(scope: CoroutineScope, newState: LiveState): Job =
        scope.launch(context = coroutineMainContext) { mutableLiveData.setValue(newState) }

    fun load(): Job = viewModelScope.launch(context = coroutineContext) {
        try {
            // The || operator short-circuits, so a true fake-door flag skips both network
            // requests, and live rooms being true skips the promotion request.
            if (
                checkFakeDoor() ||
                checkLiveRooms() ||
                checkPromotions()
            ) {
                display(this, LiveState.Live)
            } else {
                display(this, LiveState.Content)
            }
        } catch (liveException: LiveException) {
            display(this, LiveState.Error)
            Timber.e(liveException)
        }
    }

    /**
     * Live Rooms
     * */
    private fun checkLiveRooms(): Boolean {
        return hasLiveRooms()
    }

    /**
     * Promotions
     * */
    private fun checkPromotions(): Boolean {
        return hasPromotion()
    }

    /**
     * Fake Door
     * */
    private fun checkFakeDoor(): Boolean =
        isFakeDoorOn()

    private fun hasPromotion(): Boolean {
        val promotionResponse = try {
            promotionService.getPromotions()
        } catch (e: XlException) {
            throw LiveException("Network error", e)
        }
        if (!promotionResponse.isSuccessful) {
            throw LiveException(
                message = "Request not successful (${promotionResponse.code})",
                cause = promotionResponse.throwable
            )
        }
        // The Body is null exception thrown inside the try is caught below and rewrapped, so it
        // surfaces as Parsing error.
        val jsonPromotions = try {
            promotionResponse.body?.promotions
                ?: throw LiveException("Body is null", promotionResponse.throwable)
        } catch (e: Throwable) {
            throw LiveException("Parsing error", e)
        }

        // A promotion counts when start <= now <= end, with both ends inclusive: with start 10:00
        // and end 12:00, a now of 12:00 still matches.
        return jsonPromotions.any { promotion ->
            val start = promotion.startDate
            val end = promotion.endDate
            val now = OffsetDateTime.now(clock)

            return@any start.isBeforeOrEqual(other = now)
                                    &&
                                    end.isAfterOrEqual(other = now)
        }
    }

    private fun hasLiveRooms(): Boolean {
        // A null or false flag skips the request and returns false.
        val featureFlipPayload = ENABLE_LIVE_ROOM_CONFIG.getBoolean()
        if (featureFlipPayload == true) {
            val liveRoomsResponse = try {
                liveRoomsService.getRooms()
            } catch (e: XlException) {
                throw LiveException("Network error", e)
            }
            if (!liveRoomsResponse.isSuccessful) {
                throw LiveException(
                    message = "Request not successful (${liveRoomsResponse.code})",
                    cause = liveRoomsResponse.throwable
                )
            }
            val jsonLiveRooms = try {
                liveRoomsResponse.body
                    ?: throw LiveException("Body is null", liveRoomsResponse.throwable)
            } catch (e: Throwable) {
                throw LiveException("Parsing error", e)

            }
            // A successful body with an empty rooms list gives false, leaving promotions to
            // decide.
            val isNotEmpty = jsonLiveRooms
                .rooms
                .isNotEmpty()
            return isNotEmpty
        }
        return false
    }

    private fun isFakeDoorOn(): Boolean = FAKE_DOOR_CONFIG.getBoolean() ?: false

    /**
     * Reads the receiver as a key in the feature-flip remote config namespace, so each flag
     * constant looks itself up.
     */
    private fun String.getBoolean(): Boolean? =
        this@LiveViewModel
            .remoteConfig
            .forNamespace("feature-flip")
            .getBoolean(this)

    private class LiveException(message: String? = null, cause: Throwable? = null) :
        Throwable(message, cause)

    companion object {
        private const val ENABLE_LIVE_ROOM_CONFIG = "live_room_hyperconnect"
        private const val FAKE_DOOR_CONFIG = "live_fake_door"
    }
}

private fun OffsetDateTime.isAfterOrEqual(other: OffsetDateTime): Boolean =
    this >= other

private fun OffsetDateTime.isBeforeOrEqual(other: OffsetDateTime): Boolean {
    return this <= other
}
