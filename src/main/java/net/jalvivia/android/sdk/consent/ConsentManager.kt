/*
 * Combines banner status, UI, status reading and observation into one consent type.
 */
package net.jalvivia.android.sdk.consent

interface ConsentManager : ConsentBannerStatus, ConsentUi, ConsentStatusReader, ConsentObservable
