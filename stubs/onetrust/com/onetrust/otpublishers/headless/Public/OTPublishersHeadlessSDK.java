// Stand-in for the OneTrust consent SDK: consent kept in this app's preferences, a plain accept/reject banner and preference centre, no server.
// A saved answer is broadcast (action: the id, extra OTT_EVENT_STATUS) for each group and SDK id the app has asked about.
package com.onetrust.otpublishers.headless.Public;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

import java.util.ArrayList;
import java.util.List;

public class OTPublishersHeadlessSDK {
    private final Context context;
    private final SharedPreferences store;
    private final List<OTEventListener> listeners = new ArrayList<>();

    public OTPublishersHeadlessSDK(Context context) {
        this.context = context;
        store = context.getSharedPreferences("onetrust_consent", Context.MODE_PRIVATE);
    }

    public void startSDK(String domain, String domainId, String language, OTSdkParams params, OTCallback callback) {
        if (domainId == null || domainId.isEmpty()) {
            callback.onFailure(new OTResponse("OneTrust", 400, "missing domain id"));
        } else {
            callback.onSuccess(new OTResponse("OneTrust", 200, "started " + domainId));
        }
    }

    public void addEventListener(OTEventListener listener) {
        listeners.add(listener);
    }

    /** Shows the banner if it is due: a plain dialog whose answer applies to every group and SDK. */
    public void setupUI(FragmentActivity activity, int uiType) {
        if (shouldShowBanner()) {
            store.edit().putBoolean("banner_shown", true).apply();
            showChoices(activity, false);
            for (OTEventListener listener : new ArrayList<>(listeners)) {
                listener.onShowBanner();
            }
        }
    }

    /** The preference centre: the same plain choice as the banner. */
    public void showPreferenceCenterUI(FragmentActivity activity) {
        showChoices(activity, true);
    }

    private void showChoices(FragmentActivity activity, boolean centre) {
        new AlertDialog.Builder(activity).setMessage("This app uses trackers.").setCancelable(false)
                .setPositiveButton("Accept all", (dialog, which) -> answerAll(1, centre))
                .setNegativeButton("Reject all", (dialog, which) -> answerAll(0, centre))
                .show();
    }

    private void answerAll(int status, boolean centre) {
        SharedPreferences.Editor editor = store.edit().putInt("all", status);
        for (String key : store.getAll().keySet()) {
            if (key.startsWith("group:") || key.startsWith("sdk:")) {
                editor.remove(key);
            }
        }
        editor.apply();
        for (String key : store.getAll().keySet()) {
            if (key.startsWith("known:")) {
                context.sendBroadcast(new Intent(key.substring(6)).setPackage(context.getPackageName()).putExtra("OTT_EVENT_STATUS", status));
            }
        }
        for (OTEventListener listener : new ArrayList<>(listeners)) {
            if (centre) {
                if (status == 1) listener.onPreferenceCenterAcceptAll(); else listener.onPreferenceCenterRejectAll();
            } else {
                if (status == 1) listener.onBannerClickedAcceptAll(); else listener.onBannerClickedRejectAll();
            }
        }
    }

    public boolean shouldShowBanner() {
        return !store.getBoolean("banner_shown", false);
    }

    /** 1 shown, 0 not shown. */
    public int isBannerShown(Context context) {
        return store.getBoolean("banner_shown", false) ? 1 : 0;
    }

    /** 1 given, 0 refused, -1 no decision. */
    public int getConsentStatusForSDKId(String sdkId) {
        know(sdkId);
        return store.getInt("sdk:" + sdkId, store.getInt("all", -1));
    }

    public int getConsentStatusForGroupId(String groupId) {
        know(groupId);
        return store.getInt("group:" + groupId, store.getInt("all", -1));
    }

    /** Keeps an id the app asks about, whose answers are then broadcast. */
    private void know(String id) {
        if (!store.contains("known:" + id)) {
            store.edit().putBoolean("known:" + id, true).apply();
        }
    }
}
