/*
 * Holds a single int constant assigned in a static initializer.
 */
package net.jalvivia.android.me;

public final class MeSingleResourceIds {

   public static final int resId;

   static {
      resId = 2131624171;
   }
}
