/*
 * Holds the layout id that FragmentVisitsFilteredBinding.inflate inflates.
 */
package net.jalvivia.android.activities.lists.visits.filtered;

public final class VisitsFilteredLayoutIds {
	public static final int layoutId = 2131624252;
}
