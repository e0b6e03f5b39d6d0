package net.jalvivia.android.discover;

public final class DiscoverAttrIds {
    public static final int cardColorIndex = 0;
    public static final int emptyIconIndex = 1;
    public static final int emptyTextIndex = 2;
    /**
     * cardColorIndex, emptyIconIndex and emptyTextIndex address positions 0, 1 and 2 here, so reordering this
     * array changes what they select.
     */
    public static final int[] styleableAttrs = {2130969023, 2130969024, 2130969025};
}
