/*
 * Holds two int constants, both assigned once when the class initializes.
 */
package net.jalvivia.android.activities.list.visits;

public final class VisitsStringIds {
    public final static int firstString;

    public final static int secondString;

    static {
        firstString = 2132017773;
        secondString = 2132017774;
    }
}
