package net.jalvivia.android.common.profile.full.header;

/**
 * Layout resource identifier used by the full profile header module.
 */
public final class HeaderLayoutId {

  /**
   * HeaderBinding.inflate inflates this layout straight into its parent; callers inline the value.
   */
  public static final int headerLayout = 2131624343;
}
