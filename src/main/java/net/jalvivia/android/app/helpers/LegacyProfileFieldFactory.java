/*
 * Maps a search criterion to an Answer for a member profile. Each Answer holds the criterion, a
 * label string from resources, the profile item stored under a snake_case key wrapped in a
 * ProfileItemModel, the matching option list from the referential list, and the text appearances
 * passed through unchanged. Relation type picks its label from isActive, and vaccine status is
 * built only while the "covid_vaccine" flag in the "feature-flip" remote-config namespace is true.
 * Any other criterion, or vaccine status with the flag off, gives null, so callers must expect a
 * null Answer.
 */
package net.jalvivia.android.app.helpers;

import android.content.res.Resources;

import net.jalvivia.android.api.xl.models.apixl.members.Profile;
import net.jalvivia.android.api.xl.models.apixl.members.ProfileItemModel;
import net.jalvivia.android.app.models.model.Answer;
import net.jalvivia.android.user.edit.profile.ProfileFieldResIds;
import net.jalvivia.android.common.reflist.model.ReferentialList;
import net.jalvivia.android.search.SearchCriterion;
import net.jalvivia.remoteconfig.RemoteConfig;

@Deprecated
public class LegacyProfileFieldFactory implements ProfileFieldFactory {

    public final RemoteConfig remoteConfig;

