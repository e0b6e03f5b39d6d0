// Stand-in for the native WebRTC library: plain Java objects that keep state, no media.
package org.webrtc;

public class RtcCertificatePem {
    public final String privateKey;
    public final String certificate;

    public RtcCertificatePem(String privateKey, String certificate) {
        this.privateKey = privateKey;
        this.certificate = certificate;
    }

    public static RtcCertificatePem generateCertificate(PeerConnection.KeyType keyType) {
        return new RtcCertificatePem(keyType.name(), java.util.UUID.randomUUID().toString());
    }
}
