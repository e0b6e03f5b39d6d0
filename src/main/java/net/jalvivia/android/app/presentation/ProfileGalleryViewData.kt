package net.jalvivia.android.app.presentation

import net.jalvivia.android.common.profile.full.format.ProfilePictureViewState

/** The gallery's pictures, in display order. */
data class ProfileGalleryViewData(val pictures: List<ProfilePictureViewState>)
