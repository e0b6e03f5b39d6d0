package net.jalvivia.android.flow.care

/**
 * Told by CareDialogFragment once a report has gone through.
 */
fun interface ReportMemberListener {

    fun onDone()

}
