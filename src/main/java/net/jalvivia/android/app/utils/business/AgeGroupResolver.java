/*
 * Maps a birthday and a gender to age-based badges, age group codes and offer codes. getAge counts
 * whole years between an ISO offset date-time birthday and today on the injected clock, and
 * returns -1 when the text cannot be parsed. Every caller treats that -1 as unknown and returns
 * null or an empty list. getAgeGroupLabel checks its inputs and then picks between the older
 * banding and the senior banding.
 */
package net.jalvivia.android.app.utils.business;

import java.time.Clock;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.annotation.Nullable;

import net.jalvivia.android.api.xl.models.enums.Gender;

import timber.log.Timber;

public class AgeGroupResolver {

    /**
     * Sentinel returned by getAge for birthdays that cannot be parsed.
     */
    private static final int YEARS_UNDETERMINED = -1;
    /**
     * Injected so that today's date, and with it every age, can be fixed.
     */
    public final Clock clock;

    public AgeGroupResolver(Clock clock) {
        this.clock = clock;
    }

    @Nullable
    public String getAgeBadge(String birthday) {
        if(birthday != null && !birthday.isEmpty()){
            int age = getAge(birthday);
            if(age == YEARS_UNDETERMINED) {
                return null;
            }
            // Ages 30 and up get the badge, while younger or unknown ages give null.
            if (age >= 30) {
                return "pgxz1m";
            }
        }
        return null;
    }

    public List<String> getBadges(String gender, String birthday) {
        if(birthday != null && !birthday.isEmpty()){
            int age = getAge(birthday);
            if(age == YEARS_UNDETERMINED) {
                return Collections.emptyList();
            }
            List<String> badges = new ArrayList<>();
            // Below 40 the list stays empty. From 40 one badge is added, plus a second chosen by
            // gender when the gender is male or female.
            if (age >= 40) {
                badges.add("");
                if(isKnownGender(gender)){
                    if (isMale(gender)) {
                        badges.add("");
                    } else {
                        badges.add("");
                    }
                }
            }
            return badges;
        }

        return Collections.emptyList();
    }

    @Nullable
    public String getOfferCode(final String offerCode) {
        // The null check comes first because a switch on a null String throws
        // NullPointerException. Five option codes share one result, PASS has its own, and anything
        // else gives null.
        if(offerCode != null) {
            switch(offerCode) {
                case "OPT_PREMIUM":
                case "OPT_ZEN":
                case "NRC_BOOST":
                case "NRC_INCOGNITO":
                case "OPTION":
                    return "8bq8uw";
                case "PASS" :
                    return "o05uk4";
            }
        }
        return null;
    }

    /**
     * @return the age group label, or null when gender or age is unknown
     */
    @Nullable
    public String getAgeGroupLabel(boolean useOldSystem, String gender, String dateBirthday) {
        // Null or empty inputs, and genders other than male or female, give null before any
        // parsing.
        if(gender == null || gender.isEmpty() || dateBirthday == null || dateBirthday.isEmpty()){
            return null;
        }
        if(!isKnownGender(gender)){
            return null;
        }
        boolean isMale = isMale(gender);
        int age = getAge(dateBirthday);
        if(age == YEARS_UNDETERMINED) {
            return null;
        }
        return selectAgeGroupLabel(useOldSystem, isMale, age);

    }

    public final String selectAgeGroupLabel(boolean useOldSystem, boolean isMale, int age) {
        // useOldSystem picks the older banding, which starts at 18, over the senior banding, which
        // starts at 50. A 42-year-old man gets the old system's 35–49 code but null from the
        // senior system.
        return useOldSystem ? getAgeGroupCode(isMale, age) : getSeniorGroupCode(isMale, age);
    }

    public int getAge(String dateBirthday) {
        try {
            // Only the date part of the parsed date-time is kept, and Period then gives whole
            // years, so someone turning 40 tomorrow is 39. Only parse failures are caught, so
            // callers must filter out null first.
            return Period.between(LocalDate.parse(dateBirthday, DateTimeFormatter.ISO_OFFSET_DATE_TIME), LocalDate.now(clock)).getYears();
        }catch(DateTimeParseException exception){
            Timber.w(exception, "Failed to parse date: %s", dateBirthday);
            return YEARS_UNDETERMINED;
        }
    }

    public final boolean isMale(String gender) {
        // Compared ignoring case, so the male value counts in any casing.
        return Gender.MALE.getValue().equalsIgnoreCase(gender);
    }

    public boolean isKnownGender(String gender) {
        return Gender.MALE.getValue().equalsIgnoreCase(gender) || Gender.FEMALE.getValue().equalsIgnoreCase(gender);
    }

    /**
     * Both genders use the bands 18–34, 35–49 and 50 and up, and anyone under 18 gets null.
     */
    public final String getAgeGroupCode(boolean isMale, int age) {
        if(isMale) {
            if (age >= 18 && age <= 34) {
                return "xqkm2f";
            } else if (age >= 35 && age <= 49) {
                return "7nvd5q";
            } else if (age >= 50) {
                return "wum6hc";
            }
        } else {
            if (age >= 18 && age <= 34) {
                return "gun3q0";
            } else if (age >= 35 && age <= 49) {
                return "a97wg4";
            } else if (age >= 50) {
                return "76mtuq";
            }
        }
        return null;
    }

    @Nullable
    public final String getSeniorGroupCode(boolean isMale, int age) {
        if (isMale) {
            if (age >= 50 && age <= 59) {
                return "";
            } else if (age >= 60) {
                return "";
            }
        } else {
            if (age >= 50 && age <= 59) {
                return "";
            }else if (age >= 60) {
                return "";
            }
        }
        return null;
    }
}
