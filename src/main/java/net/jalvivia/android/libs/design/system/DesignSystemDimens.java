package net.jalvivia.android.libs.design.system;

public final class DesignSystemDimens {
  public static final int spacingHorizontal = R.dimen.design_spacing_horizontal;
  public static final int spacingVertical = R.dimen.design_spacing_vertical;
}
