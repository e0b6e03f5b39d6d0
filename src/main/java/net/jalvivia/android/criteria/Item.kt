/*
 * Gives CriteriaItemViewData the shorter alias Item; both names denote one type.
 */
package net.jalvivia.android.criteria

typealias Item = CriteriaItemViewData
