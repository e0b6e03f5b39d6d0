/*
 * Drives the HceRtcEngine object end to end through a CallTestBed, which supplies the server, the
 * STOMP broker and a listener that appends each engine callback to events as a short string such
 * as "joined s1 u1" or "state FAILED". Each test first calls bed.initialize or bed.join, then acts
 * on the engine. It reads the outcome from events, from the server's request logs (apiCalls as
 * "METHOD path", msbRequests by request name) and from the broker's subscriptions and sent
 * messages. The engine works asynchronously, so most checks go through bed.await with a label and
 * a condition rather than asserting at once. HceRtcEngine keeps its state in static fields, so
 * that state is shared by every test in the run.
 */
package app.call.control

import android.os.Looper
import app.call.webrtc2.MediaStreamStore
import io.hce.rtcengine.HceError
import io.hce.rtcengine.JoinOptions
import io.hce.rtcengine.device.DeviceController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The engine's jobs against the servers' stand-in (client API and MSB websocket) and an in-process STOMP
 * broker; peers negotiate over the WebRTC stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HceRtcEngineTest {
    /**
     * JUnit builds a new class instance for each test, so every test gets its own CallTestBed, and
     * server and events belong to that bed alone.
     */
    private val bed = CallTestBed()
    private val server = bed.server
    private val events = bed.events

    @After
    fun stop() = bed.close()

    @Test
    fun initializeFetchesUserAndConfigsAndConnectsBothGroupBrokers() {
        bed.initialize()
        assertEquals(listOf("initialized"), events)
        assertTrue(HceRtcEngine.isInitialized)
        // Calls containing "events" are filtered out, so the check pins exactly the user fetch
        // followed by the config fetch, in that order.
        assertEquals(listOf("GET users/me", "GET configs"), server.apiCalls.filter { !it.contains("events") })
        // One connection on the broker's first transport connector is the engine's STOMP link, and
        // "auth" as the first MSB request shows the websocket side.
        bed.await("STOMP connection") { bed.broker.transportConnectors[0].connections.size == 1 }
        assertEquals("auth", server.msbRequests.first())

        // A second initialization is refused.
        bed.initialize()
        // Only the last event is checked: the refusal reaches the listener as an init error, after
        // the earlier "initialized".
        assertEquals("init error already initialized", events.last())
    }

    @Test
    fun groupJoinNegotiatesPublisherAndSubscriberWithTheMediaServer() {
        bed.join("room-1")
        assertTrue(events.toString(), "joined s1 u1" in events)
        bed.await("subscriber answer") { server.msbRequests.containsAll(listOf("groupJoin", "groupSubscriberAnswer")) }
        // The session's creation is expected to be logged by the time the subscriber answer is
        // seen, so it is asserted without waiting.
        assertTrue(server.apiCalls.contains("POST rooms/room-1/sessions"))
        bed.await("media server key registered") { server.apiCalls.contains("PUT rooms/room-1/sessions/s1") }
        // The call channel is subscribed with a selector that excludes the engine's own session,
        // s1, so the broker does not hand back what this session publishes.
        bed.await("channel subscribed") { bed.subscriptions("call-room-1") == listOf("sender-id <> 's1'") }
        // Connecting on the way to CONNECTED did not make the engine leave the room.
        assertTrue(events.toString(), events.none { it.startsWith("removed") })
    }

    /** A group peer that fails (the media server lost the subscriber's transport) makes the engine leave the room. */
    @Test
    fun aFailedGroupPeerConnectionReportsFailedAndLeavesTheRoom() {
        bed.join("room-1")
        bed.await("subscriber connected") { server.msbRequests.contains("groupSubscriberAnswer") }
        // Removes the room's subscribers at the media server, which the engine sees as its
        // transport going away.
        server.dropSubscribers("room-1")
        // The transport disconnects, then fails: the engine leaves the room and reports FAILED.
        bed.await("failed") { "state FAILED" in events }
        // dropWhile discards everything before the first "state DISCONNECTED", so earlier states
        // are ignored and what follows must be exactly the disconnect, the LEAVE removal, then
        // FAILED.
        assertEquals(listOf("state DISCONNECTED", "removed LEAVE", "state FAILED"), events.dropWhile { it != "state DISCONNECTED" })
    }

    @Test
    fun remoteMediaOfAllParticipantsIsSubscribedAtTheMediaServer() {
        // Seeds one other participant, u0, so the joined session reports one other session
        // ("sessions 1").
        server.seed("room-1", "u0")
        bed.join("room-1")
        bed.await("participants") { "sessions 1" in events }
        // Each call sends its own groupConfigureSubscription, and in each batch the kind left
        // unchanged is null.
        HceRtcEngine.disableRemoteVideoAll()
        HceRtcEngine.enableRemoteAudioAll()
        bed.await("subscriptions") {
            server.msbRequests.containsAll(listOf(
                """groupConfigureSubscription {"default":null,"batch":{"audio":null,"video":false}}""",
                """groupConfigureSubscription {"default":null,"batch":{"audio":true,"video":null}}"""
            ))
        }
    }

    @Test
    fun localAudioToggleInOneToOneCallTellsThePeer() {
        // P2P makes room-2 a one-to-one call, where the mute state goes to the peer as a message
        // on the call channel.
        server.channelStructureType = "P2P"
        bed.join("room-2", "joined")
        bed.enableAudioCapturer()
        HceRtcEngine.enableLocalAudio()
        assertTrue(HceRtcEngine.isLocalAudioEnabledInstance())
        // Entries in bed.sent start with the channel and the sender session, so this picks a
        // message from s1 on call-room-2 that carries muted false.
        bed.await("unmute sent") { bed.sent.any { it.startsWith("call-room-2 s1 ") && it.contains("\"muted\":false") } }
        HceRtcEngine.disableLocalAudio()
        bed.await("mute sent") { bed.sent.any { it.startsWith("call-room-2 s1 ") && it.contains("\"muted\":true") } }
        assertTrue(!HceRtcEngine.isLocalAudioEnabledInstance())
    }

    @Test
    fun joinIsRefusedBeforeInitializationForBadIdsAndForAFullRoom() {
        HceRtcEngine.joinRoom("room-1", JoinOptions(), bed.listener)
        bed.await("refusal") { events.isNotEmpty() }
        bed.initialize()
        // Adds server.capacity sessions, u0 up to one below the capacity, so one more join is over
        // the limit.
        repeat(server.capacity) { server.seed("room-full", "u$it") }
        // The underscore makes this ID invalid, while the hyphenated IDs used elsewhere are
        // accepted.
        HceRtcEngine.joinRoom("room_1", JoinOptions(), bed.listener)
        HceRtcEngine.joinRoom("room-full", JoinOptions(), bed.listener)
        // Waits for all four events: the early refusal, "initialized" and the two refusals, and
        // the list below also pins their order.
        bed.await("refusals") { events.size == 4 }
        assertEquals(
            listOf("error not initialized", "initialized", "error room ID is invalid", "error 400 - fulled"),
            events
        )
    }

    @Test
    fun leaveTellsMediaServerAndApiAndReportsRemoval() {
        bed.join("room-1")
        HceRtcEngine.leaveRoom()
        bed.await("removed") { "removed LEAVE" in events }
        bed.await("session deleted") { server.apiCalls.contains("DELETE rooms/room-1/sessions/s1") }
        bed.await("group leave") { server.msbRequests.contains("groupLeave") }
        assertTrue(server.rooms.getValue("room-1").isEmpty())
    }

    @Test
    fun oneToOneCallJoinSubscribesTheCallChannelAndLeaveDropsIt() {
        server.channelStructureType = "P2P"
        // With u0 seeded first, this join's session is s2, as both the selector and the DELETE
        // path below show.
        server.seed("room-2", "u0")
        bed.join("room-2", "joined")
        bed.await("channel subscribed") { bed.subscriptions("call-room-2") == listOf("sender-id <> 's2'") }
        bed.await("offer sent") { bed.sent.any { it.startsWith("call-room-2 s2 ") && it.contains("\"type\":\"offer\"") } }
        HceRtcEngine.leaveRoom()
        bed.await("removed") { "removed LEAVE" in events }
        bed.await("session deleted") { server.apiCalls.contains("DELETE rooms/room-2/sessions/s2") }
        bed.await("channel unsubscribed") { bed.subscriptions("call-room-2").isEmpty() }
    }

    @Test
    fun peerMessagesOnTheCallChannelReachTheEngineButItsOwnDoNot() {
        server.channelStructureType = "P2P"
        bed.join("room-2", "joined")
        bed.await("channel subscribed") { bed.subscriptions("call-room-2").isNotEmpty() }
        // Published with sender s1, the engine's own session, so the selector "sender-id <> 's1'"
        // holds it back, and its content names s8 so that its absence can be checked.
        bed.publish("call-room-2", "s1", """{"type":"joined","content":{"sessionId":"s8","userId":"u8"}}""")
        bed.publish("call-room-2", "s9", """{"type":"joined","content":{"sessionId":"s9","userId":"u9"}}""")
        bed.await("peer joined") { "message s9 u9" in events }
        assertTrue(events.none { it.startsWith("message s8") })
    }

    @Test
    fun crashIsKeptAndPostedToTheEventGatewayAtTheNextStart() {
        bed.initialize()
        // Calls the default uncaught exception handler present after initialize; the !! fails the
        // test if none is set.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        HceRtcEngine.dispose()
        bed.initialize()
        bed.await("crash report") {
            // The crash is matched by event_type "dev_crash" and by a name in its params equal to
            // the exception's toString: the class name, a colon, then the message.
            server.events.any { it["event_type"].asString == "dev_crash" && it["event_params"].toString().contains("\"name\":\"java.lang.IllegalStateException: boom\"") }
        }
    }

    @Test
    fun disposeReleasesTheLocalTracks() {
        bed.initialize()
        // localStream is a private static field read by reflection, and its tracks are captured
        // before dispose so they can still be checked afterwards.
        val local = HceRtcEngine::class.java.getDeclaredField("localStream").apply { isAccessible = true }.get(null) as MediaStreamStore
        val tracks = listOf(local.getLocalVideoTrack(), local.getLocalAudioTrack())
        HceRtcEngine.dispose()
        // Blocks until an empty task on the worker executor has run, which gives release work that
        // dispose put there a chance to finish first.
        ThreadUtils.workerExecutor.submit {}.get()
        assertTrue(tracks.all { it.isDisposed })
    }

    @Test
    fun uploadNetworkQualityOfTheLocalVideoReachesTheListener() {
        bed.join("room-1")
        HceRtcEngine.getMediaController()!!.enableVideoCapturer(object : DeviceController.VideoCapturerListener {
            override fun onCompleted(success: Boolean) { events += "camera $success" }
            override fun onError(error: HceError) { events += "camera error ${error.description}" }
        })
        bed.await("camera") { "camera true" in events }
        HceRtcEngine.enableLocalVideo()
        // The stand-in sends no media: nothing goes out, so the upload is poor.
        bed.await("upload quality") { "quality POOR" in events }
    }

    /** The heartbeat (at once, then every 25 s) keeps the session; once the server has dropped it, the next one reports a kick. */
    @Test
    fun heartbeatOfASessionTheServerDroppedReportsAKick() {
        bed.join("room-1")
        bed.await("first heartbeat") { server.apiCalls.contains("PUT rooms/room-1/sessions/s1/heartbeat") }
        assertTrue(events.none { it.startsWith("removed") })
        // The room's sessions are cleared while holding the rooms map's monitor, so at the next
        // heartbeat the server finds the session gone.
        synchronized(server.rooms) { server.rooms.getValue("room-1").clear() }
        // A 40 s limit covers a full 25 s heartbeat period after the first heartbeat, with time to
        // spare.
        val end = System.currentTimeMillis() + 40_000
        // The main looper is idled on each 100 ms turn, so work posted to the main thread runs
        // while the loop waits.
        while ("removed KICK" !in events && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        assertTrue(events.toString(), "removed KICK" in events)
    }
}
