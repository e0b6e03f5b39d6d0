/*
 * Thirteen constants, each copying the R.id value of the same name, with no other code.
 * minLabel/minValue and maxLabel/maxValue form two matching pairs, one per bound.
 */
package net.jalvivia.android.criteria;

import net.jalvivia.android.R;

public final class CriteriaIds {
    public static final int choiceView = R.id.choiceView;
    public static final int doubleRangeView = R.id.doubleRangeView;
    public static final int maxLabel = R.id.maxLabel;
    public static final int maxValue = R.id.maxValue;
    public static final int minLabel = R.id.minLabel;
    public static final int minValue = R.id.minValue;
    /**
     * picker and slider also exist in CriteriaLayouts, where the same names hold layout ids rather
     * than view ids.
     */
    public static final int picker = R.id.picker;
    public static final int primaryButton = R.id.primaryButton;
    public static final int rangeContainer = R.id.rangeContainer;
    public static final int rangeView = R.id.rangeView;
    public static final int secondaryButton = R.id.secondaryButton;
    public static final int slider = R.id.slider;
    public static final int toolbar = R.id.toolbar;
}
