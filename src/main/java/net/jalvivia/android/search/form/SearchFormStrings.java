package net.jalvivia.android.search.form;

// Resource ids used by the search form.
public final class SearchFormStrings {
    /**
     * Compile-time constants that callers inline, so any change needs those callers rebuilt.
     */
    public static final int stringFormTitle = 2132017769;
    public static final int stringFormSubmit = 2132017774;
}
