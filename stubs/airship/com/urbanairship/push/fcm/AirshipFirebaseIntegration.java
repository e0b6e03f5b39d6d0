// Stand-in for Airship's FCM bridge: keeps the messages and the token that Firebase hands over, and posts each push.
package com.urbanairship.push.fcm;

import android.content.Context;
import com.google.firebase.messaging.RemoteMessage;
import com.urbanairship.Autopilot;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushMessage;
import java.util.ArrayList;
import java.util.List;

public final class AirshipFirebaseIntegration {
    public static final List<RemoteMessage> processedMessages = new ArrayList<>();
    public static String token;

    private AirshipFirebaseIntegration() {
    }

    public static void processMessageSync(Context context, RemoteMessage message) {
        processedMessages.add(message);
        Autopilot.automaticTakeOff(context);
        UAirship.shared().getPushManager().onPushReceived(context, new PushMessage(message.getData()));
    }

    public static void processNewToken(Context context, String newToken) {
        token = newToken;
    }
}
