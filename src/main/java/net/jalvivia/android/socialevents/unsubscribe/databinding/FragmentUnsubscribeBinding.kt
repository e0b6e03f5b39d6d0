/*
 * Aliases the fragment binding name to UnsubscribeBinding; both names denote one type.
 */
package net.jalvivia.android.socialevents.unsubscribe.databinding

typealias FragmentUnsubscribeBinding = UnsubscribeBinding
