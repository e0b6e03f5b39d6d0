// Stand-in for OneTrust's UI event listener: the banner and preference centre events that the app handles.
package com.onetrust.otpublishers.headless.Public;

public abstract class OTEventListener {
    public abstract void onShowBanner();

    public abstract void onHideBanner();

    public abstract void onBannerClickedAcceptAll();

    public abstract void onBannerClickedRejectAll();

    public abstract void onPreferenceCenterAcceptAll();

    public abstract void onPreferenceCenterRejectAll();

    public abstract void onPreferenceCenterConfirmChoices();
}
