/*
 * Single completion callback; RegFormFragment implements it to advance through the steps.
 */
package net.jalvivia.android.reg.form

interface RegFormStepListener {
    fun onStepDone()
}
