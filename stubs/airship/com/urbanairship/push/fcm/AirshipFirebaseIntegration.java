// Stand-in for Airship's FCM bridge: keeps the messages and the token that Firebase hands over.
package com.urbanairship.push.fcm;

import android.content.Context;
import com.google.firebase.messaging.RemoteMessage;
import java.util.ArrayList;
import java.util.List;

public final class AirshipFirebaseIntegration {
    public static final List<RemoteMessage> processedMessages = new ArrayList<>();
    public static String token;

    private AirshipFirebaseIntegration() {
    }

    public static void processMessageSync(Context context, RemoteMessage message) {
        processedMessages.add(message);
    }

    public static void processNewToken(Context context, String newToken) {
        token = newToken;
    }
}
