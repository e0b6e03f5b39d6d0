// Stand-in for Airship's notification channel description: the settings that the app gives a channel.
package com.urbanairship.push.notifications;

public class NotificationChannelCompat {
    private final String id;
    private final CharSequence name;
    private final int importance;
    private String description;
    private boolean lights;
    private boolean vibration;
    private int lightColor;
    /**
     * Starts false here; Airship's NotificationChannelCompat, like Android's NotificationChannel,
     * starts with badges shown.
     */
    private boolean showBadge;

    public NotificationChannelCompat(String id, CharSequence name, int importance) {
        this.id = id;
        this.name = name;
        this.importance = importance;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void enableLights(boolean lights) {
        this.lights = lights;
    }

    public void setLightColor(int color) {
        this.lightColor = color;
    }

    public void enableVibration(boolean vibration) {
        this.vibration = vibration;
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }

    public String getId() { return id; }
    public CharSequence getName() { return name; }
    public int getImportance() { return importance; }
    public String getDescription() { return description; }
    public boolean shouldShowLights() { return lights; }
    public boolean shouldVibrate() { return vibration; }
    public int getLightColor() { return lightColor; }
    public boolean getShowBadge() { return showBadge; }
}
