/*
 * Failure of a report request, with a message and an optional cause.
 */
package net.jalvivia.android.flow.care.report.core

class FlowCareReportException(message: String, cause: Throwable?) : Exception(message, cause)
