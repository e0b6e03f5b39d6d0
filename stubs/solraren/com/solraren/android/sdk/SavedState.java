// Stand-in for the session-replay SDK's saved state of an activity.
package com.solraren.android.sdk;

public class SavedState {
}
