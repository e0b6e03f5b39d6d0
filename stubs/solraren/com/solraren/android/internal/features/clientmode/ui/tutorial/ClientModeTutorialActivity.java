// Stand-in for the session-replay SDK's client-mode tutorial screen.
package com.solraren.android.internal.features.clientmode.ui.tutorial;

import android.app.Activity;

public class ClientModeTutorialActivity extends Activity {
}
