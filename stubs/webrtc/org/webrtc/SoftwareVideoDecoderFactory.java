// Stand-in for the native WebRTC library: plain Java objects that keep state, no media.
package org.webrtc;

public class SoftwareVideoDecoderFactory implements VideoDecoderFactory {}
