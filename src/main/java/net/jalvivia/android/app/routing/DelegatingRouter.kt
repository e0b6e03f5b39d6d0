/*
 * Wraps any UriRouter and forwards every UriRouter member to it unchanged.
 */
package net.jalvivia.android.app.routing

internal class DelegatingRouter(base: UriRouter) : UriRouter by base