    public LegacyProfileFieldFactory(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    /**
     * A null criterion makes the enum switch throw NullPointerException before any case runs.
     * resources, profile and refList are used by every case that returns, so they must be non-null
     * whenever the criterion is handled.
     */
    @Override
    public Answer createFieldModel(
            SearchCriterion criteria,
            Resources resources,
            boolean isActive,
            Profile profile,
            ReferentialList refList,
            int[] textAppearances) {
        switch (criteria) {
            // For example, MARITAL_STATUS gives an Answer with criterion MARITAL_STATUS, the
            // maritalStatus string as label, the profile item under "marital_status" and
            // refList.getMaritalStatus() as choices. Every later case has this same shape.
            case MARITAL_STATUS:
                return new Answer(
                        criteria,
                        resources.getString(ProfileFieldResIds.maritalStatus),
                        new ProfileItemModel(profile.getProfileItem("marital_status")),
                        refList.getMaritalStatus(),
                        textAppearances
                );
            // "children_wish" and the next case's "has_children" are separate keys with separate
            // option lists, so the two criteria never share data.
            case CHILDREN_WISH:
                return new Answer(
                        criteria,
                        resources.getString(ProfileFieldResIds.childrenWish),
                        new ProfileItemModel(profile.getProfileItem("children_wish")),
                        refList.getChildrenWish(),
                        textAppearances
                );
            // In each case the label, the profile key and the referential getter must all name the
            // same field; a mismatch would show one question with another field's value or
            // options.
            case HAS_CHILDREN:
                return new Answer(
                        criteria,
                        resources.getString(ProfileFieldResIds.hasChildren),
                        new ProfileItemModel(profile.getProfileItem("has_children")),
                        refList.getHasChildren(),
                        textAppearances
                );
            // Multi-word criteria map to lowercase underscore keys, so GENDER_IDENTITY reads
            // "gender_identity".
            case GENDER_IDENTITY:
                return new Answer(
                        criteria,
                        resources.getString(ProfileFieldResIds.genderIdentity),
                        new ProfileItemModel(profile.getProfileItem("gender_identity")),
                        refList.getGenderIdentity(),
                        textAppearances
                );
            // Single-word criteria use their lowercase name as the key; ETHNICITY reads
            // "ethnicity".
            case ETHNICITY:
                return new Answer(
                        criteria,
                        resources.getString(ProfileFieldResIds.ethnicity),
                        new ProfileItemModel(profile.getProfileItem("ethnicity")),
                        refList.getEthnicity(),
                        textAppearances
                );
            // The smoker item is offered the referential list's smoker options.
            case SMOKER:
                return new Answer(
                        criteria,
                        resources.getString(ProfileFieldResIds.smoker),
                        new ProfileItemModel(profile.getProfileItem("smoker")),
                        refList.getSmoker(),
                        textAppearances
                );
            // Reads "look" with the look options.
            case LOOK:
                return new Answer(
                        criteria,
                        resources.getString(ProfileFieldResIds.look),
                        new ProfileItemModel(profile.getProfileItem("look")),
                        refList.getLook(),
                        textAppearances
                );
            // Reads "eyes" with the eye options.
            case EYES:
                return new Answer(
                        criteria,
                        resources.getString(ProfileFieldResIds.eyes),
                        new ProfileItemModel(profile.getProfileItem("eyes")),
                        refList.getEyes(),
                        textAppearances
                );
            case RELATION_TYPE:
                // The only case whose label depends on isActive: true picks relationTypeActive and
                // false picks relationTypeInactive. The item under "relation_type" and its options
                // are the same either way.
                return new Answer(
                        criteria,
                        resources.getString(
                                isActive ? ProfileFieldResIds.relationTypeActive : ProfileFieldResIds.relationTypeInactive),
                        new ProfileItemModel(profile.getProfileItem("relation_type")),
                        refList.getRelationType(),
                        textAppearances
                );
            // Reads "imperfection" with the matching options.
            case IMPERFECTION:
                return new Answer(
                        criteria,
                        resources.getString(ProfileFieldResIds.imperfection),
                        new ProfileItemModel(profile.getProfileItem("imperfection")),
                        refList.getImperfection(),
                        textAppearances
                );
            // The "marriage" key is separate from "marital_status" above, with its own option
            // list.
            case MARRIAGE:
                return new Answer(
                        criteria,
                        resources.getString(ProfileFieldResIds.marriage),
                        new ProfileItemModel(profile.getProfileItem("marriage")),
                        refList.getMarriage(),
                        textAppearances
                );
            // Reads "studies" with the studies options.
            case STUDIES:
                return new Answer(
                        criteria,
                        resources.getString(ProfileFieldResIds.studies),
                        new ProfileItemModel(profile.getProfileItem("studies")),
                        refList.getStudies(),
                        textAppearances
                );
            // Passes SearchCriterion.JOB instead of criteria; this case runs only when criteria is
            // JOB, so the Answer's criterion is the same either way. Several later cases do the
            // same.
            case JOB:
                return new Answer(
                        SearchCriterion.JOB,
                        resources.getString(ProfileFieldResIds.job),
                        new ProfileItemModel(profile.getProfileItem("job")),
                        refList.getJob(),
                        textAppearances
                );
            // Reads "income"; the constant passed equals criteria here too.
            case INCOME:
                return new Answer(
                        SearchCriterion.INCOME,
                        resources.getString(ProfileFieldResIds.income),
                        new ProfileItemModel(profile.getProfileItem("income")),
                        refList.getIncome(),
                        textAppearances
                );
            // Height is handled like the list fields: its options come from refList.getHeight()
            // rather than from a numeric range.
            case HEIGHT:
                return new Answer(
                        criteria,
                        resources.getString(ProfileFieldResIds.height),
                        new ProfileItemModel(profile.getProfileItem("height")),
                        refList.getHeight(),
                        textAppearances
                );
            // Weight works the same way as height, keyed "weight".
            case WEIGHT:
                return new Answer(
                        criteria,
                        resources.getString(ProfileFieldResIds.weight),
                        new ProfileItemModel(profile.getProfileItem("weight")),
                        refList.getWeight(),
                        textAppearances
                );
            // Reads "sports" with the sports options.
            case SPORTS:
                return new Answer(
                        criteria,
                        resources.getString(ProfileFieldResIds.sports),
                        new ProfileItemModel(profile.getProfileItem("sports")),
                        refList.getSports(),
                        textAppearances
                );
            // "hair_color" and the next case's "hair_style" are distinct keys with distinct option
            // lists.
            case HAIR_COLOR:
                return new Answer(
                        criteria,
                        resources.getString(ProfileFieldResIds.hairColor),
                        new ProfileItemModel(profile.getProfileItem("hair_color")),
                        refList.getHairColor(),
                        textAppearances
                );
            // Reads "hair_style" with the hair style options.
            case HAIR_STYLE:
                return new Answer(
                        criteria,
                        resources.getString(ProfileFieldResIds.hairStyle),
                        new ProfileItemModel(profile.getProfileItem("hair_style")),
                        refList.getHairStyle(),
                        textAppearances
                );
            // Reads "temper"; the constant passed equals criteria.
            case TEMPER:
                return new Answer(
                        SearchCriterion.TEMPER,
                        resources.getString(ProfileFieldResIds.temper),
                        new ProfileItemModel(profile.getProfileItem("temper")),
                        refList.getTemper(),
                        textAppearances
                );
            // Reads "pet" with the pet options.
            case PET:
                return new Answer(
                        SearchCriterion.PET,
                        resources.getString(ProfileFieldResIds.pet),
                        new ProfileItemModel(profile.getProfileItem("pet")),
                        refList.getPet(),
                        textAppearances
                );
            // Reads "language" with the language options.
            case LANGUAGE:
                return new Answer(
                        SearchCriterion.LANGUAGE,
                        resources.getString(ProfileFieldResIds.language),
                        new ProfileItemModel(profile.getProfileItem("language")),
                        refList.getLanguage(),
                        textAppearances
                );
            // "live_with" and the next case's "living_style" are separate fields.
            case LIVE_WITH:
                return new Answer(
                        SearchCriterion.LIVE_WITH,
                        resources.getString(ProfileFieldResIds.liveWith),
                        new ProfileItemModel(profile.getProfileItem("live_with")),
                        refList.getLiveWith(),
                        textAppearances
                );
            // Reads "living_style" with its options.
            case LIVING_STYLE:
                return new Answer(
                        SearchCriterion.LIVING_STYLE,
                        resources.getString(ProfileFieldResIds.livingStyle),
                        new ProfileItemModel(profile.getProfileItem("living_style")),
                        refList.getLivingStyle(),
                        textAppearances
                );
            // Reads "body_shape", separate from the "look" item above.
            case BODY_SHAPE:
                return new Answer(
                        criteria,
                        resources.getString(ProfileFieldResIds.bodyShape),
                        new ProfileItemModel(profile.getProfileItem("body_shape")),
                        refList.getBodyShape(),
                        textAppearances
                );
            // Reads "movie" with the movie options.
            case MOVIE:
                return new Answer(
                        criteria,
                        resources.getString(ProfileFieldResIds.movie),
                        new ProfileItemModel(profile.getProfileItem("movie")),
                        refList.getMovie(),
                        textAppearances
                );
            // Reads "food_habit" with its options.
            case FOOD_HABIT:
                return new Answer(
                        SearchCriterion.FOOD_HABIT,
                        resources.getString(ProfileFieldResIds.foodHabit),
                        new ProfileItemModel(profile.getProfileItem("food_habit")),
                        refList.getFoodHabit(),
                        textAppearances
                );
            // Reads "music" with the music options.
            case MUSIC:
                return new Answer(
                        criteria,
                        resources.getString(ProfileFieldResIds.music),
                        new ProfileItemModel(profile.getProfileItem("music")),
                        refList.getMusic(),
                        textAppearances
                );
            // "religion" and the next case's "religion_behaviour" are stored and listed
            // separately.
            case RELIGION:
                return new Answer(
                        SearchCriterion.RELIGION,
                        resources.getString(ProfileFieldResIds.religion),
                        new ProfileItemModel(profile.getProfileItem("religion")),
                        refList.getReligion(),
                        textAppearances
                );
            // Reads "religion_behaviour" with its own options.
            case RELIGION_BEHAVIOUR:
                return new Answer(
                        SearchCriterion.RELIGION_BEHAVIOUR,
                        resources.getString(ProfileFieldResIds.religionBehaviour),
                        new ProfileItemModel(profile.getProfileItem("religion_behaviour")),
                        refList.getReligionBehaviour(),
                        textAppearances
                );
            // Reads "nationality" with the nationality options.
            case NATIONALITY:
                return new Answer(
                        SearchCriterion.NATIONALITY,
                        resources.getString(ProfileFieldResIds.nationality),
                        new ProfileItemModel(profile.getProfileItem("nationality")),
                        refList.getNationality(),
                        textAppearances
                );
            // Reads "romantic" with its options.
            case ROMANTIC:
                return new Answer(
                        SearchCriterion.ROMANTIC,
                        resources.getString(ProfileFieldResIds.romantic),
                        new ProfileItemModel(profile.getProfileItem("romantic")),
                        refList.getRomantic(),
                        textAppearances
                );
            // Reads "leisure" with the leisure options.
            case LEISURE:
                return new Answer(
                        criteria,
                        resources.getString(ProfileFieldResIds.leisure),
                        new ProfileItemModel(profile.getProfileItem("leisure")),
                        refList.getLeisure(),
                        textAppearances
                );
            // Reads "attraction" with its options.
            case ATTRACTION:
                return new Answer(
                        SearchCriterion.ATTRACTION,
                        resources.getString(ProfileFieldResIds.attraction),
                        new ProfileItemModel(profile.getProfileItem("attraction")),
                        refList.getAttraction(),
                        textAppearances
                );
            // The only case whose result depends on remote config. The flag is looked up on every
            // call rather than once at construction.
            case VACCINE_STATUS:
                // When this check fails, control leaves the switch without returning and reaches
                // the final null.
                if (remoteConfig.forNamespace("feature-flip").getBoolean("covid_vaccine") == Boolean.TRUE) {
                    return new Answer(
                            criteria,
                            resources.getString(ProfileFieldResIds.vaccineStatus),
                            new ProfileItemModel(profile.getProfileItem("vaccine_status")),
                            refList.getVaccineStatus(),
                            textAppearances
                    );
                }
        }

        // Unhandled criterion, or vaccine status while its flag is off
        return null;
    }

}
