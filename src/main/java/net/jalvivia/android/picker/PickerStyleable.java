/*
 * PickerAttrs lists two attribute IDs, and each index constant gives the position of its attribute
 * within that array.
 */
package net.jalvivia.android.picker;

public final class PickerStyleable {

    public static final int[] PickerAttrs = {2130772023, 2130772144};

    public static final int PickerAttrs_picker_cellAlphaMin = 0;

    public static final int PickerAttrs_picker_cellHeight = 1;
}
