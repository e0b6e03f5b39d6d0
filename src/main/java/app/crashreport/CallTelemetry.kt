/*
 * Builds the string-to-string parameter maps attached to call telemetry events, from process-wide
 * state held in this singleton. init stores the user, app, version and SDK type, splits the SIM
 * operator into MCC and MNC, and fetches the ConnectivityManager. eventParams stamps that stored
 * state onto an event, while callParams, devInfoParams and errorParams supply per-event fields.
 * Network type is read live on each callParams call, so init must run first or the lateinit
 * connectivityManager throws. reset clears the stored strings but leaves connectivityManager in
 * place.
 */
package app.crashreport

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import io.hce.rtcengine.HceEventListener
import java.util.Locale

@Suppress("MemberVisibilityCanBePrivate", "unused")
object CallTelemetry {

    /**
     * Set by init from the SIM operator; init leaves this and mnc unchanged when the operator
     * string is empty.
     */
    var mcc: String = ""
    var mnc: String = ""
    var userId: String = ""
    var appId: String = ""
    var versionName: String = ""
    var sdkType: SdkType = SdkType.CALL
    /**
     * Neither this nor serviceCode is assigned by init; eventParams sends whatever was last
     * assigned, and reset clears them.
     */
    var reportGroupId: String = ""
    var serviceCode: String = ""

    /**
     * Assigned in init; any read before that, for example through currentNetworkType or
     * callParams, throws UninitializedPropertyAccessException.
     */
    lateinit var connectivityManager: ConnectivityManager

