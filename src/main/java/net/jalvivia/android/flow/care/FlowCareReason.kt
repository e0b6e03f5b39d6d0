/*
 * Enumerates six reasons; ReportViewData carries one as its prequalification reason.
 */
package net.jalvivia.android.flow.care

enum class FlowCareReason {

    BAD_BEHAVIOR,
    HARASSER,
    MINOR,
    FRAUD,
    WRONG_DESCRIPTION,
    OTHER,
    ;

}
