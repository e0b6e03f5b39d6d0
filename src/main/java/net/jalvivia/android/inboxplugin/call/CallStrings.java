/*
 * Exposes the string resource ids used to word call rows as Java constants: a missed-call text,
 * sender and declined-receiver texts each split into male and female, and a duration text.
 */
package net.jalvivia.android.inboxplugin.call;

import net.jalvivia.android.R;

public final class CallStrings {
    public static final int missedCallReceiver = R.string.inbox_call_missed_receiver;
    public static final int callSenderMale = R.string.inbox_call_sender_male;
    public static final int callSenderFemale = R.string.inbox_call_sender_female;
    public static final int declinedCallReceiverMale = R.string.inbox_call_declined_receiver_male;
    public static final int declinedCallReceiverFemale = R.string.inbox_call_declined_receiver_female;
    public static final int callDuration = R.string.inbox_call_duration;
}
