// Stand-in for the session-replay SDK's build properties.
package com.solraren.android.sdk;

public class SdkProperties {
}
