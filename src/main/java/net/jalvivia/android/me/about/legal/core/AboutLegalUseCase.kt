/*
 * Entry point that triggers one fetch-and-render pass per execute.
 */
package net.jalvivia.android.me.about.legal.core

interface AboutLegalUseCase {
    fun execute()
}
