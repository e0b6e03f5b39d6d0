/*
 * Holds the layout resource ID that LegalBinding.inflate inflates.
 */
package net.jalvivia.android.socialevents.uge.legal;

public final class LegalLayoutIds {

    public static final int layout = 2131624160;

}
