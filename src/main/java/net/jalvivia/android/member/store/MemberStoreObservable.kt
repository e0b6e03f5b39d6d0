/*
 * Declares nothing beyond MemberObservable, which it extends under a store-specific name.
 */
package net.jalvivia.android.member.store

interface MemberStoreObservable : MemberObservable
