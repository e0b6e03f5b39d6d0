/*
 * Gives the alerts package's string resources shorter names. Each constant holds the R.string id
 * whose resource name is the constant name in snake case with an alerts_ prefix. Kotlin code such
 * as AlertsScreen passes these constants to stringResource.
 */
package net.jalvivia.android.settings.alerts;

import net.jalvivia.android.R;

/** String resource ids that the files of this package name; they point at R by name. */
public final class AlertStringIds {
  /**
   * ActionButton uses ERROR_TAG as the error layout's title, ERROR_TITLE as its subtitle and
   * ERROR_ACTION as the label of the button that calls onRetry.
   */
  public static final int ERROR_ACTION = R.string.alerts_error_action;
  public static final int ERROR_TAG = R.string.alerts_error_tag;
  public static final int ERROR_TITLE = R.string.alerts_error_title;
  /**
   * AlertsScreen shows this as the title of its top app bar.
   */
  public static final int TOP_BAR_TITLE = R.string.alerts_top_bar_title;
  /**
   * A camel-case name is split into words for the resource, so mediumButtonText points at
   * alerts_medium_button_text.
   */
  public static final int mediumButtonText = R.string.alerts_medium_button_text;
  /**
   * Names that already have underscores keep them and split only their camel-case part, as
   * myAlerts becoming my_alerts.
   */
  public static final int preferences_myAlerts_emails_title = R.string.alerts_preferences_my_alerts_emails_title;
  public static final int preferences_myAlerts_offers_title = R.string.alerts_preferences_my_alerts_offers_title;
  public static final int preferences_myAlerts_push_title = R.string.alerts_preferences_my_alerts_push_title;
  public static final int preferences_myAlerts_services_title = R.string.alerts_preferences_my_alerts_services_title;
  public static final int secondMediumButtonText = R.string.alerts_second_medium_button_text;
  public static final int settings_alerts_favorite = R.string.alerts_settings_alerts_favorite;
  public static final int settings_alerts_mail = R.string.alerts_settings_alerts_mail;
  public static final int settings_alerts_view = R.string.alerts_settings_alerts_view;
  public static final int settings_emails_customized_selection = R.string.alerts_settings_emails_customized_selection;
  public static final int settings_emails_daily_summary = R.string.alerts_settings_emails_daily_summary;
  public static final int settings_emails_favorite = R.string.alerts_settings_emails_favorite;
  public static final int settings_emails_favorite_from_favorited = R.string.alerts_settings_emails_favorite_from_favorited;
  public static final int settings_emails_mail = R.string.alerts_settings_emails_mail;
  public static final int settings_emails_view = R.string.alerts_settings_emails_view;
  public static final int settings_offers_from_brand = R.string.alerts_settings_offers_from_brand;
  public static final int settings_offers_from_group = R.string.alerts_settings_offers_from_group;
  public static final int settings_offers_from_partners = R.string.alerts_settings_offers_from_partners;
  public static final int settings_services_events_invitation = R.string.alerts_settings_services_events_invitation;
  public static final int settings_visibility_switch_title_text = R.string.alerts_settings_visibility_switch_title_text;
}
