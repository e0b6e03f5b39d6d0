/*
 * With no import, R here resolves to this package's own R class, so the ids come from the design
 * system's resources.
 */
package net.jalvivia.android.libs.design.system;

/**
 * Colour resource ids of the design system.
 */
public final class DesignSystemColors {
  public static final int defaultTextColor = R.color.design_system_default_text;

  public static final int highlightTextColor = R.color.design_system_highlight_text;

  public static final int placeholder = R.color.design_system_placeholder;

}
