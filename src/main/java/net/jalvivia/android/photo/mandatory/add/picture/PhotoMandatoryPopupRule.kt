package net.jalvivia.android.photo.mandatory.add.picture

/** The popup rule that the main popup provider schedules: GuidelinePopup has its shape. */
typealias PhotoMandatoryPopupRule = GuidelinePopup
