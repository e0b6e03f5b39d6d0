/*
 * Holds four int constants, assigned together in a static initializer so none is a compile-time
 * constant.
 */
package net.jalvivia.android.me;

public final class MeDimenResourceIds {

   public static final int first;
   public static final int second;
   public static final int third;
   public static final int fourth;

   static {
      first = 2131099694;
      second = 2131099703;
      third = 2131099704;
      fourth = 2131099828;
   }
}
