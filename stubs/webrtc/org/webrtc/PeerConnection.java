// Stand-in for the native WebRTC library: plain Java objects that keep state, no media.
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps descriptions, transceivers and states. An offer or answer lists one m-line per
 * transceiver; once both descriptions are set and signalling is stable the connection reports
 * CONNECTED. Callbacks run later on one signalling thread, as the native library delivers them.
 * Connections in one process meet through the ICE user fragment each writes in its descriptions:
 * a remote description's tracks ("a=msid") are received, data channels open on the other side
 * once connected, and when one side closes, the other loses its transport and fails.
 */
public class PeerConnection {
    public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }
    public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }
    public enum TcpCandidatePolicy { ENABLED, DISABLED }
    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }
    public enum IceTransportsType { NONE, RELAY, NOHOST, ALL }
    public enum KeyType { RSA, ECDSA }
    public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }
    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }
    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }
    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String url) { return new Builder(Collections.singletonList(url)); }

        public static Builder builder(List<String> urls) { return new Builder(urls); }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            Builder(List<String> urls) { this.urls = urls; }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() { return new IceServer(urls, username, password); }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
        public int iceCandidatePoolSize;
        public boolean disableLinkLocalNetworks;
        public IceTransportsType iceTransportsType = IceTransportsType.ALL;
        public RtcCertificatePem certificate;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;
        public Boolean enableDtlsSrtp;

        public RTCConfiguration(List<IceServer> iceServers) { this.iceServers = iceServers; }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        default void onStandardizedIceConnectionChange(IceConnectionState newState) {}

        default void onConnectionChange(PeerConnectionState newState) {}

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        default void onSelectedCandidatePairChanged(CandidatePairChangeEvent event) {}

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {}

        default void onRemoveTrack(RtpReceiver receiver) {}

        default void onTrack(RtpTransceiver transceiver) {}
    }

    private static final java.util.concurrent.ExecutorService SIGNALING = java.util.concurrent.Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "signaling_thread");
        t.setDaemon(true);
        return t;
    });

    private final Observer observer;
    private final List<RtpTransceiver> transceivers = new ArrayList<>();
    private final List<RtpSender> senders = new ArrayList<>();
    private final Map<RtpSender, List<String>> streamIds = new HashMap<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private volatile SessionDescription localDescription;
    private volatile SessionDescription remoteDescription;
    private volatile SignalingState signalingState = SignalingState.STABLE;
    private volatile PeerConnectionState connectionState = PeerConnectionState.NEW;
    private volatile boolean disposed;
    private static final Map<String, PeerConnection> LIVE = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT = new AtomicInteger();
    private final String ufrag = "pc" + NEXT.incrementAndGet();
    private volatile PeerConnection remote;
    private final List<DataChannel> channels = new CopyOnWriteArrayList<>();
    private final Map<String, RtpReceiver> receivers = new ConcurrentHashMap<>();
    private final Map<String, MediaStream> remoteStreams = new HashMap<>();

    public PeerConnection(Observer observer) {
        this.observer = observer;
        LIVE.put(ufrag, this);
    }

    public SessionDescription getLocalDescription() { return localDescription; }

    public SessionDescription getRemoteDescription() { return remoteDescription; }

    public SignalingState signalingState() { return signalingState; }

    public PeerConnectionState connectionState() { return connectionState; }

    public boolean isDisposed() { return disposed; }

    public List<RtpSender> getSenders() { return new ArrayList<>(senders); }

    public List<RtpTransceiver> getTransceivers() { return new ArrayList<>(transceivers); }

    public List<IceCandidate> getRemoteCandidates() { return new ArrayList<>(remoteCandidates); }

    /**
     * Fires no onRenegotiationNeeded, unlike WebRTC, where adding a transceiver, a track or the
     * first data channel does.
     */
    public RtpTransceiver addTransceiver(MediaStreamTrack track, RtpTransceiver.RtpTransceiverInit init) {
        RtpSender sender = new RtpSender(track);
        sender.getParameters().encodings.addAll(init.sendEncodings);
        senders.add(sender);
        streamIds.put(sender, init.streamIds);
        RtpTransceiver transceiver = new RtpTransceiver(String.valueOf(transceivers.size()), sender, null, init.direction);
        transceivers.add(transceiver);
        return transceiver;
    }

    /**
     * Its sender has no track, so describe writes this transceiver as m=application whatever the
     * media type, where WebRTC writes an audio or video m-line.
     */
    public RtpTransceiver addTransceiver(MediaStreamTrack.MediaType mediaType, RtpTransceiver.RtpTransceiverInit init) {
        RtpTransceiver transceiver = new RtpTransceiver(String.valueOf(transceivers.size()), new RtpSender(null), null, init.direction);
        transceivers.add(transceiver);
        return transceiver;
    }

    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        RtpSender sender = new RtpSender(track);
        senders.add(sender);
        this.streamIds.put(sender, streamIds);
        transceivers.add(new RtpTransceiver(String.valueOf(transceivers.size()), sender, null, RtpTransceiver.RtpTransceiverDirection.SEND_RECV));
        return sender;
    }

    /**
     * Only drops the sender from senders, and its transceiver keeps the track in later
     * descriptions, while WebRTC clears the sender's track.
     */
    public boolean removeTrack(RtpSender sender) { return senders.remove(sender); }

    /**
     * Ignores the values and answers true, where WebRTC returns the native connection's result.
     */
    public boolean setBitrate(Integer min, Integer current, Integer max) { return true; }

    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel channel = new DataChannel(label);
        channels.add(channel);
        return channel;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        SIGNALING.execute(() -> sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, describe())));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        SIGNALING.execute(() -> answer(sdpObserver));
    }

    private void answer(SdpObserver sdpObserver) {
        if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
            sdpObserver.onCreateFailure("no remote offer");
            return;
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, describe()));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        SIGNALING.execute(() -> applyLocal(sdpObserver, sdp));
    }

    /**
     * Accepts any description in any signalling state and never calls onSetFailure, where WebRTC
     * fails one that doesn't fit; each call also reports one fixed loopback candidate.
     */
    private void applyLocal(SdpObserver sdpObserver, SessionDescription sdp) {
        if (sdp.type == SessionDescription.Type.ROLLBACK) {
            localDescription = null;
            setSignalingState(SignalingState.STABLE);
            sdpObserver.onSetSuccess();
            return;
        }
        localDescription = sdp;
        setSignalingState(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
        sdpObserver.onSetSuccess();
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        observer.onIceCandidate(new IceCandidate("0", 0, "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host"));
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
        connectIfReady();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        SIGNALING.execute(() -> applyRemote(sdpObserver, sdp));
    }

    private void applyRemote(SdpObserver sdpObserver, SessionDescription sdp) {
        remoteDescription = sdp;
        Matcher peer = Pattern.compile("a=ice-ufrag:(\\S+)").matcher(sdp.description);
        if (peer.find()) remote = LIVE.get(peer.group(1));
        receiveTracks(sdp.description);
        setSignalingState(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
        sdpObserver.onSetSuccess();
        connectIfReady();
    }

    /**
     * Stores the candidate and answers true in any state, where WebRTC answers false for one it
     * cannot apply, as before a remote description.
     */
    public boolean addIceCandidate(IceCandidate candidate) { return remoteCandidates.add(candidate); }

    /**
     * Calls the observer on the caller's thread, not on the signaling thread as WebRTC does.
     */
    public void restartIce() { observer.onRenegotiationNeeded(); }

    /** One transport, each sending stream and each sender's RTP counters (no media: they stay at zero). */
    public void getStats(RTCStatsCollectorCallback callback) {
        Map<String, RTCStats> stats = new HashMap<>();
        long now = System.nanoTime() / 1000;
        Map<String, Object> transport = new HashMap<>();
        transport.put("selectedCandidatePairId", "RTCIceCandidatePair_0");
        stats.put("RTCTransport_0", new RTCStats(now, "transport", "RTCTransport_0", transport));
        for (RtpSender sender : senders) {
            if (sender.track() == null) continue;
            String trackId = "RTCMediaStreamTrack_sender_" + sender.track().id();
            for (String streamId : streamIds.getOrDefault(sender, Collections.emptyList())) {
                Map<String, Object> stream = new HashMap<>();
                stream.put("streamIdentifier", streamId);
                stream.put("trackIds", new String[] {trackId});
                stats.put("RTCMediaStream_" + streamId, new RTCStats(now, "stream", "RTCMediaStream_" + streamId, stream));
            }
            Map<String, Object> members = new HashMap<>();
            members.put("kind", sender.track().kind());
            members.put("transportId", "RTCTransport_0");
            members.put("trackId", trackId);
            members.put("bytesSent", java.math.BigInteger.ZERO);
            members.put("packetsSent", 0L);
            members.put("retransmittedPacketsSent", java.math.BigInteger.ZERO);
            String id = (sender.track().kind().equals("video") ? "RTCOutboundRTPVideoStream_" : "RTCOutboundRTPAudioStream_") + sender.track().id();
            stats.put(id, new RTCStats(now, "outbound-rtp", id, members));
        }
        callback.onStatsDelivered(new RTCStatsReport(now, stats));
    }

    /**
     * Runs on the caller's thread, so its observer calls come from there; the other side learns at
     * once, where real ICE notices only when consent checks time out.
     */
    public void close() {
        LIVE.remove(ufrag);
        PeerConnection other = remote;
        remote = null;
        if (other != null && other.remote == this) SIGNALING.execute(other::transportLost);
        for (DataChannel channel : channels) channel.close();
        setSignalingState(SignalingState.CLOSED);
        setConnectionState(PeerConnectionState.CLOSED);
    }

    /** The other side is gone: consent checks go unanswered, the transport disconnects, then fails. */
    private void transportLost() {
        if (connectionState != PeerConnectionState.CONNECTED) return;
        observer.onIceConnectionChange(IceConnectionState.DISCONNECTED);
        setConnectionState(PeerConnectionState.DISCONNECTED);
        observer.onIceConnectionChange(IceConnectionState.FAILED);
        setConnectionState(PeerConnectionState.FAILED);
    }

    /** Each "a=msid:stream track" of a remote description not yet received becomes a remote track. */
    private void receiveTracks(String description) {
        String kind = "";
        for (String line : description.split("\r\n")) {
            if (line.startsWith("m=")) kind = line.substring(2, line.indexOf(' '));
            if (!line.startsWith("a=msid:")) continue;
            String[] ids = line.substring(7).split(" ");
            if (receivers.containsKey(ids[1])) continue;
            MediaStream stream = remoteStreams.computeIfAbsent(ids[0], MediaStream::new);
            RtpReceiver receiver;
            if (kind.equals(MediaStreamTrack.VIDEO_TRACK_KIND)) {
                VideoTrack track = new VideoTrack(ids[1]);
                stream.addTrack(track);
                receiver = new RtpReceiver(track);
            } else {
                AudioTrack track = new AudioTrack(ids[1]);
                stream.addTrack(track);
                receiver = new RtpReceiver(track);
            }
            receivers.put(ids[1], receiver);
            // Only onAddTrack fires, never onTrack, which WebRTC also calls for each received
            // track under Unified Plan.
            observer.onAddTrack(receiver, new MediaStream[] {stream});
        }
    }

    /**
     * Only closes and sets the flag, where WebRTC also disposes its streams, senders, receivers
     * and transceivers and frees the native connection.
     */
    public void dispose() {
        if (signalingState != SignalingState.CLOSED) close();
        disposed = true;
    }

    /**
     * Lacks the codecs, fingerprint and ICE password that WebRTC writes; it holds only what this
     * stub reads back: the ufrag, m-lines, a=mid and a=msid.
     */
    private String describe() {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- 0 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\na=ice-ufrag:" + ufrag + "\r\n");
        for (RtpTransceiver t : transceivers) {
            MediaStreamTrack track = t.getSender().track();
            sdp.append("m=").append(track == null ? "application" : track.kind()).append(" 9 UDP/TLS/RTP/SAVPF 0\r\na=mid:").append(t.getMid()).append("\r\n");
            if (track == null) continue;
            for (String streamId : streamIds.getOrDefault(t.getSender(), Collections.emptyList())) {
                sdp.append("a=msid:").append(streamId).append(' ').append(track.id()).append("\r\n");
            }
        }
        if (!channels.isEmpty()) sdp.append("m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\n");
        return sdp.toString();
    }

    private void setSignalingState(SignalingState state) {
        if (signalingState == state) return;
        signalingState = state;
        observer.onSignalingChange(state);
    }

    private void setConnectionState(PeerConnectionState state) {
        if (connectionState == state) return;
        connectionState = state;
        observer.onConnectionChange(state);
    }

    private void connectIfReady() {
        if (localDescription != null && remoteDescription != null && signalingState == SignalingState.STABLE && connectionState == PeerConnectionState.NEW) {
            // Jumps through CONNECTING to CONNECTED in one step, with no CHECKING state and no
            // onStandardizedIceConnectionChange, both of which WebRTC reports.
            setConnectionState(PeerConnectionState.CONNECTING);
            observer.onIceConnectionChange(IceConnectionState.CONNECTED);
            setConnectionState(PeerConnectionState.CONNECTED);
            PeerConnection other = remote;
            if (other == null) return;
            // The data channels made here open on the other side, and sent video reaches its receivers.
            for (DataChannel channel : channels) {
                DataChannel far = new DataChannel(channel.label());
                DataChannel.connect(channel, far);
                other.observer.onDataChannel(far);
            }
            for (RtpSender sender : senders) {
                if (!(sender.track() instanceof VideoTrack)) continue;
                String trackId = sender.track().id();
                ((VideoTrack) sender.track()).addSink(frame -> {
                    RtpReceiver receiver = other.receivers.get(trackId);
                    if (other.connectionState == PeerConnectionState.CONNECTED && receiver != null) ((VideoTrack) receiver.track()).deliver(frame);
                });
            }
        }
    }
}
