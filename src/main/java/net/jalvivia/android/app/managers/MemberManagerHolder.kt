package net.jalvivia.android.app.managers

import net.jalvivia.android.app.AppComponent
import net.jalvivia.android.app.member.MemberRepository
import net.jalvivia.android.app.network.webservices.ServiceComponents

class MemberManagerHolder(
    private val module: AppManagersFactory,
    private val appComponent: AppComponent,
    private val apiComponent: ServiceComponents
) : MemberManagerProvider {

    /**
     * Created on the first getMemberManager call, not at construction. Kotlin's default
     * synchronized lazy yields one instance across threads.
     */
    private val memberManagerLazy = lazy<MemberRepository> {
        module.createMemberManager(
            apiComponent.xlApi,
            apiComponent.cache,
            appComponent.executorFactory()
        )
    }
    override fun getMemberManager() = memberManagerLazy.value
}
