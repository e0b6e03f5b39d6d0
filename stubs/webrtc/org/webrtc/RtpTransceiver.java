// Stand-in for the native WebRTC library: plain Java objects that keep state, no media.
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RtpTransceiver {
    public enum RtpTransceiverDirection { SEND_RECV, SEND_ONLY, RECV_ONLY, INACTIVE, STOPPED }

    public static class RtpTransceiverInit {
        public final RtpTransceiverDirection direction;
        public final List<String> streamIds;
        public final List<RtpParameters.Encoding> sendEncodings;

        public RtpTransceiverInit(RtpTransceiverDirection direction, List<String> streamIds) {
            this(direction, streamIds, Collections.emptyList());
        }

        public RtpTransceiverInit(RtpTransceiverDirection direction, List<String> streamIds, List<RtpParameters.Encoding> sendEncodings) {
            this.direction = direction;
            this.streamIds = new ArrayList<>(streamIds);
            this.sendEncodings = new ArrayList<>(sendEncodings);
        }
    }

    private final String mid;
    private final RtpSender sender;
    private final RtpReceiver receiver;
    /**
     * Unlike the real transceiver, which offers setDirection and stop, this stub gives no way to
     * change the direction after construction.
     */
    private RtpTransceiverDirection direction;

    public RtpTransceiver(String mid, RtpSender sender, RtpReceiver receiver, RtpTransceiverDirection direction) {
        this.mid = mid;
        this.sender = sender;
        this.receiver = receiver;
        this.direction = direction;
    }

    public String getMid() { return mid; }

    public RtpSender getSender() { return sender; }

    public RtpReceiver getReceiver() { return receiver; }

    public RtpTransceiverDirection getDirection() { return direction; }
}
