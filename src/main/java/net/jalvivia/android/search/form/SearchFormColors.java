package net.jalvivia.android.search.form;

// Resource id used by the search form.
public final class SearchFormColors {
    /**
     * A static final int that callers inline, so their copies go stale until they are rebuilt.
     */
    public static final int formColor = 2131099722;
}
