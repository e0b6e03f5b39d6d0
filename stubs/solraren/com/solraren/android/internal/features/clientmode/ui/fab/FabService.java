// Stand-in for the session-replay SDK's client-mode overlay service: binds nothing.
package com.solraren.android.internal.features.clientmode.ui.fab;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FabService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
