package net.jalvivia.android.me.about.legal;

import net.jalvivia.android.R;

/** Id resource ids that the files of this package name; they point at R by name. */
public final class LegalLinkIds {
  public static final int eighthLinkId = R.id.legal_eighth_link_id;
  public static final int fifthLinkId = R.id.legal_fifth_link_id;
  public static final int firstLinkId = R.id.legal_first_link_id;
  public static final int fourthLinkId = R.id.legal_fourth_link_id;
  public static final int ninthLinkId = R.id.legal_ninth_link_id;
  public static final int secondLinkId = R.id.legal_second_link_id;
  public static final int seventhLinkId = R.id.legal_seventh_link_id;
  public static final int sixthLinkId = R.id.legal_sixth_link_id;
  public static final int thirdLinkId = R.id.legal_third_link_id;
}
