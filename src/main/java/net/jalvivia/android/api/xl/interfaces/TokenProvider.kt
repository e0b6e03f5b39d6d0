package net.jalvivia.android.api.xl.interfaces

/**
 * The token side of the network stack, as the services component hands it out.
 */
interface TokenProvider : Authorization
