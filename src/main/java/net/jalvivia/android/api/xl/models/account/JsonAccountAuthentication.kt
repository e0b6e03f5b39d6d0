package net.jalvivia.android.api.xl.models.account

/**
 * The account's authentication, kept in its own file cache.
 */
class JsonAccountAuthentication
