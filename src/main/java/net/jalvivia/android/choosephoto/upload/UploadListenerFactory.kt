package net.jalvivia.android.choosephoto.upload

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.Executor

/**
 * Wraps a listener so that each report runs on the given executor, and is dropped once the
 * owner is destroyed: the controller reports from worker threads and broadcasts.
 */
object UploadListenerFactory {

    fun create(listener: UploadListener, owner: LifecycleOwner, executor: Executor): UploadListener {
        fun post(report: UploadListener.() -> Unit) = executor.execute {
            if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) listener.report()
        }
        return object : UploadListener {
            override fun onUploadStarted() = post { onUploadStarted() }
            override fun onUploadFinished() = post { onUploadFinished() }
            override fun onStoragePermissionRequired() = post { onStoragePermissionRequired() }
            override fun showGeneralError() = post { showGeneralError() }
            override fun showError(message: String) = post { showError(message) }
        }
    }
}
