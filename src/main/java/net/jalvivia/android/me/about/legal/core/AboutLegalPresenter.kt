/*
 * Receives fetched legal links and turns them into displayable output.
 */
package net.jalvivia.android.me.about.legal.core

interface AboutLegalPresenter {
    fun render(links: AboutLegalLinks)
}
