/*
 * Declares getters for the same five third-party services that ThirdPartyFactory creates. The
 * getters take no arguments, so supplying the application context and executors those services
 * need is left to the implementation.
 */
package net.jalvivia.android.app.thirdparties;

import android.ilius.net.captcha.ReCaptcha;

import net.jalvivia.android.app.network.webservices.WebserviceCallFactory;
import net.jalvivia.android.devicefingerprint.DeviceFingerprintService;
import net.jalvivia.android.sdk.install.referrer.ReferrerSource;
import net.jalvivia.android.video.rooms.VideoRoomControllerProvider;

/**
 * Provides third party services
 */
public interface ThirdPartyProvider {

    ReCaptcha getReCaptcha();

    VideoRoomControllerProvider getVideoRoomsService();

    WebserviceCallFactory getWebservices();

    DeviceFingerprintService getDeviceFingerprint();

    ReferrerSource getInstallReferrer();

}
