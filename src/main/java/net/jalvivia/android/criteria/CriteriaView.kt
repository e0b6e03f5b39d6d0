package net.jalvivia.android.criteria

/**
 * A view that shows criteria items and lets the user change their selection.
 */
interface CriteriaView {
    var items: List<CriteriaItemViewData>
}
