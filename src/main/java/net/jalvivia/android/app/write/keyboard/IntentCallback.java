/*
 * Callback interface that hands a single Intent to onIntent.
 */
package net.jalvivia.android.app.write.keyboard;

import android.content.Intent;

public interface IntentCallback {

    void onIntent(Intent intent);

}
