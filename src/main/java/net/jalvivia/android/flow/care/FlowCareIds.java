/*
 * Copies view ids from the generated R class into public int constants, so care-flow code reaches
 * these views through one final class.
 */
package net.jalvivia.android.flow.care;

public final class FlowCareIds {

    public static final int firstTextId = R.id.firstText;
    public static final int secondTextId = R.id.secondText;
    public static final int separatorId = R.id.separator;
    /**
     * Radio constants are numbered only by their order here; the id each one reads, such as
     * radioMinor, is what identifies it.
     */
    public static final int radioButton1Id = R.id.radioImproperBehavior;
    public static final int radioButton2Id = R.id.radioHarasser;
    public static final int radioButton3Id = R.id.radioMinor;
    public static final int radioButton4Id = R.id.radioFraud;
    public static final int radioButton5Id = R.id.radioDontMatchPic;
    public static final int radioButton6Id = R.id.radioOther;
    public static final int radioGroupId = R.id.radioGroup;
    public static final int confirmButtonId = R.id.confirmButton;

}
