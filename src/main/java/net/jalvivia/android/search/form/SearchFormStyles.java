package net.jalvivia.android.search.form;

// Resource id used by the search form.
public final class SearchFormStyles {
    /**
     * Inlined into its users as a constant, so they must be recompiled after a change.
     */
    public static final int formStyleDefault = 2131820566;
}
