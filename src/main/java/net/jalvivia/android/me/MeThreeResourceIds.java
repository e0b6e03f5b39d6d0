/*
 * Holds three int constants, each assigned once in the static initializer.
 */
package net.jalvivia.android.me;

public final class MeThreeResourceIds {

   public static final int first;
   public static final int second;
   public static final int third;

   static {
      first = 2132017433;
      second = 2132017434;
      third = 2132017435;
   }
}
