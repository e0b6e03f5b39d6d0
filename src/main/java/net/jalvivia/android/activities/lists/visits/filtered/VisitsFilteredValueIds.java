/*
 * Holds three int identifier constants for the filtered visits package.
 */
package net.jalvivia.android.activities.lists.visits.filtered;

public final class VisitsFilteredValueIds {
	public static final int firstValueId = 2131099692;
	public static final int secondValueId = 2131099694;
	public static final int thirdValueId = 2131099703;
}
