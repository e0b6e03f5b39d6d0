/*
 * Moves each view call onto the executor. The delegate is read when the task runs, not when the
 * call is made, so set(null) before then drops pending calls.
 */
package net.jalvivia.android.account.userinfo.edit

import com.elnovex.executordecorator.MutableDecorator
import java.util.concurrent.Executor
import net.jalvivia.android.account.userinfo.edit.presentation.EditProfileView

/**
 * Forwards the view calls on the executor to the view set, if any.
 */
class ExecutorEditProfileView(private val executor: Executor) : EditProfileView, MutableDecorator<EditProfileView> {

    /**
     * Volatile, so a delegate set on one thread is seen by tasks running on the executor's thread.
     */
    @Volatile
    private var delegate: EditProfileView? = null

    override fun set(value: EditProfileView?) {
        delegate = value
    }

    override fun get(): EditProfileView? = delegate

    override fun showProfileSaved() = executor.execute { delegate?.showProfileSaved() }

    override fun showError() = executor.execute { delegate?.showError() }

    override fun showNoChange() = executor.execute { delegate?.showNoChange() }

    override fun showInvalidNickname() = executor.execute { delegate?.showInvalidNickname() }
}
