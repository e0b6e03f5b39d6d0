package net.jalvivia.android.reg.form.screen

import net.jalvivia.android.reg.form.RegFormBackHandler

/**
 * Contract for a form step: a title plus a handler for back navigation.
 */
interface RegformScreen {
    val title: String

    var navigationListener: RegFormBackHandler
}
