// Stand-in for the session-replay SDK's client-mode settings screen.
package com.solraren.android.internal.features.clientmode.ui.settings;

import android.app.Activity;

public class SettingsActivity extends Activity {
}
