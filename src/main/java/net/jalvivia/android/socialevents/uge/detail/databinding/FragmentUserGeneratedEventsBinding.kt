/*
 * Aliases the fragment binding name to UgeDetailBinding; both names denote one type.
 */
package net.jalvivia.android.socialevents.uge.detail.databinding

typealias FragmentUserGeneratedEventsBinding = UgeDetailBinding
