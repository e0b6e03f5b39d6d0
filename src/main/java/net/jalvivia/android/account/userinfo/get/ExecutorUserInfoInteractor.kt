/*
 * Returns at once; the wrapped loadUserInfo runs later on the executor's thread, and any exception
 * it throws surfaces there.
 */
package net.jalvivia.android.account.userinfo.get

import java.util.concurrent.Executor
import net.jalvivia.android.account.userinfo.get.core.GetUserInfoUseCase

/**
 * Runs the loading on the executor.
 */
class ExecutorUserInfoInteractor(
    private val executor: Executor,
    private val delegate: GetUserInfoUseCase
) : GetUserInfoUseCase {

    override fun loadUserInfo() = executor.execute { delegate.loadUserInfo() }
}
