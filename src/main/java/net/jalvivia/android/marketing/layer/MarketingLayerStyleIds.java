/*
 * Holds one int constant, assigned in a static initializer.
 */
package net.jalvivia.android.marketing.layer;

public final class MarketingLayerStyleIds {

   public static final int resId;

   static {
      resId = 2132017682;
   }
}
