package net.jalvivia.android.live;

/**
 * LiveScreenBinding.inflate uses screenLayout; its root must be a ViewFlipper.
 */
public final class LiveLayouts {
  public static final int screenLayout = 2131624162;
}
