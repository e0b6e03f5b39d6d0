/*
 * Holds the layout resource id that FeedbackFlipperBinding.inflate passes to LayoutInflater.
 */
package net.jalvivia.android.feedback.layers;

public final class FeedbackLayouts {

    public static final int layout = 2131624097;

}
