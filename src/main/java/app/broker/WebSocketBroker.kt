/*
 * Connects to the broker URI over an OkHttp WebSocket as soon as it is constructed. On open it
 * sends an auth request built from version, login and passcode, starts a 25-second heartbeat and
 * reports CONNECTED. Every text frame that is not an auth error goes to all registered listeners.
 * On failure it reports DISCONNECTED and schedules a reopen after one second, unless
 * authentication has failed. Every change to state reaches the BrokerListener through the
 * property's setter.
 */
package app.broker

import app.call.log.Logger
import app.call.control.ThreadUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.OkHttpClient
import okhttp3.WebSocketListener
import okio.ByteString
import app.crashreport.MessageSerializer
import io.hce.rtcengine.HceError
import io.hce.rtcengine.broker.data.ReqAuth
import io.hce.rtcengine.broker.data.ReqHeartbeat
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ConcurrentHashMap

internal class WebSocketBroker(
    brokerInfo: BrokerInfo,
    private val brokerListener: BrokerListener
) : Broker {

    private val version: String
    private val login: String
    private val passcode: String
    private lateinit var webSocket: WebSocket
    /**
     * Every assignment, including the CONNECTING set by open(), notifies brokerListener
     * synchronously on whichever thread assigns it.
     */
    private var state = BrokerState.NEW
        set(value) {
            field = value
            brokerListener.onStateChanged(field)
        }
    private val client = OkHttpClient()
    private val request = Request.Builder().url(brokerInfo.uri).build()
    private val messageListeners = ConcurrentHashMap<String, MessageListener>()
    /**
     * Pending reopen scheduled by onFailure; while it is non-null and not done, no other reopen is
     * scheduled.
     */
    private var reconnectFuture: ScheduledFuture<*>? = null
    private var heartbeatTask: TimerTask? = null
    private var heartbeatTimer: Timer? = null
    /**
     * Last channel passed to subscribe, used by the heartbeat, although send does not use its
     * channel argument.
     */
    private var channel = ""
    /**
     * Set when the server answers with an auth error and never reset in this class, so later
     * failures no longer reconnect.
     */
    private var authFailed = false

    private val listener = object : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            ThreadUtils.runOnWorker {
                Logger.debug("onOpen text : $response")
                val auth = ReqAuth(version, login, passcode)
                val json = MessageSerializer.toJson(auth)
                webSocket.send(json)
                Logger.debug("sendAuth")
                // The earlier timer is cancelled first, so a reconnect does not leave two
                // heartbeats running.
                cancelHeartbeatTask()
                heartbeatTask = newHeartbeatTask()
                // The first heartbeat is scheduled with zero delay and then repeats every 25000
                // ms.
                heartbeatTimer = Timer().also { it.schedule(heartbeatTask, 0, 25000) }
                // CONNECTED is reported right after the auth request is sent, before any auth
                // reply arrives.
                state = BrokerState.CONNECTED
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            Logger.info("onMessage text : $text")
            ThreadUtils.runOnWorker {
                val mapper = Gson()
                val json: JsonObject = mapper.fromJson(text, JsonObject::class.java)
                // A frame with both auth and status fields whose status is "error" marks auth as
                // failed, raises an HceError and is not passed to listeners.
                if (json.has("auth") && json.has("status")) {
                    val status = json.get("status")
                    if (status.asString == "error") {
                        Logger.debug("onMessage Auth error : $text")
                        authFailed = true
                        brokerListener.onError(HceError("WebSocket Auth Error"))
                        return@runOnWorker
                    }
                }

                // Every listener gets every non-error frame whatever its channel, because frames
                // are not routed by channel here.
                for (listener: MessageListener in messageListeners.values) {
                    listener.onMessage(text)
                }
            }
        }

        // Binary frames are only logged; they never reach message listeners.
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            super.onMessage(webSocket, bytes)
            Logger.info("onMessage bytes : $bytes")
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosing(webSocket, code, reason)
            Logger.debug("onClosing code : $code  reason : $reason")
            state = BrokerState.DISCONNECTING
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            Logger.debug("onClosed code : $code  reason : $reason")
            // Closing also stops the heartbeat; unlike onFailure, this path schedules no
            // reconnect.
            state = BrokerState.DISCONNECTED
            ThreadUtils.runOnWorker { cancelHeartbeatTask() }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            Logger.debug("onFailure $response")
            state = BrokerState.DISCONNECTED

            // Reconnect after a delay unless authentication failed or a reconnect is still pending
            ThreadUtils.runOnWorker {
                val pendingReconnect = reconnectFuture
                // After an auth failure, any pending reopen is cancelled and none is scheduled.
                if (authFailed) {
                    pendingReconnect?.cancel(true)
                    return@runOnWorker
                } else if (pendingReconnect == null || pendingReconnect.isDone) {
                    // The failed socket is closed and the heartbeat stopped before one reopen is
                    // queued a second later. For example, three quick failures schedule only one
                    // open() while the first future is still pending.
                    webSocket.close(1000, null)
                    cancelHeartbeatTask()
                    val delay = 1000L
                    reconnectFuture = ThreadUtils.scheduleDelayed({ open() }, delay)
                }
            }
        }
    }

    init {
        version = brokerInfo.version
        login = brokerInfo.login
        passcode = brokerInfo.passcode
        open()
    }

    private fun open() {
        // Replaces the webSocket field with a new connection that shares the same listener object.
        webSocket = client.newWebSocket(request, listener)
        state = BrokerState.CONNECTING
    }

    private fun newHeartbeatTask(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                send(channel, MessageSerializer.toJson(ReqHeartbeat()))
            }
        }
    }

    private fun cancelHeartbeatTask() {
        if (heartbeatTask != null) {
            heartbeatTask?.cancel()
        }
        // Cancelling the Timer discards its scheduled tasks; onOpen creates a new Timer for each
        // connection.
        heartbeatTimer?.cancel()
    }

    override fun getState(): BrokerState {
        return state
    }

    override fun subscribe(channel: String, senderId: String, messageListener: MessageListener) {
        // Each subscribe overwrites the heartbeat channel; senderId is not used by this broker.
        this.channel = channel
        messageListeners[channel] = messageListener
    }

    override fun unsubscribe(channel: String) {
        messageListeners.remove(channel)
    }

    override fun send(channel: String, msg: String) {
        ThreadUtils.runOnWorker {
            // State is checked when the worker runs, so a message sent while not CONNECTED at that
            // moment is dropped, not queued.
            if (state != BrokerState.CONNECTED) {
                return@runOnWorker
            }
            webSocket.send(msg)
            Logger.info("sendMessage : $msg")
        }
    }

    override fun disconnect() {
        ThreadUtils.runOnWorker {
            // A pending reopen is cancelled first so that a scheduled open() does not reconnect
            // after disconnect.
            reconnectFuture?.cancel(true)
            // 1000 is the normal-closure code; state changes later through onClosing and onClosed.
            webSocket.close(1000, null)
            cancelHeartbeatTask()
            messageListeners.clear()
        }
    }
}
