package net.jalvivia.android.members.list.item;

/**
 * View ids of the card list item, read by ListItemBinding.
 */
public final class ListItemViewIds {

  public static final int image = R.id.listItemImage;
  public static final int text = R.id.listItemText;
  public static final int secondText = R.id.listItemSecondText;
}
