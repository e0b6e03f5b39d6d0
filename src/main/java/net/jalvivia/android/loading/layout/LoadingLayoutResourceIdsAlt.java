/*
 * Holds one int constant, set once when the class is initialized.
 */
package net.jalvivia.android.loading.layout;

public final class LoadingLayoutResourceIdsAlt {

   public static final int resId;

   static {
      resId = 2131165890;
   }
}
