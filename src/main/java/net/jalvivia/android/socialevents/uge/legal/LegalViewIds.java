/*
 * View IDs LegalBinding.bind looks up; its retryButton field comes from button.
 */
package net.jalvivia.android.socialevents.uge.legal;

public final class LegalViewIds {

    public static final int bodyText = 2131428765;

    public static final int button = 2131427846;

    public static final int titleText = 2131428750;

    public static final int toolbar = 2131427521;

}
