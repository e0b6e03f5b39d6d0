package net.jalvivia.android.api.xl.services

/**
 * The conversations list, as the caching factory names it.
 */
typealias ThreadsListService = ThreadsService
