/*
 * Holds one int constant, set when the class is initialized.
 */
package net.jalvivia.android.me;

public final class MeSecondResourceIds {

   public static final int resId;

   static {
      resId = 2131689478;
   }
}
