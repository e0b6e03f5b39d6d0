package net.jalvivia.android.app.ui.dialogs

/**
 * Both calls get the origin and type given to AnswerDialogFragment.newInstance, unchanged.
 */
interface AnswerListener {
    fun onAnswerSent(answerOrigin: ContentKind, answerType: Int)
    fun onAnswerDeleted(answerOrigin: ContentKind, answerType: Int)
}
