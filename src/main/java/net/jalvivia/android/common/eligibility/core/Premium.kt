/*
 * Name-only data class; instances with equal names are equal.
 */
package net.jalvivia.android.common.eligibility.core

data class Premium(val name: String)
