package net.jalvivia.android.app.state;

/** Keeps the advertising id last read from the device. */
public interface AdvertisingIdStore {
    String getAdvertisingId();

    void setAdvertisingId(String id);
}
