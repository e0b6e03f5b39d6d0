/*
 * Builds client event messages for reporting, where device and app details and optional call
 * session details go in nested objects. Only the Builder can create a ReqEventMessage, because the
 * constructor is private. The Builder collects values through chained setters, and build() then
 * puts them together: device fields come from Build, and empty mcc and mnc values become null. A
 * SessionParams is added to the event params only when all four call identifiers are set. Each
 * built message gets a new random event_uid and its own copies of the params map and the
 * network-type list, so later Builder changes leave it unchanged.
 */
package io.hce.rtcengine.net.data

import android.os.Build
import java.util.UUID

/**
 * Event message from client
 */
data class ReqEventMessage private constructor(
    val service_code: String,
    val event_type: String,
    val event_uid: String = UUID.randomUUID().toString(),

    val event_timestamp: Long,
    val user_id: String,
    val app_id: String,
    val device_params: DeviceParams,
    val app_params: AppParams,
    val report_group_id: String,
    val event_params: Map<String, Any>? = null,
) {

    /**
     * Device key-value pairs, filled from [Build] by default
     */
    data class DeviceParams(
        val model_name: String = Build.MODEL,
        val os: String = "Android",
        val os_version: String = Build.VERSION.SDK_INT.toString(),
        val mcc: String? = null,
        val mnc: String? = null,
        val manufacturer: String = Build.MANUFACTURER
    )


    /**
     * Filled in build() from setSdkVersionName and setSdkType, which stay empty strings if never
     * set.
     */
    data class AppParams(
        val version_name: String,
        val sdk_type: String
    )

    /**
     * Made only in build(), and only when callId, callType, userSessionId and roomId are all
     * non-empty; it then goes into the event params under "session_params".
     */
    data class SessionParams(
        val call_id: String, // RTC call id
        val call_type: String,
        val user_session_id: String,
        val network_type: List<String>,
        val room_id: String,

        // optional
        val reason: String? = null

    )

    /**
     * The event type is fixed when the Builder is made, and every other value defaults to an empty
     * string, 0, an empty collection or null.
     */
    class Builder(private val eventType: String) {

        private var serviceCode: String = ""
        private var timestamp: Long = 0
        private var userId: String = ""
        private var appId: String = ""
        /**
         * An empty mcc or mnc means unset, and build() passes it to DeviceParams as null.
         */
        private var mcc: String = ""
        private var mnc: String = ""
        private var sdkVersionName: String = ""
        private var sdkType: String = ""
        private var callId: String = ""
        private var callType: String = ""
        private var userSessionId: String = ""
        private var networkTypes: ArrayList<String> = arrayListOf()
        private var roomId: String = ""
        private var reportGroupId: String = ""
        private var eventParams: HashMap<String, Any> = hashMapOf()
        private var reason: String? = null


        /**
         * Setting an existing key again replaces its value.
         */
        fun addEventParam(key: String, value: Any): Builder {
            this.eventParams[key] = value
            return this
        }

        fun addNetworkType(networkType: String): Builder {
            this.networkTypes.add(networkType)
            return this
        }

        /**
         * Can be called again on the same Builder, and each call gives a separate message with its
         * own event_uid.
         */
        fun build(): ReqEventMessage {
            val commonParams = DeviceParams(
                mcc = mcc.ifEmpty { null },
                mnc = mnc.ifEmpty { null })

            val appParams = AppParams(sdkVersionName, sdkType)

            // For example, if callId, callType and userSessionId are set but roomId is "", no
            // session_params is added.
            if (callId.isNotEmpty() && callType.isNotEmpty() && userSessionId.isNotEmpty() && roomId.isNotEmpty()) {
                val sessionParams = SessionParams(
                    callId,
                    callType,
                    userSessionId,
                    ArrayList(networkTypes),
                    roomId,
                    reason
                )
                // This writes into the Builder's own map, so the entry stays for later build()
                // calls until clearEventParams() runs or the session values change.
                this.eventParams["session_params"] = sessionParams
            }

            // event_params is a copy of the map, and it becomes null when there are no params and
            // no session.
            return ReqEventMessage(
                serviceCode,
                eventType,
                event_timestamp = timestamp,
                user_id = userId,
                app_id = appId,
                device_params = commonParams,
                app_params = appParams,
                report_group_id = reportGroupId,
                event_params = HashMap(eventParams).ifEmpty { null },
            )
        }

        /**
         * This also removes any "session_params" entry left by an earlier build().
         */
        fun clearEventParams(): Builder {
            this.eventParams.clear()
            return this
        }

        fun clearNetworkTypes(): Builder {
            this.networkTypes.clear()
            return this
        }

        fun setAppId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun setCallId(callId: String): Builder {
            this.callId = callId
            return this
        }

        fun setCallType(callType: String): Builder {
            this.callType = callType
            return this
        }

        fun setMcc(mcc: String): Builder {
            this.mcc = mcc
            return this
        }

        fun setMnc(mnc: String): Builder {
            this.mnc = mnc
            return this
        }

        fun setReason(reason: String): Builder {
            this.reason = reason
            return this
        }

        fun setReportGroupId(reportGroupId: String): Builder {
            this.reportGroupId = reportGroupId
            return this
        }

        fun setRoomId(roomId: String): Builder {
            this.roomId = roomId
            return this
        }

        fun setSdkType(sdkType: String): Builder {
            this.sdkType = sdkType
            return this
        }

        fun setSdkVersionName(sdkVersionName: String): Builder {
            this.sdkVersionName = sdkVersionName
            return this
        }

        fun setServiceCode(serviceCode: String): Builder {
            this.serviceCode = serviceCode
            return this
        }

        fun setTimestamp(timestamp: Long): Builder {
            this.timestamp = timestamp
            return this
        }

        fun setUserId(userId: String): Builder {
            this.userId = userId
            return this
        }

        fun setUserSessionId(userSessionId: String): Builder {
            this.userSessionId = userSessionId
            return this
        }
    }

}
