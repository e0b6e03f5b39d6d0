/*
 * Holds one int, the layout ID that MarketingLayerBinding passes to LayoutInflater.inflate.
 */
package net.jalvivia.android.marketing.layer;

public final class MarketingLayerLayoutIds {

   public static final int resId;

   static {
      resId = 2131624366;
   }
}
