/*
 * Declares one initialize hook for inbox plugins to implement.
 */
package net.jalvivia.android.inboxplugin

interface InboxPluginCallbacks {

    fun initialize()

}
