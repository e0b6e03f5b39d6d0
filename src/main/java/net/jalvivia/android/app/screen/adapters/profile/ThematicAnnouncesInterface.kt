/*
 * Callback through which announce rows report taps on the answer or its action, by position.
 */
package net.jalvivia.android.app.screen.adapters.profile

interface ThematicAnnouncesInterface {

    fun onAnswerClick(position : Int)

    fun onActionClick(position : Int)
}
