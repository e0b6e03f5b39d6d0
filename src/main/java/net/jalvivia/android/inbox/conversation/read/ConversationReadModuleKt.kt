/*
 * Builds a new ConversationReadModule on each call, using the ThreadActionService from the
 * provider's ServiceFactory.
 */
package net.jalvivia.android.inbox.conversation.read

import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.ThreadActionService
import net.jalvivia.injection.api.Provider

fun Provider.getConversationReadModule() = ConversationReadModule(
        get(ServiceFactory::class.java).get(ThreadActionService::class.java)
)