    /**
     * On API 23 and later this reads the capabilities of the active network and can report several
     * transports at once; older devices fall back to a single legacy label, which is empty when
     * there is no active network info.
     */
    fun currentNetworkType(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            transportNames(connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork))
        } else {
            @Suppress("DEPRECATION")
            legacyNetworkType(connectivityManager.activeNetworkInfo?.type)
        }

    /**
     * Appends each matching transport followed by a pipe in a fixed order, then trims the last
     * pipe. For example, a VPN over Wi-Fi gives "wifi|vpn|" and then "wifi|vpn". Null capabilities
     * or no matching transport return an empty string.
     */
    fun transportNames(networkCapabilities: NetworkCapabilities?): String {
        var transports = ""
        networkCapabilities?.let {
            if (it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) transports += "wifi|"
            if (it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) transports += "cellular|"
            if (it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) transports += "ethernet|"
            if (it.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) transports += "bluetooth|"
            if (it.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) transports += "vpn|"
            // drop the trailing separator
            transports = transports.takeIf { it.indexOf("|") > 0 }?.substring(0, transports.length - 1) ?: transports
        }
        return transports
    }

    @Suppress("DEPRECATION")
    fun legacyNetworkType(networkType: Int?): String = when {
        networkType == null -> ""
        networkType == ConnectivityManager.TYPE_WIFI -> "wifi"
        networkType == ConnectivityManager.TYPE_MOBILE -> "cellular"
        networkType == ConnectivityManager.TYPE_BLUETOOTH -> "bluetooth"
        networkType == ConnectivityManager.TYPE_ETHERNET -> "ethernet"
        networkType == ConnectivityManager.TYPE_VPN -> "vpn"
        networkType == ConnectivityManager.TYPE_MOBILE_MMS -> "cellular"
        networkType == ConnectivityManager.TYPE_MOBILE_SUPL -> "cellular"
        networkType == ConnectivityManager.TYPE_MOBILE_DUN -> "cellular"
        networkType == ConnectivityManager.TYPE_MOBILE_HIPRI -> "cellular"
        else -> ""
    }

    /**
     * A null room or session id leaves its key out of the map rather than storing a placeholder.
     */
    fun devInfoParams(
        devInfoType: DevInfoType,
        roomId: String?,
        localSessionId: String?,
        peerConnectionType: PeerConnectionType,
        peerConnectionState: PeerConnectionState
    ): Map<String, String> {
        return HashMap<String, String>().also { map ->

            map.put("dev_info_type", devInfoType.value)

            roomId?. let { map.put("dev_info_room_id", it) }
            localSessionId?. let { map.put("local_session_id", it) }

            map.put("peer_connection_type", peerConnectionType.value)
            map.put("peer_connection_state", peerConnectionState.value)
        }
    }

    /**
     * Reads the singleton fields at the moment of the call, so values set after init (serviceCode,
     * reportGroupId) appear only in maps built afterwards. event_timestamp is wall-clock
     * milliseconds since the epoch.
     */
    fun eventParams(eventType: EventType): Map<String, String> {
        return HashMap<String, String>().also { map ->
            map.put("service_code", serviceCode)
            map.put("event_type", eventType.value)
            map.put("event_timestamp", System.currentTimeMillis().toString())
            map.put("user_id", userId)
            map.put("app_id", appId)
            map.put("version_name", versionName)
            map.put("sdk_type", sdkType.value)
            map.put("mcc", mcc)
            map.put("mnc", mnc)
            map.put("report_group_id", reportGroupId)
        }
    }

    /**
     * Calls currentNetworkType, so init must already have run. The reason key appears only when a
     * reason is given, written as its name lowercased under Locale.US so that the device locale
     * cannot change the casing.
     */
    fun callParams(
        callId: String,
        callType: CallType,
        userSessionId: String,
        roomId: String,
        reason: HceEventListener.RemovalReason? = null
    ): Map<String, String> {
        return HashMap<String, String>().also { map ->
            map.put("call_id", callId)
            map.put("call_type", callType.value)
            map.put("user_session_id", userSessionId)
            map.put("network_type", currentNetworkType())
            map.put("room_id", roomId)
            reason?.let { map.put("reason", it.name.lowercase(Locale.US)) }
        }
    }

    /**
     * errorKind and errorDetail are omitted when null; the other four keys are always present.
     */
    fun errorParams(
        errorName: String,
        errorCode: String,
        errorType: String,
        errorLevel: String,
        errorKind: String?,
        errorDetail: String?
    ): Map<String, String> {
        return HashMap<String, String>().also { map ->

            map.put("error_name", errorName)
            map.put("error_code", errorCode)
            map.put("error_type", errorType)
            map.put("error_level", errorLevel)

            errorKind?. let { map.put("error_kind", it) }
            errorDetail?. let { map.put("error_detail", it) }
        }
    }

    fun init(
        context: Context,
        userId: String,
        appId: String,
        versionName: String,
        sdkType: SdkType
    ) {
        this.userId = userId
        this.appId = appId
        this.versionName = versionName
        this.sdkType = sdkType

        // SIM operator is the 3-digit MCC followed by the MNC
        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simOperator.also {
            // An operator of "12345" gives mcc "123" and mnc "45".
            if (it.isNotEmpty()) {
                mcc = it.substring(0, 3)
                mnc = it.substring(3)
            }
        }

        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Restores the initial field values. connectivityManager keeps its last value, so
     * currentNetworkType still works after reset.
     */
    fun reset() {
        mcc = ""
        mnc = ""
        userId = ""
        appId = ""
        versionName = ""
        sdkType = SdkType.CALL
        reportGroupId = ""
        serviceCode = ""
    }

    enum class SdkType(val value: String) {
        CALL("call")
    }

    /**
     * Each value is the label that eventParams writes into event_type; CRASH is sent as dev_crash.
     */
    enum class EventType(val value: String) {
        INITIALIZE("initialize"),
        JOIN("join"),
        LEAVE("leave"),
        DISPOSE("dispose"),
        CALL_CHANGED("call_changed"),
        CRASH("dev_crash"),
        DEV_INFO("dev_info"),
        DEV_ERROR("dev_error"),
    }

    /**
     * The value becomes call_type in callParams.
     */
    enum class CallType(val value: String) {
        CALL_AUDIO("call-audio"),
        CALL_VIDEO("call-video"),
        GROUP_AUDIO("group-audio"),
        GROUP_VIDEO("group-video")
    }

    enum class DevInfoType(val value: String) {
        PEER_CONNECTION_STATE("peer-connection-state")
    }

    /**
     * The values are written as peer_connection_type by devInfoParams.
     */
    enum class PeerConnectionType(val value: String) {
        PUB("pub"),
        SUB("sub"),
        P2P_OFFER("p2p-offer"),
        P2P_ANSWER("p2p-answer"),
    }

    enum class PeerConnectionState(val value: String) {
        CONNECTED("connected"),
        DISCONNECTED("disconnected"),
        FAILED("failed")
    }

}
