package net.jalvivia.android.picker;

public final class PickerStyleable {

    public static final int[] pickerAttrs = {2130968631, 2130968752};

    public static final int indexFirst = 0;

    public static final int indexSecond = 1;
}
