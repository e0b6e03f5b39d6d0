/*
 * Construction order matters: the broker starts first, HceServerStandIn connects to the broker's
 * real STOMP port, and a JMS consumer on the wildcard topic copies every published message into
 * sent. Tests call initialize or join, then await polls a condition on events while draining the
 * Robolectric main looper. close disposes the engine and waits on its worker executor before
 * shutting down the server, the JMS connection and the broker, in that order.
 */
package app.call.control

import android.Manifest
import android.os.Looper
import app.api.ApiConfig
import io.hce.rtcengine.CompletionCallback
import io.hce.rtcengine.HceError
import io.hce.rtcengine.HceEventListener
import io.hce.rtcengine.JoinOptions
import io.hce.rtcengine.UserSession
import io.hce.rtcengine.device.DeviceController
import java.io.Closeable
import java.util.concurrent.CopyOnWriteArrayList
import javax.jms.BytesMessage
import javax.jms.Session
import javax.jms.TextMessage
import net.jalvivia.stubs.hce.HceServerStandIn
import org.apache.activemq.ActiveMQConnectionFactory
import org.apache.activemq.broker.BrokerFilter
import org.apache.activemq.broker.BrokerPlugin
import org.apache.activemq.broker.BrokerService
import org.apache.activemq.broker.ConnectionContext
import org.apache.activemq.command.ConsumerId
import org.apache.activemq.command.ConsumerInfo
import org.apache.activemq.filter.BooleanExpression
import org.apache.activemq.filter.MessageEvaluationContext
import org.apache.activemq.command.ActiveMQTopic
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The engine's tests' setup: an in-process STOMP broker, the servers' stand-in, and what reaches the
 * engine's listener ([events]) and the broker's topics ([sent]: "topic sender-id body").
 * ActiveMQ's selector grammar reads the engine's `sender-id <> 'x'` as a subtraction, so the broker
 * keeps the selector aside ([selectors]) and filters on the header itself.
 */
class CallTestBed : Closeable {
    /**
     * Holds, by consumer, the selectors removed in addConsumer, so subscriptions can still report
     * what each subscriber asked for.
     */
    private val selectors = java.util.concurrent.ConcurrentHashMap<ConsumerId, String>()
    /**
     * Matches a whole selector of the form sender-id <> 'x', optionally prefixed. Inside the
     * quotes a doubled quote stands for one quote, and group 1 keeps the raw text.
     */
    private val senderSelector = Regex("(?:convert_string_expressions:)?sender-id <> '((?:[^']|'')*)'")
    val broker = BrokerService().apply {
        plugins = arrayOf(BrokerPlugin { next ->
            object : BrokerFilter(next) {
                // Only consumers whose selector matches are rewritten; all others pass to the next
                // broker unchanged.
                override fun addConsumer(context: ConnectionContext, info: ConsumerInfo) = info.apply {
                    senderSelector.matchEntire(selector.orEmpty())?.let { match ->
                        val own = match.groupValues[1].replace("''", "'")
                        selectors[consumerId] = selector.removePrefix("convert_string_expressions:")
                        // Clearing the selector keeps the broker from parsing it; the additional
                        // predicate below does the filtering instead.
                        selector = null
                        additionalPredicate = object : BooleanExpression {
                            // A message without sender-id yields null, which differs from own, so
                            // such messages are delivered.
                            override fun matches(c: MessageEvaluationContext) = c.message.getProperty("sender-id") != own
                            override fun evaluate(c: MessageEvaluationContext) = matches(c)
                        }
                    }
                }.let { super.addConsumer(context, it) }
            }
        })
        brokerName = "hce${System.nanoTime()}"
        // Kept in memory, with no JMX and no advisory topics.
        isPersistent = false
        isUseJmx = false
        isAdvisorySupport = false
        // Port 0 picks a free port; the server below reads the real one from connectUri, so it
        // must be created after start.
        addConnector("stomp://127.0.0.1:0")
        start()
        waitUntilStarted()
    }
    val server = HceServerStandIn("tcp://127.0.0.1:${broker.transportConnectors[0].connectUri.port}")
    val events = CopyOnWriteArrayList<String>()
    val sent = CopyOnWriteArrayList<String>()
    /**
     * create=false attaches to this already-running broker over the in-VM transport instead of
     * starting a new one.
     */
    private val jms = ActiveMQConnectionFactory("vm://${broker.brokerName}?create=false").createConnection()

