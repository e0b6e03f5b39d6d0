/*
 * Holds one profile answer: its title, the member's value, the reference list of possible values,
 * a cached display string, the search criterion it belongs to and the answer ids to ignore. It
 * passes these between components as a Parcelable. writeToParcel and the Parcel constructor must
 * keep the same field order, and ExtendedAnswer appends its own fields after these.
 */
package net.jalvivia.android.app.models.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import net.jalvivia.android.api.xl.models.apixl.members.ProfileItemModel;
import net.jalvivia.android.app.helpers.ProfileHelper;
import net.jalvivia.android.search.SearchCriterion;

public class Answer implements Parcelable {

    protected ProfileHelper helper = new ProfileHelper();
    public String title;
    public ProfileItemModel profileValue;
    public ProfileItemModel refListValues;
    public String cachedValue;
    public SearchCriterion type;
    /**
     * The constructor stores the caller's array reference as given, so later changes the caller
     * makes to that array show through here.
     */
    public int[] ignoredAnswerIds;

    /**
     * Leaves every field null; ExtendedAnswer's no-argument constructor relies on it.
     */
    public Answer() {
    }

    /**
     * cachedValue is not set here and stays null until it is assigned directly.
     */
    public Answer(SearchCriterion p_type, String p_title, ProfileItemModel p_profileValue, ProfileItemModel p_refListValues, int[] p_ignoredAnswerIds) {
        type = p_type;
        title = p_title;
        profileValue = p_profileValue;
        refListValues = p_refListValues;
        ignoredAnswerIds = p_ignoredAnswerIds;
    }

    public int[] getIgnoredAnswerIds() {
        return ignoredAnswerIds;
    }


    public ProfileItemModel getProfileValue() {
        return profileValue;
    }

    public ProfileItemModel getRefListValues() {
        return refListValues;
    }


    public String getTitle() {
        return title;
    }

    public SearchCriterion getType() {
        return type;
    }


    public void setProfileValue(ProfileItemModel p_profileValue) {
        profileValue = p_profileValue;
    }

    @Override
    public String toString() {
        return "Answer{" +
                "title='" + title + '\'' +
                ", profileValue=" + profileValue +
                ", refListValues=" + refListValues +
                ", cachedValue='" + cachedValue + '\'' +
                ", ignoredAnswerId=" + Arrays.toString(ignoredAnswerIds) +
                ", type=" + type +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeParcelable(profileValue, flags);
        dest.writeParcelable(refListValues, flags);
        dest.writeString(cachedValue);
        dest.writeIntArray(ignoredAnswerIds);
        dest.writeParcelable(type, flags);
    }

    /**
     * Reads the fields back in writeToParcel's order; createIntArray returns null when a null
     * array was written.
     */
    public Answer(Parcel in) {
        title = in.readString();
        profileValue = in.readParcelable(ProfileItemModel.class.getClassLoader());
        refListValues = in.readParcelable(ProfileItemModel.class.getClassLoader());
        cachedValue = in.readString();
        ignoredAnswerIds = in.createIntArray();
        type = in.readParcelable(SearchCriterion.class.getClassLoader());
    }

    public static final Creator<Answer> CREATOR = new Creator<Answer>() {
        public Answer createFromParcel(Parcel source) {
            return new Answer(source);
        }

        public Answer[] newArray(int size) {
            return new Answer[size];
        }
    };
}
