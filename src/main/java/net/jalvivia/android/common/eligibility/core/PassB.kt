/*
 * Data class wrapping one name; equality and hashing use only it.
 */
package net.jalvivia.android.common.eligibility.core

data class PassB(val name: String)
