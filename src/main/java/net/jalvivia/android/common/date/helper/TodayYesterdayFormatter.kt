/*
 * Contract for localized labels naming the current day and the previous day.
 */
package net.jalvivia.android.common.date.helper

interface TodayYesterdayFormatter {
    fun getToday(): String
    fun getYesterday(): String
}
