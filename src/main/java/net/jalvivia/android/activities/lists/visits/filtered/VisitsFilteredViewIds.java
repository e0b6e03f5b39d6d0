/*
 * View ids of the filtered visits screen. FragmentVisitsFilteredBinding.bind looks up eight of
 * them in a fixed order and fails at the first one missing.
 */
package net.jalvivia.android.activities.lists.visits.filtered;

import net.jalvivia.android.R;

public final class VisitsFilteredViewIds {
	public static final int imageId = R.id.visits_filtered_contact_filter;
	public static final int titleId = R.id.visits_filtered_title;
	public static final int headerId = R.id.visits_filtered_header;
	public static final int errorLayoutId = R.id.visits_filtered_error;
	public static final int loaderLayoutId = R.id.visits_filtered_loader;
	public static final int membersLayoutId = R.id.visits_filtered_members;
	public static final int toolbarId = R.id.visits_filtered_toolbar;
	public static final int flipperId = R.id.visits_filtered_flipper;
	/**
	 * This id, headerTitleId and visitorIconId are not looked up by
	 * FragmentVisitsFilteredBinding.bind, which checks only the header container.
	 */
	public static final int actionButtonId = R.id.visits_filtered_header_action;
	public static final int headerTitleId = R.id.visits_filtered_header_title;
	public static final int visitorIconId = R.id.visits_filtered_header_icon;
}
