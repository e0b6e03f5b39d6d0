package net.jalvivia.android.discover;

public final class DiscoverAttrIds {
    public static final int firstIndex = 0;
    public static final int secondIndex = 1;
    public static final int thirdIndex = 2;
    /**
     * firstIndex, secondIndex and thirdIndex address positions 0, 1 and 2 here, so reordering this
     * array changes what they select.
     */
    public static final int[] styleableAttrs = {2130969023, 2130969024, 2130969025};
}
