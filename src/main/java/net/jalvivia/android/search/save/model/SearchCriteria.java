/*
 * Holds search filters as a map of string keys to string values that can travel in a Parcel. Typed
 * getters read fixed keys and parse the numeric ones, addValues merges new entries in, and
 * MapParcelHelper writes and restores the whole map. Equality and hash depend only on the map's
 * entries.
 */
package net.jalvivia.android.search.save.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.jalvivia.android.utils.helpers.MapParcelHelper;

import timber.log.Timber;

public class SearchCriteria implements Parcelable {

    /**
     * The reference is final but the contents change through addValues or direct access. The
     * no-arg constructor supplies a LinkedHashMap, which keeps insertion order for iteration; the
     * Parcel constructor keeps whatever map MapParcelHelper returns.
     */
    public final Map<String, String> values;

    public SearchCriteria() {
        this.values = new LinkedHashMap<>();
    }

    public SearchCriteria(Parcel in) {
        values = new MapParcelHelper().readMap(in);
    }

    public String getSports() {
        return values.get("sports");
    }

    public String getStudies() {
        return values.get("studies");
    }

    public String getTemper() {
        return values.get("temper");
    }

    /**
     * Falls back to defaultValue only when the key is absent; a present non-numeric value throws
     * NumberFormatException. Example: "45" gives 45, and no entry gives the caller's default.
     */
    public int getToAge(final int defaultValue) {
        return (values.get("to_age") != null)
            ? Integer.parseInt(values.get("to_age"))
            : defaultValue;
    }

    public String getToHeight() {
        return values.get("to_height");
    }

    public String getToWeight() {
        return values.get("to_weight");
    }

    /**
     * Values in update overwrite existing keys, so for each key the latest call wins.
     */
    public void addValues(Map<String, String> update) {
        values.putAll(update);
    }

    public String getAttraction() {
        return values.get("attraction");
    }

    public String getBodyShape() {
        return values.get("body_shape");
    }

    public String getHasChildren() {
        return values.get("has_children");
    }

    public String getChildrenWish() {
        return values.get("children_wish");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes rather than using instanceof, so a subclass instance never equals
        // a SearchCriteria and equals stays symmetric.
        if ((o == null) || (SearchCriteria.class != o.getClass())) {
            return false;
        }
        final SearchCriteria that = (SearchCriteria) o;
        return Objects.equals(values, that.values);
    }

    public String getCity() {
        return values.get("city");
    }

    /**
     * -1 marks an unset distance. Stored text must be an integer, so "25" gives 25 while "25.5"
     * throws NumberFormatException.
     */
    public int getDistance() {
        return (values.get("distance") != null)
            ? Integer.parseInt(values.get("distance"))
            : -1;
    }

    public String getEthnicity() {
        return values.get("ethnicity");
    }

    @Override
    public int hashCode() {
        // Objects.hash wraps the map in an array, so the value differs from values.hashCode() but
        // still agrees with equals.
        return Objects.hash(values);
    }

    public String getEyes() {
        return values.get("eyes");
    }

    public int getFromAge(final int defaultValue) {
        return (values.get("from_age") != null)
            ? Integer.parseInt(values.get("from_age"))
            : defaultValue;
    }

    public String getFromHeight() {
        return values.get("from_height");
    }

    public String getFromWeight() {
        return values.get("from_weight");
    }

    public String getHairColor() {
        return values.get("hair_color");
    }

    public String getHairStyle() {
        return values.get("hair_style");
    }

    /**
     * An absent key also reaches the catch, because Integer.valueOf(null) throws
     * NumberFormatException. Absent and unparsable values both give 0 after logging, and "1" gives
     * 1.
     */
    public int getHasPicture() {
        int hasPicture = 0;
        try {
            hasPicture = Integer.valueOf(values.get("has_picture"));
        } catch (NumberFormatException e) {
            Timber.e(e);
        }
        return hasPicture;
    }

    public String getHobbies() {
        return values.get("hobbies");
    }

    /**
     * Same handling as getHasPicture: an absent or unparsable is_online gives 0 and logs the
     * exception.
     */
    public int getIsOnline() {
        int isOnline = 0;
        try {
            isOnline = Integer.valueOf(values.get("is_online"));
        } catch (NumberFormatException e) {
            Timber.e(e);
        }
        return isOnline;
    }

    public String getLanguage() {
        return values.get("language");
    }

    /**
     * An absent latitude reads as 0.0, which cannot be told apart from a stored zero; unparsable
     * text throws NumberFormatException.
     */
    public double getLatitude() {
        return (values.get("latitude") != null)
            ? Double.parseDouble(values.get("latitude"))
            : 0;
    }

    public String getLiveWith() {
        return values.get("live_with");
    }

    public double getLongitude() {
        return (values.get("longitude") != null)
            ? Double.parseDouble(values.get("longitude"))
            : 0;
    }

    public String getLook() {
        return values.get("look");
    }

    public String getMaritalStatus() {
        return values.get("marital_status");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new MapParcelHelper().writeMap(dest, values);
    }

    /**
     * Parcelable requires this static CREATOR. createFromParcel goes through the Parcel
     * constructor, so both read paths share one implementation.
     */
    public static final Creator<SearchCriteria> CREATOR = new Creator<SearchCriteria>() {
        @Override
        public SearchCriteria createFromParcel(Parcel in) {
            return new SearchCriteria(in);
        }

        @Override
        public SearchCriteria[] newArray(int size) {
            return new SearchCriteria[size];
        }
    };

    public String getNationality() {
        return values.get("nationality");
    }

    public String getRelationType() {
        return values.get("relation_type");
    }

    public String getSmoker() {
        return values.get("smoker");
    }
}
