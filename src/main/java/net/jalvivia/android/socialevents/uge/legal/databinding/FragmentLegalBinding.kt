/*
 * Aliases the fragment binding name to LegalBinding; both names denote one type.
 */
package net.jalvivia.android.socialevents.uge.legal.databinding

typealias FragmentLegalBinding = LegalBinding
