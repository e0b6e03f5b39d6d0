/*
 * One literal int constant, primaryId, which LayersBinding.inflate uses as its layout.
 */
package net.jalvivia.android.common.layers;

public final class LayersIds {
  public static final int primaryId = 2131624511;
}
