package net.jalvivia.android.libs.design.system;

public final class DesignSystemColors {
  public static final int defaultTextColor = R.color.design_default_text;
  public static final int highlightTextColor = R.color.design_highlight_text;
  public static final int placeholder = R.color.design_placeholder;
}
