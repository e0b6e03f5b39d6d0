/*
 * Shows a room's call outcome as text with a leading icon, through a view model the owning screen
 * keeps per room. bindLifecycleOwner must come before roomId is set, because setting roomId is
 * what loads. The owner must also be a ViewModelStoreOwner, or the cast in load throws. Each state
 * is shown only while the row still holds the room it was loaded for.
 */
package net.jalvivia.android.inboxplugin.call.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import net.jalvivia.android.account.createAccountGatewayFromInjector
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.VideoCallService
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.inbox.threads.presentation.DefaultDurationFormatter
import net.jalvivia.android.inboxplugin.call.CallMessageViewModel
import net.jalvivia.android.inboxplugin.call.CallModule
import net.jalvivia.android.inboxplugin.call.presentation.CallState

/**
 * A conversation's call row: what happened to the call of [roomId], with its icon, loaded once the
 * row knows the screen that owns it.
 */
class CallMessageCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var lifecycleOwner: LifecycleOwner? = null

    var roomId: String? = null
        set(value) {
            field = value
            value?.let { load(it) }
        }

    fun bindLifecycleOwner(owner: LifecycleOwner) {
        lifecycleOwner = owner
    }

    private fun load(roomId: String) {
        // Binding the owner afterwards does not retry, so a room set first stays unloaded until it
        // is set again.
        val owner = lifecycleOwner ?: return
        // One view model per room, kept by the screen, so a recycled row does not fetch again.
        val viewModel = ViewModelProvider(owner as ViewModelStoreOwner, factory)["call-$roomId", CallMessageViewModel::class.java]
        // Drops this owner's earlier observers of the room's state, so setting the same room again
        // adds no second callback.
        viewModel.messageState.removeObservers(owner)
        // Compares with the room captured when loading began, so a recycled row skips late results
        // for its former room.
        viewModel.messageState.observe(owner) { state ->
            if (this.roomId == roomId) show(state)
        }
        // A state that is already held is replayed by observe instead, so a room loaded once is
        // not fetched again.
        if (viewModel.messageState.value == null) viewModel.loadCallMessage(roomId)
    }

    private fun show(state: CallState) {
        when (state) {
            is CallState.CallInformations -> {
                text = state.message
                setCompoundDrawablesRelativeWithIntrinsicBounds(state.icon, 0, 0, 0)
            }
            CallState.ErrorState -> {
                text = null
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

    /**
     * Runs only when the provider has no view model under the key; each run builds a fresh module
     * from the registry's services.
     */
    private val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val services = DependencyRegistry.get<ServiceFactory>()
            val module = CallModule(
                services.get(VideoCallService::class.java), services.get(MembersService::class.java),
                DefaultDurationFormatter(resources), resources, DependencyRegistry.createAccountGatewayFromInjector()
            )
            return CallMessageViewModel(DependencyRegistry.get<ExecutorFactory>().ioContext, module.getInteractor(), module.messageState) as T
        }
    }
}
