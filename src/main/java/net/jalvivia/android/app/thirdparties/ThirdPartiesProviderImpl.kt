/*
 * Hands out third-party service clients, each built by the factory on first request and then
 * reused for the life of this provider. The context and executor factory come from the app
 * component and are only pulled when the client that needs them is first created.
 */
package net.jalvivia.android.app.thirdparties

import android.ilius.net.captcha.ReCaptcha
import net.jalvivia.android.app.AppComponent

class ThirdPartiesProviderImpl(
    private val module: ThirdPartyFactory,
    private val appComponent: AppComponent
) : ThirdPartyProvider {

    /**
     * Kotlin lazy is synchronized by default, so concurrent first calls still build a single
     * instance.
     */
    private val reCaptchaLazy = lazy {
        module.createReCaptcha(appComponent.context(), appComponent.executorFactory())
    }

    private val videoRoomsServiceLazy = lazy {
        module.createVideoRooms()
    }

    private val webservicesLazy = lazy {
        module.createWebservices(appComponent.executorFactory())
    }

    private val deviceFingerprintLazy = lazy {
        module.createDeviceFingerprint(appComponent.context())
    }

    private val installReferrerLazy = lazy {
        module.createInstallReferrer(appComponent.context())
    }
    override fun getReCaptcha() = reCaptchaLazy.value
    override fun getVideoRoomsService() = videoRoomsServiceLazy.value
    override fun getWebservices() = webservicesLazy.value
    override fun getDeviceFingerprint() = deviceFingerprintLazy.value
    override fun getInstallReferrer() = installReferrerLazy.value
}
