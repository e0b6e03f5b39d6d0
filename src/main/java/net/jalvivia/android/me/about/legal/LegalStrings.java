package net.jalvivia.android.me.about.legal;

import net.jalvivia.android.R;

/** String resource ids that the files of this package name; they point at R by name. */
public final class LegalStrings {
  public static final int cguTitle = R.string.legal_cgu_title;
  public static final int codeOfConduct = R.string.legal_code_of_conduct;
  public static final int communityGuidelinesTitle = R.string.legal_community_guidelines_title;
  public static final int consent = R.string.legal_consent;
  public static final int debugTitle = R.string.legal_debug_title;
  public static final int impressumTitle = R.string.legal_impressum_title;
  public static final int licensesTitle = R.string.legal_licenses_title;
  public static final int privacyPolicyTitle = R.string.legal_privacy_policy_title;
  public static final int termsAdviceTitle = R.string.legal_terms_advice_title;
}
