/*
 * Maps the string codes carried by push notifications to named constants, and fromCode turns an
 * incoming code back into its constant by scanning every value in declaration order. Each constant
 * also passes a number, and the first three pass an icon resource, but both constructors keep only
 * the code.
 */
package net.jalvivia.android.app.models.enums;

import net.jalvivia.android.sdk.push.PushIcons;

public enum NotificationType {

    MAIL("BAL", 0, PushIcons.iconAction),
    VISIT("VIS", 1, PushIcons.iconBadge),
    FAVORITE("FAV", 3, PushIcons.iconLarge),

    PHOTO_ALBUM("MOB_PHOTO_ALBUM", 4),
    PHOTO_UPLOAD("MOB_PHOTO_UPLOAD", 5),
    PHOTO_VALIDATED("MOB_PHOTO_VALIDATED", 6),
    PHOTO_REJECTED("MOB_PHOTO_REJECTED", 7),

    ESSAY_VALIDATED("MOB_ESSAY_VALIDATED", 10),
    ESSAY_REJECTED("MOB_ESSAY_REJECTED", 11),

    PROMO_BOOST("MOB_PROMO_BOOST", 12),
    PROMO_BOOST_DONE("MOB_PROMO_BOOST_DONE", 13),
    PROMO_SHUFFLE("MOB_PROMO_SHUFFLE", 14),
    PROMO_D6("MOB_PROMO_D6", 15),

    EVENTS_INVITE("MOB_EVENTS_INVITE", 16),
    EVENTS_REMINDER("MOB_EVENTS_REMINDER", 17),

    SINGLES_AROUND_ME("MOB_SINGLES_AROUND_ME", 18),

    DAILY_ACTIVITY("MOB_DAILY_ACTIVITY", 19),

    RATING("MOB_RATING", 20),

    SAVED_SEARCH("MOB_SAVED_SEARCH", 21),

    ONLINE("MOB_ONLINE", 22),

    SEARCH("MOB_CREATION_SEARCH", 23),
    NON_REG("MOB_NON_REG", 24),
    PUSH_SO("MOB_PUSH_SO", 25),
    INCOGNITO("MOB_INCOGNITO", 26),
    PASS_PAYMENT("MOB_PASS_PAYMENT", 27),
    OPTIONS("MOB_OPTIONS", 28),
    VENUS("MOB_VENUS", 30),

    GENTLEMAN_UPDATE("GENTLEMAN_UPDATE", 32),
    EDIT_PROFILE("MOB_EDIT_PROFILE", 33),
    ME_UNIVERSE("ME_UNIVERSE", 34),

    PROFILE_SWIPE_ONLINE("MOB_PROFILE_SWIPE_ONLINE", 35),
    PROFILE_SWIPE_GENTLEMAN("MOB_PROFILE_SWIPE_GENTLEMAN", 36),
    PROFILE_SWIPE_BEHAVIOUR("MOB_PROFILE_SWIPE_BEHAVIOUR", 37),
    PROFILE_SWIPE_SHUFFLE("MOB_PROFILE_SWIPE_SHUFFLE", 38),
    PROFILE_SWIPE_AROUND_ME("MOB_PROFILE_SWIPE_AROUND_ME", 39),
    PROFILE_SWIPE_FAVS("MOB_PROFILE_SWIPE_FAVS", 40),
    PROFILE_SWIPE_SEARCH("MOB_PROFILE_SWIPE_SEARCH", 41)
    ;

    /**
     * Public and not final, so it can be reassigned at runtime; fromCode compares against whatever
     * value it holds at lookup time.
     */
    public String code;

    NotificationType(String code, int id, int icon) {
        this.code = code;
    }

    NotificationType(String code, int id) {
        this.code = code;
    }


    /**
     * Returns the first constant whose code equals the argument exactly, case-sensitively, or null
     * when nothing matches. A null argument also yields null because String.equals(null) is false,
     * so callers must handle a null result.
     */
    public static NotificationType fromCode(String code) {
        for (NotificationType type : NotificationType.values()) {
            if (type.getCode().equals(code)) {
                return type;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }


}
