/*
 * Three profile section constants: PROFILE, GALLERY and REF_LIST.
 */
package net.jalvivia.android.common.profile.interactions

enum class ProfileSection {
    PROFILE,
    GALLERY,
    REF_LIST
}
