/*
 * Holds one literal int constant, primaryId, and nothing else.
 */
package net.jalvivia.android.common.popup;

public final class PopupResourceIds {
  public static final int primaryId = 2131951732;
}
