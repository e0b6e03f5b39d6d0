// Stand-in for Firebase's app entry point: keeps the one default app in memory, contacts no server.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp defaultApp;

    private FirebaseApp() {
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
        }
        return defaultApp;
    }
}
