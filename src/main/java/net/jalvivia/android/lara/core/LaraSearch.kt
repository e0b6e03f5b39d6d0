/*
 * Declares a single call that starts building the Lara configuration from string parameters,
 * returning nothing.
 */
package net.jalvivia.android.lara.core

interface LaraSearch {

    fun search(params: Map<String, String>)
}
