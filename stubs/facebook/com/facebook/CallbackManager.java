// Stand-in for the Facebook SDK's activity-result dispatcher: it consumes only results of the SDK's own logins, and none is started here.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
