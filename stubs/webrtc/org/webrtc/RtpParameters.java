// Stand-in for the native WebRTC library: plain Java objects that keep state, no media.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class RtpParameters {
    public static class Encoding {
        public String rid;
        public boolean active;
        public Double scaleResolutionDownBy;
        public Integer maxBitrateBps;
        public Integer minBitrateBps;
        public Integer numTemporalLayers;

        public Encoding(String rid, boolean active, Double scaleResolutionDownBy) {
            this.rid = rid;
            this.active = active;
            this.scaleResolutionDownBy = scaleResolutionDownBy;
        }
    }

    public final List<Encoding> encodings = new ArrayList<>();
}
