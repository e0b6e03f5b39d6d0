/*
 * Builds a configuration from the search parameters through the repository and passes it to the
 * presenter; only repository exceptions are reported as errors, and others propagate.
 */
package net.jalvivia.android.lara.core

class LaraSearchInteractor(
    private val presenter: LaraSearchPresenter,
    private val repository: LaraSearchRepository
) : LaraSearch {

    override fun search(params: Map<String, String>) =
        try {
            repository.buildConfiguration(params).let { jsonConfig ->
                presenter.onSuccess(jsonConfig)
            }
        } catch (e: LaraSearchRepository.RepositoryException) {
            presenter.onError(e)
        }

}
