/*
 * Holds three int constants written as literal numbers, with no R reference.
 */
package net.jalvivia.android.search.hub;

public final class HubDimens {

    public static final int hubDimenSpacing = 2131165899;
    public static final int hubDimenMargin = 2131165900;
    public static final int hubDimenRadius = 2131165909;

}
