// Stand-in for the session-replay SDK's view helper shared by view events.
package com.solraren.android.sdk;

public class ViewHelper {
}
