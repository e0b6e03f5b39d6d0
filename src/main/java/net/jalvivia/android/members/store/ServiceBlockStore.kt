/*
 * Tracks block and unblock calls per member and keeps a local history of the requests. block and
 * unblock both go through sendRequest, which records a PENDING entry, calls
 * InteractionExclusionsService, then records DONE or ERROR, and each recorded entry notifies the
 * registered observers. getBlockedIds and getUnblockedIds take each member's status from that
 * member's newest entry, and invalidate empties the history. The history and observer lists are
 * plain reassigned vars with no synchronization.
 */
package net.jalvivia.android.members.store

import java.time.Clock
import java.time.Instant
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.InteractionExclusionsService

class ServiceBlockStore(
    private val service: InteractionExclusionsService,
    private val clock: Clock
) : BlockStore {

    /**
     * Common shape for both request kinds, so one history list can hold blocks and unblocks
     * together.
     */
    interface Request {
        val date: Instant
        val aboId: String
        enum class State {
            PENDING, ERROR, DONE
        }
    }

    data class BlockRequest(
        override val aboId: String,
        override val date: Instant,
        val state: Request.State
    ) : Request

    data class UnblockRequest(
        override val aboId: String,
        override val date: Instant,
        val state: Request.State
    ) : Request

    /**
     * The history is appended to and never edited, so a member's status comes from the latest
     * date, not from list position.
     */
    private var requests: List<Request> = emptyList()

    private var observers: List<() -> Unit> = emptyList()

    override fun removeObserver(observer: () -> Unit) {
        // Removal matches by equals, so callers must pass the same lambda instance they added.
        observers -= observer
    }

    override fun addObserver(observer: () -> Unit) {
        observers += observer
    }

    override fun block(aboId: String): ApiResponse<Void> =
        sendRequest(aboId, ::BlockRequest, service::putInteractionExclusions)

    override fun unblock(aboId: String): ApiResponse<Void> =
        sendRequest(aboId, ::UnblockRequest, service::deleteInteractionExclusions)

    fun sendRequest(
        aboId: String,
        requestFactory: (String, Instant, Request.State) -> Request,
        call: (String) -> ApiResponse<Void>
    ): ApiResponse<Void> {
        // Each step appends a new entry stamped by the injected clock. For unblock("a"), the
        // history gains an UnblockRequest in PENDING, then one in DONE or ERROR depending on
        // response.isSuccessful.
        addRequest(requestFactory(aboId, Instant.now(clock), Request.State.PENDING))
        try {
            val response: ApiResponse<Void> = call(aboId)
            if (response.isSuccessful) {
                addRequest(requestFactory(aboId, Instant.now(clock), Request.State.DONE))
            } else {
                addRequest(requestFactory(aboId, Instant.now(clock), Request.State.ERROR))
            }
            return response
        } catch (e: XlException) {
            addRequest(requestFactory(aboId, Instant.now(clock), Request.State.ERROR))
            throw e
        }
    }

    fun addRequest(request: Request) {
        val oldValue: List<Request> = requests
        requests = oldValue + request
        notifyIfChanged(oldValue, requests)
    }

    /**
     * Drops the whole history without notifying observers, so both ID lists become empty.
     */
    override fun invalidate() {
        requests = emptyList()
    }

    fun notifyIfChanged(oldValue: List<Request>, value: List<Request>) {
        if (oldValue != value) {
            observers.forEach { observer -> observer() }
        }
    }

    // Only the most recent request of each member decides its state.
    override fun getBlockedIds(): List<String> =
        requests
            .groupBy { request -> request.aboId }
            .map { (_, requestList) -> requestList.maxByOrNull { request -> request.date } }
            .filterIsInstance<BlockRequest>()
            .map { request -> request.aboId }

    /**
     * Works like getBlockedIds and ignores state. If "a" was blocked at t1 and unblocked at t2,
     * the UnblockRequest at t2 wins and "a" is listed only here, even when that unblock ended in
     * ERROR.
     */
    override fun getUnblockedIds(): List<String> =
        requests
            .groupBy { request -> request.aboId }
            .map { (_, requestList) -> requestList.maxByOrNull { request -> request.date } }
            .filterIsInstance<UnblockRequest>()
            .map { request -> request.aboId }
}
