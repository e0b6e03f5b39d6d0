package net.jalvivia.android.app.ui.dialogs

/**
 * Both calls get the origin and index given to AnswerDialogFragment.newInstance, unchanged.
 */
interface AnswerListener {
    fun onAnswerSent(answerOrigin: ContentKind, index: Int)
    fun onAnswerDeleted(answerOrigin: ContentKind, index: Int)
}
