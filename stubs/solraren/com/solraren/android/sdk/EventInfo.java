// Stand-in for the session-replay SDK's facts of one view event.
package com.solraren.android.sdk;

public class EventInfo {
}
