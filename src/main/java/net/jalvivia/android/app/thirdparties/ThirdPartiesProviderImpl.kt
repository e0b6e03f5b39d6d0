package net.jalvivia.android.app.thirdparties

import android.ilius.net.captcha.ReCaptcha
import net.jalvivia.android.app.AppComponent

class ThirdPartiesProviderImpl(
    private val module: ThirdPartyFactory,
    private val appComponent: AppComponent
) : ThirdPartyProvider {

    /**
     * Each service is built on first use and then reused. The context and executorFactory are read
     * from appComponent only at that point.
     */
    override val reCaptcha: ReCaptcha by lazy {
        module.createReCaptcha(appComponent.context(), appComponent.executorFactory())
    }

    override val videoRoomsService by lazy {
        module.createVideoRooms()
    }

    override val webservices by lazy {
        module.createWebservices(appComponent.executorFactory())
    }

    override val deviceFingerprint by lazy {
        module.createDeviceFingerprint(appComponent.context())
    }

    override val installReferrer by lazy {
        module.createInstallReferrer(appComponent.context())
    }
}
