// Stand-in for the session-replay SDK's frame encoder (an engine): encodes nothing.
package com.solraren.android.sdk;

public class FrameEncoder {
}
