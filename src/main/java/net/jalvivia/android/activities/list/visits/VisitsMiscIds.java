/*
 * Holds three int constants, each assigned once in the static initializer below.
 */
package net.jalvivia.android.activities.list.visits;

public final class VisitsMiscIds {
    public final static int firstId;

    public final static int secondId;

    public final static int thirdId;

    static {
        firstId = 2131099692;
        secondId = 2131099694;
        thirdId = 2131099703;
    }
}
