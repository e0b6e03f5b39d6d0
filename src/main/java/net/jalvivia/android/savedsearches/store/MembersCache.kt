/*
 * Gives MembersCacheContract a type name of its own, adding no members.
 */
package net.jalvivia.android.savedsearches.store

interface MembersCache : MembersCacheContract
