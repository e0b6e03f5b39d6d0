package net.jalvivia.android.app.helpers;

import android.content.res.Resources;

import net.jalvivia.android.api.xl.models.apixl.members.Profile;
import net.jalvivia.android.api.xl.models.apixl.members.ProfileItemModel;
import net.jalvivia.android.app.models.model.Answer;
import net.jalvivia.android.common.profile.helper.legacy.LegacyProfileLabels;
import net.jalvivia.android.common.reflist.model.ReferentialList;
import net.jalvivia.android.search.SearchCriterion;
import net.jalvivia.remoteconfig.RemoteConfig;

/**
 * Maps each supported SearchCriterion to an Answer. An Answer holds a label string, the profile
 * item read under a snake_case key, the matching referential list, and textAppearances passed
 * through unchanged.
 */
@Deprecated
public class LegacyProfileFieldFactory implements ProfileFieldFactory {

    public final RemoteConfig remoteConfig;

    public LegacyProfileFieldFactory(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Answer createFieldModel(
            SearchCriterion criteria,
            Resources resources,
            boolean isActive,
            Profile profile,
            ReferentialList refList,
            int[] textAppearances) {
        switch (criteria) {
            // Each profile key must match the item name the profile uses. For example,
            // MARITAL_STATUS reads "marital_status" and pairs it with refList.getMaritalStatus().
            // The label, the key and the list must all refer to the same field.
            case MARITAL_STATUS:
                return new Answer(
                        criteria,
                        resources.getString(LegacyProfileLabels.maritalStatus),
                        new ProfileItemModel(profile.getItem("marital_status")),
                        refList.getMaritalStatus(),
                        textAppearances
                );
            // CHILDREN_WISH and HAS_CHILDREN are separate fields with separate keys and lists.
            case CHILDREN_WISH:
                return new Answer(
                        criteria,
                        resources.getString(LegacyProfileLabels.childrenWish),
                        new ProfileItemModel(profile.getItem("children_wish")),
                        refList.getChildrenWish(),
                        textAppearances
                );
            case HAS_CHILDREN:
                return new Answer(
                        criteria,
                        resources.getString(LegacyProfileLabels.hasChildren),
                        new ProfileItemModel(profile.getItem("has_children")),
                        refList.getHasChildren(),
                        textAppearances
                );
            case GENDER_IDENTITY:
                return new Answer(
                        criteria,
                        resources.getString(LegacyProfileLabels.genderIdentity),
                        new ProfileItemModel(profile.getItem("gender_identity")),
                        refList.getGenderIdentity(),
                        textAppearances
                );
            case ETHNICITY:
                return new Answer(
                        criteria,
                        resources.getString(LegacyProfileLabels.ethnicity),
                        new ProfileItemModel(profile.getItem("ethnicity")),
                        refList.getEthnicity(),
                        textAppearances
                );
            case SMOKER:
                return new Answer(
                        criteria,
                        resources.getString(LegacyProfileLabels.smoker),
                        new ProfileItemModel(profile.getItem("smoker")),
                        refList.getSmoker(),
                        textAppearances
                );
            case LOOK:
                return new Answer(
                        criteria,
                        resources.getString(LegacyProfileLabels.look),
                        new ProfileItemModel(profile.getItem("look")),
                        refList.getLook(),
                        textAppearances
                );
            case EYES:
                return new Answer(
                        criteria,
                        resources.getString(LegacyProfileLabels.eyes),
                        new ProfileItemModel(profile.getItem("eyes")),
                        refList.getEyes(),
                        textAppearances
                );
            case RELATION_TYPE:
                // This is the only case where the label depends on isActive: relationTypeActive
                // when true, relationTypeInactive otherwise.
                return new Answer(
                        criteria,
                        resources.getString(
                                isActive ? LegacyProfileLabels.relationTypeActive : LegacyProfileLabels.relationTypeInactive),
                        new ProfileItemModel(profile.getItem("relation_type")),
                        refList.getRelationType(),
                        textAppearances
                );
            case IMPERFECTION:
                return new Answer(
                        criteria,
                        resources.getString(LegacyProfileLabels.imperfection),
                        new ProfileItemModel(profile.getItem("imperfection")),
                        refList.getImperfection(),
                        textAppearances
                );
            case MARRIAGE:
                return new Answer(
                        criteria,
                        resources.getString(LegacyProfileLabels.marriage),
                        new ProfileItemModel(profile.getItem("marriage")),
                        refList.getMarriage(),
                        textAppearances
                );
            case STUDIES:
                return new Answer(
                        criteria,
                        resources.getString(LegacyProfileLabels.studies),
                        new ProfileItemModel(profile.getItem("studies")),
                        refList.getStudies(),
                        textAppearances
                );
            case JOB:
                // Some cases pass the SearchCriterion constant instead of criteria. Inside the
                // matching case, the two are the same value.
                return new Answer(
                        SearchCriterion.JOB,
                        resources.getString(LegacyProfileLabels.job),
                        new ProfileItemModel(profile.getItem("job")),
                        refList.getJob(),
                        textAppearances
                );
            case INCOME:
                return new Answer(
                        SearchCriterion.INCOME,
                        resources.getString(LegacyProfileLabels.income),
                        new ProfileItemModel(profile.getItem("income")),
                        refList.getIncome(),
                        textAppearances
                );
            // HEIGHT and WEIGHT are read like the other fields, as profile items paired with
            // referential lists.
            case HEIGHT:
                return new Answer(
                        criteria,
                        resources.getString(LegacyProfileLabels.height),
                        new ProfileItemModel(profile.getItem("height")),
                        refList.getHeight(),
                        textAppearances
                );
            case WEIGHT:
                return new Answer(
                        criteria,
                        resources.getString(LegacyProfileLabels.weight),
                        new ProfileItemModel(profile.getItem("weight")),
                        refList.getWeight(),
                        textAppearances
                );
            case SPORTS:
                return new Answer(
                        criteria,
                        resources.getString(LegacyProfileLabels.sports),
                        new ProfileItemModel(profile.getItem("sports")),
                        refList.getSports(),
                        textAppearances
                );
            case HAIR_COLOR:
                return new Answer(
                        criteria,
                        resources.getString(LegacyProfileLabels.hairColor),
                        new ProfileItemModel(profile.getItem("hair_color")),
                        refList.getHairColor(),
                        textAppearances
                );
            case HAIR_STYLE:
                return new Answer(
                        criteria,
                        resources.getString(LegacyProfileLabels.hairStyle),
                        new ProfileItemModel(profile.getItem("hair_style")),
                        refList.getHairStyle(),
                        textAppearances
                );
            case TEMPER:
                return new Answer(
                        SearchCriterion.TEMPER,
                        resources.getString(LegacyProfileLabels.temper),
                        new ProfileItemModel(profile.getItem("temper")),
                        refList.getTemper(),
                        textAppearances
                );
            case PET:
                return new Answer(
                        SearchCriterion.PET,
                        resources.getString(LegacyProfileLabels.pet),
                        new ProfileItemModel(profile.getItem("pet")),
                        refList.getPet(),
                        textAppearances
                );
            case LANGUAGE:
                return new Answer(
                        SearchCriterion.LANGUAGE,
                        resources.getString(LegacyProfileLabels.language),
                        new ProfileItemModel(profile.getItem("language")),
                        refList.getLanguage(),
                        textAppearances
                );
            case LIVE_WITH:
                return new Answer(
                        SearchCriterion.LIVE_WITH,
                        resources.getString(LegacyProfileLabels.liveWith),
                        new ProfileItemModel(profile.getItem("live_with")),
                        refList.getLiveWith(),
                        textAppearances
                );
            case LIVING_STYLE:
                return new Answer(
                        SearchCriterion.LIVING_STYLE,
                        resources.getString(LegacyProfileLabels.livingStyle),
                        new ProfileItemModel(profile.getItem("living_style")),
                        refList.getLivingStyle(),
                        textAppearances
                );
            case BODY_SHAPE:
                return new Answer(
                        criteria,
                        resources.getString(LegacyProfileLabels.bodyShape),
                        new ProfileItemModel(profile.getItem("body_shape")),
                        refList.getBodyShape(),
                        textAppearances
                );
            case MOVIE:
                return new Answer(
                        criteria,
                        resources.getString(LegacyProfileLabels.movie),
                        new ProfileItemModel(profile.getItem("movie")),
                        refList.getMovie(),
                        textAppearances
                );
            case FOOD_HABIT:
                return new Answer(
                        SearchCriterion.FOOD_HABIT,
                        resources.getString(LegacyProfileLabels.foodHabit),
                        new ProfileItemModel(profile.getItem("food_habit")),
                        refList.getFoodHabit(),
                        textAppearances
                );
            case MUSIC:
                return new Answer(
                        criteria,
                        resources.getString(LegacyProfileLabels.music),
                        new ProfileItemModel(profile.getItem("music")),
                        refList.getMusic(),
                        textAppearances
                );
            case RELIGION:
                return new Answer(
                        SearchCriterion.RELIGION,
                        resources.getString(LegacyProfileLabels.religion),
                        new ProfileItemModel(profile.getItem("religion")),
                        refList.getReligion(),
                        textAppearances
                );
            case RELIGION_BEHAVIOUR:
                return new Answer(
                        SearchCriterion.RELIGION_BEHAVIOUR,
                        resources.getString(LegacyProfileLabels.religionBehaviour),
                        new ProfileItemModel(profile.getItem("religion_behaviour")),
                        refList.getReligionBehaviour(),
                        textAppearances
                );
            case NATIONALITY:
                return new Answer(
                        SearchCriterion.NATIONALITY,
                        resources.getString(LegacyProfileLabels.nationality),
                        new ProfileItemModel(profile.getItem("nationality")),
                        refList.getNationality(),
                        textAppearances
                );
            case ROMANTIC:
                return new Answer(
                        SearchCriterion.ROMANTIC,
                        resources.getString(LegacyProfileLabels.romantic),
                        new ProfileItemModel(profile.getItem("romantic")),
                        refList.getRomantic(),
                        textAppearances
                );
            case LEISURE:
                return new Answer(
                        criteria,
                        resources.getString(LegacyProfileLabels.leisure),
                        new ProfileItemModel(profile.getItem("leisure")),
                        refList.getLeisure(),
                        textAppearances
                );
            case ATTRACTION:
                return new Answer(
                        SearchCriterion.ATTRACTION,
                        resources.getString(LegacyProfileLabels.attraction),
                        new ProfileItemModel(profile.getItem("attraction")),
                        refList.getAttraction(),
                        textAppearances
                );
            // This is the last case, so when the flag is off, execution leaves the switch and
            // reaches the final return null.
            case VACCINE_STATUS:
                // The field is only shown when the "covid_vaccine" entry of the "feature-flip"
                // section is true. False or missing values give null.
                if (remoteConfig.getSection("feature-flip").getBoolean("covid_vaccine") == Boolean.TRUE) {
                    return new Answer(
                            criteria,
                            resources.getString(LegacyProfileLabels.vaccineStatus),
                            new ProfileItemModel(profile.getItem("vaccine_status")),
                            refList.getVaccineStatus(),
                            textAppearances
                    );
                }
        }

        // Unhandled criterion, or vaccine status while its flag is off
        return null;
    }

}
