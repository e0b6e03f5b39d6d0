package net.jalvivia.android.lara.core

interface LaraSearchRepository {

    /**
     * The JSON configuration of the Lara SDK from the built parameters and the caller's params.
     */
    @Throws(RepositoryException::class)
    fun buildConfiguration(params: Map<String, String>): String

    class RepositoryException(message: String? = null, cause: Throwable? = null) :
        Exception(message, cause)
}
