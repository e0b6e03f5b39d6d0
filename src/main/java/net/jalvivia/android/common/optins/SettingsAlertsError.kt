/*
 * Wraps an underlying failure as its cause, so opt-in save errors share one type.
 */
package net.jalvivia.android.common.optins

class SettingsAlertsError(cause: Throwable) : Throwable(cause)
