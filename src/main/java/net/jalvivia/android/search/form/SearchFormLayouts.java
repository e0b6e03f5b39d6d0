package net.jalvivia.android.search.form;

// Layout resource ids of the search form.
public final class SearchFormLayouts {
    /**
     * These values are inlined at compile time, so callers must be rebuilt when the layouts
     * change.
     */
    public static final int layoutSearchForm = 2131624225;
    public static final int layoutSwitch = 2131624517;
    public static final int layoutPicker = 2131624662;
    public static final int layoutPickerItem = 2131624664;
}
