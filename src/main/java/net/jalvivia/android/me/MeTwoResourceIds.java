/*
 * Holds two int constants, both set in the static initializer.
 */
package net.jalvivia.android.me;

public final class MeTwoResourceIds {

   public static final int first;
   public static final int second;

   static {
      first = 2131886081;
      second = 2131886084;
   }
}
