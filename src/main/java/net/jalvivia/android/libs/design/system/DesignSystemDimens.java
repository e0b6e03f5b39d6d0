package net.jalvivia.android.libs.design.system;

/**
 * Dimension resource ids of the design system.
 */
public final class DesignSystemDimens {
  public static final int spacingHorizontal = R.dimen.design_system_spacing_horizontal;

  public static final int spacingVertical = R.dimen.design_system_spacing_vertical;

}
