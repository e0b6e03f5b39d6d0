/*
 * Source of legal links, returned synchronously by fetchLinks.
 */
package net.jalvivia.android.me.about.legal.core

interface AboutLegalRepository {
    fun fetchLinks(): AboutLegalLinks
}