    init {
        // The > wildcard subscribes to every topic, so each message on any topic is recorded.
        jms.createSession(false, Session.AUTO_ACKNOWLEDGE).createConsumer(ActiveMQTopic(">")).setMessageListener { m ->
            val body = (m as? TextMessage)?.text ?: (m as BytesMessage).let { String(ByteArray(it.bodyLength.toInt()).also(it::readBytes)) }
            // For example, body hello sent by session s2 on topic room.r1 is recorded as room.r1
            // s2 hello.
            sent += "${(m.jmsDestination as ActiveMQTopic).topicName} ${m.getStringProperty("sender-id")} $body"
        }
        // The listener receives nothing until the connection is started.
        jms.start()
        // Points the engine's REST calls at HceServerStandIn.
        ApiConfig.baseUrl = server.apiUrl
        // Grants the record-audio and camera permissions to the Robolectric application up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
    }

    /** The selectors of the broker's STOMP subscriptions to a topic. */
    fun subscriptions(topic: String) =
        broker.getDestination(ActiveMQTopic(topic)).consumers.mapNotNull { selectors[it.consumerInfo.consumerId] }

    override fun close() {
        HceRtcEngine.dispose()
        // Blocks until an empty task submitted after dispose has run on the worker executor.
        ThreadUtils.workerExecutor.submit {}.get()
        server.close()
        jms.close()
        // The broker stops last, after its clients have closed.
        broker.stop()
    }

    /**
     * Records selected callbacks as short strings; the callbacks that return Unit are ignored.
     */
    val listener = object : HceEventListener {
        override fun onLocalUserJoined(userSession: String, userId: String) { events += "joined $userSession $userId" }
        override fun onRemoteUserRemoved(userId: String, reason: HceEventListener.RemovalReason) = Unit
        // A remote join is logged with the prefix message, not joined, so tests must look for that
        // prefix.
        override fun onRemoteUserJoined(userSession: String, userId: String) { events += "message $userSession $userId" }
        override fun onError(error: HceError) { events += "error ${error.description}" }
        override fun onRemoteVideo(enabled: Boolean, userSession: String) = Unit
        override fun onLocalVolume(volume: Int) = Unit
        override fun onUserSessionsChanged(userSessions: List<UserSession>) { events += "sessions ${userSessions.size}" }
        override fun onConnectionState(state: HceEventListener.ConnectionState) { events += "state $state" }
        override fun onNetworkQuality(quality: HceEventListener.NetworkQuality) { events += "quality $quality" }
        override fun onRemoved(reason: HceEventListener.RemovalReason) { events += "removed $reason" }
        override fun onRemoteVolumes(volumes: Map<String, Int>) { events += "volumes $volumes" }
        override fun onRemoteAudio(enabled: Boolean, userSession: String) = Unit
        override fun onRemoteNetworkQuality(qualities: Map<String, HceEventListener.NetworkQuality>) { events += "remote quality $qualities" }
    }

    /** Sends [body] on [topic] as the peer session [sender] does. */
    fun publish(topic: String, sender: String, body: String) {
        // Opens a fresh session per call; use closes it after the send.
        jms.createSession(false, Session.AUTO_ACKNOWLEDGE).use { session ->
            session.createProducer(ActiveMQTopic(topic)).send(session.createTextMessage(body).apply { setStringProperty("sender-id", sender) })
        }
    }

    fun await(what: String, condition: () -> Boolean) {
        // Each wait gives up after 20 seconds.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            // Runs tasks posted to the Robolectric main looper, since the condition may depend on
            // them.
            shadowOf(Looper.getMainLooper()).idle()
            // Checked after each failed condition; the message lists the recorded events and
            // HceServerStandIn's media server requests.
            assertTrue("timed out waiting for $what; events $events, media server ${server.msbRequests}", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    fun initialize(token: String = "u1") {
        // Counts the earlier init entries so a repeated call waits for a new one. Both initialized
        // and init error start with init, so either entry ends the wait.
        val before = events.count { it.startsWith("init") }
        HceRtcEngine.initialize(RuntimeEnvironment.getApplication(), token, object : CompletionCallback {
            override fun onComplete() { events += "initialized" }
            override fun onError(error: HceError) { events += "init error ${error.description}" }
        })
        await("initialization") { events.count { it.startsWith("init") } > before }
    }

    fun enableAudioCapturer() {
        // !! throws at once if the engine returns no media controller.
        HceRtcEngine.getMediaController()!!.enableAudioCapturer(object : DeviceController.AudioCapturerListener {
            override fun onCompleted() { events += "capturer" }
            override fun onError(error: HceError) { events += "capturer error" }
        })
        // The in check compares whole entries, so capturer error does not match; only success ends
        // the wait, and an error leads to a timeout.
        await("audio capturer") { "capturer" in events }
    }

    /**
     * By default this waits for state CONNECTED; callers can pass another prefix, which is matched
     * with startsWith.
     */
    fun join(room: String, state: String = "state CONNECTED") {
        // Every join initializes the engine again before joining.
        initialize()
        HceRtcEngine.joinRoom(room, JoinOptions(), listener)
        await(state) { events.any { it.startsWith(state) } }
    }
}
