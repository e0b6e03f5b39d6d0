/*
 * Lists the profile capture steps. Each constant carries a string that label() returns, which is
 * how LabeledEnum consumers such as StepFragmentRouter's callers see it. Every label here is
 * spelled exactly like its constant's name.
 */
package net.jalvivia.android.profilecapture.core

import net.jalvivia.android.app.models.enums.LabeledEnum

/**
 * value is private, so label() is the only way to read it from outside the enum.
 */
enum class ProfileCaptureStep(private val value: String) : LabeledEnum {
    START("START"),
    SAFETY_TIPS("SAFETY_TIPS"),
    SHARING_LIQUIDITY("SHARING_LIQUIDITY"),
    RELATION_TYPE("RELATION_TYPE"),
    MARITAL_STATUS("MARITAL_STATUS"),
    HAS_CHILDREN("HAS_CHILDREN"),
    CHILDREN_WISH("CHILDREN_WISH"),
    STUDIES("STUDIES"),
    HEIGHT("HEIGHT"),
    BODY_SHAPE("BODY_SHAPE"),
    HAIR_STYLE("HAIR_STYLE"),
    HAIR_COLOR("HAIR_COLOR"),
    ETHNICITY("ETHNICITY"),
    NATIONALITY("NATIONALITY"),
    SMOKER("SMOKER"),
    HOBBIES("HOBBIES"),
    IMPERFECTION("IMPERFECTION"),
    SPORTS("SPORTS"),
    RELIGION("RELIGION"),
    PHOTO("PHOTO"),
    INTERMEDIATE("INTERMEDIATE"),
    AGE_SEEK("AGE_SEEK"),
    HAS_CHILDREN_SEEK("HAS_CHILDREN_SEEK"),
    CHILDREN_WISH_SEEK("CHILDREN_WISH_SEEK"),
    STUDIES_SEEK("STUDIES_SEEK"),
    HEIGHT_SEEK("HEIGHT_SEEK"),
    BODY_SHAPE_SEEK("BODY_SHAPE_SEEK"),
    SMOKER_SEEK("SMOKER_SEEK"),
    ADD_PROMPT("ADD_PROMPT"),
    ADD_ESSAY("ADD_ESSAY"),
    TRANSPARENCY_PAGE("TRANSPARENCY_PAGE"),
    END("END"),
    FREE_INCOGNITO("FREE_INCOGNITO");

    /**
     * Returns the stored string rather than name(). A label could therefore differ from the
     * constant's name without changing any callers of label().
     */
    override fun label(): String {
        return value
    }
}
