/*
 * Exposes the layout resource id of the call message row as a constant.
 */
package net.jalvivia.android.inboxplugin.call;

import net.jalvivia.android.R;

public final class CallLayouts {

    public static final int callMessage = R.layout.inbox_call_message;
}
