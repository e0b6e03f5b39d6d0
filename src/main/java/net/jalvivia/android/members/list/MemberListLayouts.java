package net.jalvivia.android.members.list;

/**
 * Layouts of the member list kit; memberListSpanCount is the grid's span count (an integer).
 */
public final class MemberListLayouts {

  public static final int memberListContentLayout = R.layout.member_list_content;
  public static final int memberListItemLayout = R.layout.member_list_error;
  public static final int memberListRecyclerLayout = R.layout.member_list_recycler;
  public static final int listLayoutItem = R.layout.member_list_item;
  public static final int memberListSpanCount = R.integer.member_list_span_count;
}
