package net.jalvivia.android.legacy.arc;

import net.jalvivia.android.R;

/** String resource ids that the files of this package name; they point at R by name. */
public final class ArcStringIds {
  public static final int appName = R.string.arc_app_name;
  public static final int arcConfirmationDescriptionId = R.string.arc_arc_confirmation_description_id;
  public static final int arcLoginDescriptionId = R.string.arc_arc_login_description_id;
  public static final int arcSubscriptionNameId = R.string.arc_arc_subscription_name_id;
  public static final int benefitsTitle = R.string.arc_benefits_title;
  public static final int reasonDescription = R.string.arc_reason_description;
}
