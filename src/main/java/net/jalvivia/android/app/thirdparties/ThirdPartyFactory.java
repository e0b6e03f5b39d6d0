/*
 * Builds the app's third-party service objects: the webservice call factory, the device
 * fingerprint service, the install referrer source, the reCAPTCHA client and the video rooms
 * provider. The factory keeps no state of its own. Each method builds its result from the
 * arguments passed in, so a caller that wants one shared instance must keep what it gets back.
 */
package net.jalvivia.android.app.thirdparties;

import android.content.Context;
import android.ilius.net.captcha.DefaultReCaptcha;
import android.ilius.net.captcha.ReCaptcha;

import net.jalvivia.android.app.network.webservices.WebserviceCallFactory;
import net.jalvivia.android.devicefingerprint.DeviceFingerprintFactory;
import net.jalvivia.android.devicefingerprint.DeviceFingerprintService;
import net.jalvivia.android.executor.ExecutorFactory;
import net.jalvivia.android.sdk.install.referrer.ReferrerSource;
import net.jalvivia.android.sdk.install.referrer.ReferrerSourceFactory;
import net.jalvivia.android.video.rooms.RtcRoomsServiceProvider;
import net.jalvivia.android.video.rooms.VideoRoomControllerProvider;

public class ThirdPartyFactory {

    public ThirdPartyFactory() {

    }

    public WebserviceCallFactory createWebservices(ExecutorFactory executorFactory) {
        // The call factory receives the executor factory's executor service plus a UI executor
        // obtained from createUiExecutor at this call.
        return new WebserviceCallFactory(executorFactory.getExecutorService(), executorFactory.createUiExecutor());
    }

    public DeviceFingerprintService createDeviceFingerprint(Context appContext) {
        // Goes through the shared DeviceFingerprintFactory instance rather than constructing a
        // service directly.
        return DeviceFingerprintFactory.getInstance().create(appContext);
    }

    public ReferrerSource createInstallReferrer(Context appContext) {
        return new ReferrerSourceFactory().create(appContext);
    }

    public ReCaptcha createReCaptcha(Context appContext, ExecutorFactory executorFactory) {
        // Each reCAPTCHA client is created with its own result of createUiExecutor.
        return new DefaultReCaptcha(appContext, executorFactory.createUiExecutor());
    }

    public VideoRoomControllerProvider createVideoRooms() {
        return new RtcRoomsServiceProvider();
    }

}
