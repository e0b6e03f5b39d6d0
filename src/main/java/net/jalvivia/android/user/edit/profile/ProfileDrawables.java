package net.jalvivia.android.user.edit.profile;

import net.jalvivia.android.R;

/** Drawable resource ids that the files of this package name; they point at R by name. */
public final class ProfileDrawables {
  public static final int bodyShape = R.drawable.profile_field_body_shape;
  public static final int childrenWish = R.drawable.profile_field_children_wish;
  public static final int hasChildren = R.drawable.profile_field_has_children;
  public static final int height = R.drawable.profile_field_height;
  public static final int placeholderDrawable = R.drawable.profile_field_placeholder_drawable;
  public static final int relationType = R.drawable.profile_field_relation_type;
  public static final int smoker = R.drawable.profile_field_smoker;
  public static final int studies = R.drawable.profile_field_studies;
}
