/*
 * Names the profile fields that a search can filter on and lets each one travel as a string: by
 * its key through fromKey, or inside a Parcel by its constant name. Every key equals its
 * constant's name, so the two string forms agree.
 */
package net.jalvivia.android.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public enum SearchCriterion implements Parcelable {
    HAS_CHILDREN("HAS_CHILDREN"),
    GENDER_IDENTITY("GENDER_IDENTITY"),
    CHILDREN_WISH("CHILDREN_WISH"),
    VACCINE_STATUS("VACCINE_STATUS"),
    MARITAL_STATUS("MARITAL_STATUS"),
    SMOKER("SMOKER"),
    ETHNICITY("ETHNICITY"),
    STUDIES("STUDIES"),
    IMPERFECTION("IMPERFECTION"),
    MARRIAGE("MARRIAGE"),
    RELATION_TYPE("RELATION_TYPE"),
    BODY_SHAPE("BODY_SHAPE"),
    LOOK("LOOK"),

    EYES("EYES"),
    HAIR_STYLE("HAIR_STYLE"),
    HAIR_COLOR("HAIR_COLOR"),
    HEIGHT("HEIGHT"),
    WEIGHT("WEIGHT"),
    ROMANTIC("ROMANTIC"),
    ATTRACTION("ATTRACTION"),
    TEMPER("TEMPER"),

    FOOD_HABIT("FOOD_HABIT"),
    LIVING_STYLE("LIVING_STYLE"),
    LIVE_WITH("LIVE_WITH"),
    NATIONALITY("NATIONALITY"),
    LANGUAGE("LANGUAGE"),
    PET("PET"),

    JOB("JOB"),
    INCOME("INCOME"),
    RELIGION("RELIGION"),
    RELIGION_BEHAVIOUR("RELIGION_BEHAVIOUR"),

    MUSIC("MUSIC"),
    MOVIE("MOVIE"),
    HOBBIES("HOBBIES"),
    LEISURE("LEISURE"),
    SPORTS("SPORTS"),

    AGE("AGE");

    public final String key;

    private SearchCriterion(String key) {
        this.key = key;
    }

    /**
     * Scans every constant in order. The input is upper-cased with Locale.ROOT, so "age" and "Age"
     * both give AGE whatever the device locale is. A null or unknown key returns null rather than
     * throwing.
     */
    public static SearchCriterion fromKey(String value) {
        if (value == null) {
            return null;
        }

        for (SearchCriterion criterion : SearchCriterion.values()) {
            if (criterion.key.equals(value.toUpperCase(Locale.ROOT))) {
                return criterion;
            }
        }

        return null;
    }

    public static final Parcelable.Creator<SearchCriterion> CREATOR = new Parcelable.Creator<SearchCriterion>() {
        public SearchCriterion createFromParcel(Parcel in) {
            // valueOf is strict: an unknown name throws IllegalArgumentException, and a null
            // string throws NullPointerException.
            return SearchCriterion.valueOf(in.readString());
        }

        public SearchCriterion[] newArray(int size) {
            return new SearchCriterion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
