/*
 * Holds four int constants, each assigned once in the static initializer when the class is
 * initialized.
 */
package net.jalvivia.android.me;

public final class MeFourResourceIds {

   public static final int first;
   public static final int second;
   public static final int third;
   public static final int fourth;

   static {
      first = 2131951949;
      second = 2131952655;
      third = 2131952656;
      fourth = 2131952667;
   }
}
