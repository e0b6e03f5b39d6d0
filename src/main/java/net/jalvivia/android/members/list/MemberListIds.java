/*
 * Exposes the member list's view ids from this package's R class as int constants, one per view.
 * Each constant is named after its id without the memberList prefix, plus Id, so memberListAge
 * becomes ageId.
 */
package net.jalvivia.android.members.list;

/**
 * View ids of the member list layouts, read by their bindings.
 */
public final class MemberListIds {

  public static final int contentRecyclerId = R.id.memberListContentRecycler;
  public static final int messageId = R.id.memberListMessage;
  public static final int buttonId = R.id.memberListButton;
  public static final int actionButtonId = R.id.memberListActionButton;
  public static final int pictureId = R.id.memberListPicture;
  public static final int ageId = R.id.memberListAge;
  public static final int pseudoId = R.id.memberListPseudo;
  public static final int recyclerId = R.id.memberListRecycler;
}
