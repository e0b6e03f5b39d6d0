// Stand-in for the session-replay SDK's recording settings.
package com.solraren.android.sdk;

public class RecorderSettings {
}
