/*
 * layerAttrs aliases R.styleable.PromoDialogView, and the mode values are drawn from its generated
 * index entries. stateAttrs is a literal four-element array whose indices are written by hand.
 */
package net.jalvivia.android.common.layers;

import net.jalvivia.android.R;

// Styleable attribute arrays and the indices into them.
public final class LayerStyleables {
  public static final int[] layerAttrs = R.styleable.PromoDialogView;
  public static final int modeDefault = R.styleable.PromoDialogView_icon;
  public static final int modeFirst = R.styleable.PromoDialogView_actionText;
  public static final int modeSecond = R.styleable.PromoDialogView_title;
  public static final int modeThird = R.styleable.PromoDialogView_subtitle;
  public static final int modeNone = R.styleable.PromoDialogView_image;
  /**
   * Indices 0 to 3 must follow the element order of stateAttrs. Reordering that array without
   * updating these would make each index pick a different entry.
   */
  public static final int stateAttrs_border_height = 0;
  public static final int stateAttrs_border_width = 1;
  public static final int stateAttrs_content_padding = 2;
  public static final int stateAttrs_src = 3;
  public static final int[] stateAttrs = {
      2130969531, 2130969532, 2130969533, 2130969534
  };
  public static final int layerAttrs_mode = 0;
}
