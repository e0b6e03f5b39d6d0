/*
 * Exposes the view id of the call message cell as a constant.
 */
package net.jalvivia.android.inboxplugin.call;

import net.jalvivia.android.R;

public final class CallViewIds {

    public static final int messageCell = R.id.inbox_call_message_cell;
}
