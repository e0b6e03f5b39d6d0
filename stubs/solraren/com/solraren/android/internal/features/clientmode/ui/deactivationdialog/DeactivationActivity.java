// Stand-in for the session-replay SDK's client-mode deactivation screen.
package com.solraren.android.internal.features.clientmode.ui.deactivationdialog;

import android.app.Activity;

public class DeactivationActivity extends Activity {
}
