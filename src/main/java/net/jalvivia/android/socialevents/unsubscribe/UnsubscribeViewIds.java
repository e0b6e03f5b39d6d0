package net.jalvivia.android.socialevents.unsubscribe;

/**
 * View ids of the unsubscribe dialog layout, read by UnsubscribeBinding.
 */
public final class UnsubscribeViewIds {

    public static final int confirmButton = R.id.unsubscribe_confirm_button;
    public static final int cancelButton = R.id.unsubscribe_cancel_button;
    public static final int titleText = R.id.unsubscribe_title_text;
    public static final int bodyText = R.id.unsubscribe_body_text;
    public static final int toolbar = R.id.unsubscribe_toolbar;
}
