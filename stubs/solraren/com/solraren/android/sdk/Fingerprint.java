// Stand-in for the session-replay SDK's fingerprint of a recorded item.
package com.solraren.android.sdk;

public class Fingerprint {
}
