package net.jalvivia.android.common.components;

/**
 * String resource ids of the app's name and its link scheme and host.
 */
public final class ComponentStrings {
  public static final int appName = R.string.app_name;
  public static final int routingScheme = R.string.deepLinking_scheme;
  public static final int routingHost = R.string.deepLinking_host;
}
