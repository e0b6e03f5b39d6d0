/*
 * Each execute call fetches legal links from the repository and hands them to the presenter.
 */
package net.jalvivia.android.me.about.legal.core

class AboutLegalInteractor(
    private val repository: AboutLegalRepository,
    private val presenter: AboutLegalPresenter
) : AboutLegalUseCase {

    override fun execute() {
        repository.fetchLinks().also(presenter::render)
    }
}
