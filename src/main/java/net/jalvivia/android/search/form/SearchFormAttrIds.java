package net.jalvivia.android.search.form;

// Attribute resource id used by the search form.
public final class SearchFormAttrIds {

    /**
     * Inlined into callers as a constant, so they need a rebuild when it changes.
     */
    public static final int formStyle = 2130968834;

}
