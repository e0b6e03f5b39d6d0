package net.jalvivia.android.reg.form.screen

import net.jalvivia.android.reg.form.RegFormStepListener

/**
 * Contract for a form step: a title plus the listener told when the step is done.
 */
interface RegformScreen {
    val title: String

    var navigationListener: RegFormStepListener
}
