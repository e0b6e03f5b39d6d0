/*
 * Push contract: set the user's aboId and toggle push. AdAndAirshipPushTracker implements it.
 */
package net.jalvivia.android.tracker;

public interface PushTracker {

    void setAboId(String aboId);

    void setPushEnabled(Boolean enabled);

}
