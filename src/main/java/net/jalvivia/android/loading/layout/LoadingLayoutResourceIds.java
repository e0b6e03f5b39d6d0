/*
 * Holds one int, set in a static initializer, so it is not a compile-time constant.
 */
package net.jalvivia.android.loading.layout;

public final class LoadingLayoutResourceIds {

   public static final int resId;

   static {
      resId = 2131099994;
   }
}
