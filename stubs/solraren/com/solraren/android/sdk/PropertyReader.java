// Stand-in for the session-replay SDK's reader of view properties.
package com.solraren.android.sdk;

public class PropertyReader {
}
