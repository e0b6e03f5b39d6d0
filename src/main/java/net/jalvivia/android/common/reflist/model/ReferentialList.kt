package net.jalvivia.android.common.reflist.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import net.jalvivia.android.api.xl.models.apixl.members.ProfileItemModel

/**
 * The answers offered for each profile field, one list per referential key.
 */
@Parcelize
data class ReferentialList(
    val religion: @RawValue ProfileItemModel? = null,
    val religionBehaviour: @RawValue ProfileItemModel? = null,
    val nationality: @RawValue ProfileItemModel? = null,
    val maritalStatus: @RawValue ProfileItemModel? = null,
    val liveWith: @RawValue ProfileItemModel? = null,
    val hasChildren: @RawValue ProfileItemModel? = null,
    val childrenWish: @RawValue ProfileItemModel? = null,
    val studies: @RawValue ProfileItemModel? = null,
    val job: @RawValue ProfileItemModel? = null,
    val income: @RawValue ProfileItemModel? = null,
    val relationType: @RawValue ProfileItemModel? = null,
    val language: @RawValue ProfileItemModel? = null,
    val music: @RawValue ProfileItemModel? = null,
    val movie: @RawValue ProfileItemModel? = null,
    val pet: @RawValue ProfileItemModel? = null,
    val hobbies: @RawValue ProfileItemModel? = null,
    val leisure: @RawValue ProfileItemModel? = null,
    val sports: @RawValue ProfileItemModel? = null,
    val smoker: @RawValue ProfileItemModel? = null,
    val foodHabit: @RawValue ProfileItemModel? = null,
    val look: @RawValue ProfileItemModel? = null,
    val height: @RawValue ProfileItemModel? = null,
    val weight: @RawValue ProfileItemModel? = null,
    val bodyShape: @RawValue ProfileItemModel? = null,
    val hairColor: @RawValue ProfileItemModel? = null,
    val hairStyle: @RawValue ProfileItemModel? = null,
    val eyes: @RawValue ProfileItemModel? = null,
    val ethnicity: @RawValue ProfileItemModel? = null,
    val livingStyle: @RawValue ProfileItemModel? = null,
    val attraction: @RawValue ProfileItemModel? = null,
    val temper: @RawValue ProfileItemModel? = null,
    val romantic: @RawValue ProfileItemModel? = null,
    val marriage: @RawValue ProfileItemModel? = null,
    val imperfection: @RawValue ProfileItemModel? = null,
    val astrologicalSign: @RawValue ProfileItemModel? = null,
    val vaccineStatus: @RawValue ProfileItemModel? = null,
    val genderIdentity: @RawValue ProfileItemModel? = null
) : Parcelable
