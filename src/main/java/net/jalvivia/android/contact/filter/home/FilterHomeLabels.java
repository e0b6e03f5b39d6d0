package net.jalvivia.android.contact.filter.home;

/** String resource ids of a filter row's summary. */
public final class FilterHomeLabels {

    public static final int heightFormat = R.string.contact_filter_height_format;

    public static final int ageFormat = R.string.contact_filter_age_format;

    public static final int noValue = R.string.contact_filter_no_value;
}
