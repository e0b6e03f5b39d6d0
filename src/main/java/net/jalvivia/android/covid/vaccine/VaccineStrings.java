/*
 * Three string ids describing the vaccine layer, one each for the in-progress, finished and
 * no-operation states.
 */
package net.jalvivia.android.covid.vaccine;

import net.jalvivia.android.R;

public final class VaccineStrings {

    public static final int IN_PROGRESS_DESCRIPTION = R.string.vaccine_layer_in_progress_description;
    public static final int FINISHED_DESCRIPTION = R.string.vaccine_layer_finished_description;
    public static final int NO_OPERATION_DESCRIPTION = R.string.vaccine_layer_no_operation_description;

}
