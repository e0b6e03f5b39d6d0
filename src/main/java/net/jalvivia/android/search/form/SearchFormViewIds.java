/*
 * Collects the search form's view ids as static int fields, so lookups go through one class.
 * Several field names differ from their ids, so the id, not the name, tells which view each field
 * finds.
 */
package net.jalvivia.android.search.form;

import net.jalvivia.android.R;

public final class SearchFormViewIds {
    /**
     * ageView finds search_form_age.
     */
    public static final int ageView = R.id.search_form_age;
    public static final int subtitleView = R.id.search_form_subtitle;
    public static final int dividerView = R.id.search_form_divider;
    /**
     * inputEditText and inputLayout find the city field and its wrapper.
     */
    public static final int inputEditText = R.id.search_form_city;
    public static final int inputLayout = R.id.search_form_city_layout;
    /**
     * recyclerView finds the criteria list.
     */
    public static final int recyclerView = R.id.search_form_criteria;
    /**
     * slider finds the distance control, and labelView finds that control's label.
     */
    public static final int slider = R.id.search_form_distance;
    public static final int labelView = R.id.search_form_distance_label;
    /**
     * valueView finds search_form_value.
     */
    public static final int valueView = R.id.search_form_value;
    public static final int actionButton = R.id.search_form_button;
    public static final int clearButton = R.id.search_form_clear;
    public static final int iconView = R.id.search_form_icon;
    /**
     * Each switch comes as a block, the switch and its label; the second switch repeats that trio.
     */
    public static final int switchBlock = R.id.search_form_switch_block;
    public static final int switchView = R.id.search_form_switch;
    public static final int switchLabelView = R.id.search_form_switch_label;
    public static final int cardView = R.id.search_form_card;
    public static final int secondSwitchBlock = R.id.search_form_second_switch_block;
    public static final int secondSwitchView = R.id.search_form_second_switch;
    public static final int secondSwitchLabelView = R.id.search_form_second_switch_label;
    /**
     * errorView and flipper find the form's error view and its flipper.
     */
    public static final int errorView = R.id.search_form_error;
    public static final int flipper = R.id.search_form_flipper;
    public static final int toolbar = R.id.search_form_toolbar;
    /**
     * firstPicker and secondPicker find the two picker views.
     */
    public static final int firstPicker = R.id.search_form_first_picker;
    public static final int secondPicker = R.id.search_form_second_picker;
}
