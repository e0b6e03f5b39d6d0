/*
 * Queues log events and sends them to a remote endpoint from a short-lived background thread. log
 * turns each call into an EventItem. A call with no parameter map gets generic error parameters if
 * its priority is above 2 and is dropped otherwise. log then starts a SendThread unless one is
 * already running. The thread waits a second so events can pile up, drains the queue into request
 * messages, sends them as one event or as a batch, and starts a successor if more items arrived in
 * the meantime. The sending flag, guarded by the reporter's monitor, keeps a single sender alive
 * at a time.
 */
package app.crashreport

import app.call.log.BaseLogger
import io.hce.rtcengine.net.data.ReqEventMessage
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.LinkedBlockingQueue

open class EventReporter : BaseLogger() {
    private val queue = LinkedBlockingQueue<EventItem>()
    /**
     * The flag is set under the reporter's lock before a thread starts, and the thread clears it
     * when the queue is empty or when it fails.
     */
    private var sending = false
    private val client = app.api.EventReporter()

    override fun log(
            priority: Int,
            tag: String?,
            msg: String,
            t: Throwable?,
            params: Map<String, String>?
    ) {
        // A null map and an empty map are both treated as having no params.
        if (params == null || !params.isNotEmpty()) {
            if (priority > 2) {
                val paramsMap = HashMap<String, String>()
                paramsMap.putAll(CallTelemetry.eventParams(CallTelemetry.EventType.DEV_ERROR))
                paramsMap.putAll(CallTelemetry.errorParams("UNKNOWN_ERROR", "9999", "unknown", "none", null, msg))
                queue.add(EventItem(priority, tag ?: "", msg, paramsMap))
            } else {
                return
            }
        } else {
            queue.add(EventItem(priority, tag ?: "", msg, params))
        }
        // Checking and setting the flag under the lock stops two concurrent log calls from
        // starting two senders.
        synchronized(this) {
            if (!sending) {
                sending = true
                SendThread().start()
            }
        }
    }

    fun setCredential(credential: String) {
        client.setCredential(credential)
    }

    fun setUrl(url: String) {
        client.setEndpoint(url)
    }

    data class EventItem(
            val priority: Int,
            val tag: String?,
            val message: String,
            val params: Map<String, String>
    )

    inner class SendThread : Thread() {
        fun buildMessage(item: EventItem?): ReqEventMessage? {
            val params = item?.params ?: return null

            val type = params["event_type"]
            val appId = params["app_id"]
            val serviceCode = params["service_code"]

            // Items without an event type, app id or service code are dropped and never sent.
            if (type.isNullOrEmpty() || appId.isNullOrEmpty() || serviceCode.isNullOrEmpty()) return null
            val builder = ReqEventMessage.Builder(type)
            builder.setAppId(appId)
            builder.setServiceCode(serviceCode)

            params["event_timestamp"]?.let { builder.setTimestamp(it.toLong()) }
            params["user_id"]?.let { builder.setUserId(it) }
            params["version_name"]?.let { builder.setSdkVersionName(it) }
            params["sdk_type"]?.let { builder.setSdkType(it) }
            params["mcc"]?.let { builder.setMcc(it) }
            params["mnc"]?.let { builder.setMnc(it) }
            params["call_id"]?.let { builder.setCallId(it) }
            params["call_type"]?.let { builder.setCallType(it) }
            params["user_session_id"]?.let { builder.setUserSessionId(it) }
            // The value is a pipe-separated list, so "wifi|lte" adds two network types.
            params["network_type"]?.let { it.split("|").forEach { builder.addNetworkType(it) } }
            params["room_id"]?.let { builder.setRoomId(it) }
            params["report_group_id"]?.let { builder.setReportGroupId(it) }
            params["reason"]?.let { builder.setReason(it) }

            params["crash_type"]?.let {
                builder.addEventParam("crash_type", it)
                if (it == "crash") {
                    params["crash_name"]?.let { builder.addEventParam("name", it) }
                    // Timestamps are parsed with toLong, so a non-numeric value throws and ends
                    // this thread through the handler set in run.
                    params["crash_timestamp"]?.let { builder.addEventParam("timestamp", it.toLong()) }
                    params["crash_stacktrace"]?.let { builder.addEventParam("stacktrace", it) }
                } else {
                    params["anr_timestamp"]?.let { builder.addEventParam("timestamp", it.toLong()) }
                    params["anr_stacktrace"]?.let { builder.addEventParam("stacktrace", it) }
                }
            }

            // Room id and local session id are optional here, but the three keys checked by
            // hasDevInfoParams must all be present.
            if (hasDevInfoParams(params)) {
                params["dev_info_type"]?.let { builder.addEventParam("dev_info_type", it) }
                params["dev_info_room_id"]?.let { builder.addEventParam("room_id", it) }
                params["local_session_id"]?.let { builder.addEventParam("local_session_id", it) }
                params["peer_connection_type"]?.let { builder.addEventParam("peer_connection_type", it) }
                params["peer_connection_state"]?.let { builder.addEventParam("peer_connection_state", it) }
            }

            // The error kind and error detail are optional, but the four keys checked by
            // hasErrorParams are required.
            if (hasErrorParams(params)) {
                params["error_name"]?.let { builder.addEventParam("error_name", it) }
                params["error_code"]?.let { builder.addEventParam("error_code", it) }
                params["error_type"]?.let { builder.addEventParam("error_type", it) }
                params["error_level"]?.let { builder.addEventParam("error_level", it) }
                params["error_kind"]?.let { builder.addEventParam("error_kind", it) }
                params["error_detail"]?.let { builder.addEventParam("error_detail", it) }
            }

            return builder.build()
        }

        override fun run() {
            super.run()
            // This handler clears the flag if building or sending throws, so the next log call can
            // start a new sender. Items this thread has already polled are not put back in the
            // queue.
            Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e ->
                e.printStackTrace()
                synchronized(this@EventReporter) { sending = false }
            }

            sending = true
            // The delay lets events logged in quick succession go out in one batch.
            Thread.sleep(1000)
            val messages = ArrayList<ReqEventMessage>()

            while (queue.size > 0) {
                buildMessage(queue.poll())?.let { messages.add(it) }
            }

            send(messages)
            synchronized(this@EventReporter) {
                // This picks up items queued after the drain, while log saw sending as true and
                // started no thread.
                sending = !queue.isEmpty()
                if (sending) SendThread().start()
            }
        }

        @Throws(IOException::class)
        fun send(messages: List<ReqEventMessage>) {
            if (messages.isEmpty()) return
            // A single message goes through sendEvent and several go through sendBatch.
            if (messages.size == 1) client.sendEvent(messages[0])
            else client.sendBatch(messages)
        }

        fun hasErrorParams(params: Map<String, String>): Boolean {
            return params["error_name"] != null &&
                    params["error_code"] != null &&
                    params["error_type"] != null &&
                    params["error_level"] != null
        }

        fun hasDevInfoParams(params: Map<String, String>): Boolean {
            return params["dev_info_type"] != null &&
                    params["peer_connection_type"] != null &&
                    params["peer_connection_state"] != null
        }
    }
}
