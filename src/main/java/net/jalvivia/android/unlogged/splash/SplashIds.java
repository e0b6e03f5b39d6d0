package net.jalvivia.android.unlogged.splash;

/**
 * The view ids of the splash layout that SplashBinding looks up.
 */
public final class SplashIds {
  public static final int logo = R.id.logo;
  public static final int background = R.id.background;
  public static final int actionButton = R.id.actionButton;
  public static final int titleText = R.id.titleText;
  public static final int messageText = R.id.messageText;
  public static final int loadingIndicator = R.id.loadingIndicator;
}
