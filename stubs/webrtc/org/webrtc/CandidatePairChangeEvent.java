// Stand-in for the native WebRTC library: plain Java objects that keep state, no media.
package org.webrtc;

public class CandidatePairChangeEvent {
    public final IceCandidate local;
    public final IceCandidate remote;

    public CandidatePairChangeEvent(IceCandidate local, IceCandidate remote) {
        this.local = local;
        this.remote = remote;
    }
}
