package net.jalvivia.android.app.ui.dialogs

/**
 * Both calls get the origin and index given to AnswerDialogFragment.newInstance, unchanged.
 */
interface AnswerListener {
    fun onAnswerDeleted(answerOrigin: ContentKind, index: Int)
    fun onAnswerEdited(answerOrigin: ContentKind, index: Int)
}
