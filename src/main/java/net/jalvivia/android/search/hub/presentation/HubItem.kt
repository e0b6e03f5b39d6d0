/*
 * Row types of the hub list: five singleton rows and one row that carries its text.
 */
package net.jalvivia.android.search.hub.presentation

/**
 * One row of the search hub list.
 */
internal sealed class HubItem

internal object CreateSavedSearchItem : HubItem()

internal object ErrorItem : HubItem()

internal object MoreItem : HubItem()

internal object PaymentItem : HubItem()

internal object ProgressItem : HubItem()

internal data class ResultCountItem(val text: String) : HubItem()
